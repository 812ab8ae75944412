/*
 * Mutable holder for ad click details, with every field defaulting to empty.
 */
package tallarex

data class AdClickBean(
    var adCacheId: String = "",
    var adPlatformType: String = "",
    var adUnitId: String = "",
    var adScenes: String = ""
)
