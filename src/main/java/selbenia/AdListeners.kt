@file:JvmName("AdListeners")

package selbenia

import kotlin.jvm.functions.Function3

// Only the sarpanch callback is forwarded to the action.
fun onShown(action: Function3<in String, in String, in String, Unit>): kentish.ufological {
    // Each call builds a new listener; the ufological and yalung callbacks ignore their arguments.
    return object : kentish.ufological() {
        override fun sarpanch(adCacheId: String, adPlatformType: String, adUnitId: String) {
            // Arguments keep their order: cache id, platform type, unit id.
            action.invoke(adCacheId, adPlatformType, adUnitId)
        }

        override fun ufological(adCacheId: String, adPlatformType: String, adUnitId: String) {
        }

        override fun yalung(adCacheId: String, adPlatformType: String, adUnitId: String) {
        }
    }
}
