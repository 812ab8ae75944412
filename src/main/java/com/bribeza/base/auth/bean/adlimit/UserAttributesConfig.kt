/*
 * Config tree in which every field has a default, so an instance built without arguments has empty
 * lists, empty labels and zero limits.
 */
package com.bribeza.base.auth.bean.adlimit

/**
 * The user-attribute config that UserAttributeFlags.configure reads: the labels in force, each
 * label's rule and the utm-source keywords that mean "from Google Play".
 */
data class UserAttributesConfig(
    val limitLabels: List<String> = emptyList(),
    val userLabel: UserLabel = UserLabel(),
    val gpUtmSource: List<String> = emptyList(),
    val gpStoreSource: List<String> = emptyList(),
    val gpUtmSourceProbability: List<String> = emptyList()
) {
    /**
     * One entry per label kind; each kind carries a Common part and, where it has one, its own
     * rule.
     */
    data class UserLabel(
        val forbiddenRegion: Label = Label(),
        val limitRegion: RegionLabel = RegionLabel(),
        val notGpInstall: Label = Label(),
        val oldUser: OldUserLabel = OldUserLabel()
    )

    /**
     * Label kinds without a rule carry only the shared Common part.
     */
    data class Label(val common: Common = Common())

    data class RegionLabel(val common: Common = Common(), val rule: RegionRule = RegionRule())

    data class OldUserLabel(val common: Common = Common(), val rule: OldUserRule = OldUserRule())

    /** debugState, when set, overrides the check in a debuggable build. */
    data class Common(val label: String = "", val debugState: Boolean? = null)

    /**
     * The MCC values of the limit rule, held as strings.
     */
    data class RegionRule(val limitMcc: List<String> = emptyList())

    /** Days after the first launch from which a user counts as old. */
    data class OldUserRule(val gpSourceLimit: Int = 0, val notGpSourceLimit: Int = 0)
}
