/*
 * Adapts a three-argument function into a kentish.AdShowListener, so a caller can pass one lambda
 * and hear only the shown event. The JvmName exposes it to Java as AdListeners.onShown. The
 * in-projections let an action typed for wider parameters, such as Any, be passed as well.
 */
@file:JvmName("AdListeners")

package selbenia

import kotlin.jvm.functions.Function3

// Only the onAdShown callback is forwarded to the action.
fun onShown(action: Function3<in String, in String, in String, Unit>): kentish.AdShowListener {
    // Each call builds a new listener; the onAdClosed and onAdClicked callbacks ignore their arguments.
    return object : kentish.AdShowListener() {
        override fun onAdShown(adCacheId: String, adPlatformType: String, adUnitId: String) {
            // Arguments keep their order: cache id, platform type, unit id.
            action.invoke(adCacheId, adPlatformType, adUnitId)
        }

        override fun onAdClosed(adCacheId: String, adPlatformType: String, adUnitId: String) {
        }

        override fun onAdClicked(adCacheId: String, adPlatformType: String, adUnitId: String) {
        }
    }
}
