/*
 * Sends two show events to AdEventReporter.report: a show request with a nullable scene, and a
 * rejected show that carries the scene, placement and uuid.
 */
package bralalin

import android.content.Context

object AdShowEvents {
	private const val prepubertal = 1
	private const val ufological = 2
	private const val sarpanch = 3

	@JvmStatic
	fun reportShowRequest(
		context: Context,
		adScenes: String?,
		adFormat: String
	) {
		// Sends code 30 without placement or uuid, so those take AdEventReporter.report's defaults.
		AdEventReporter.report(
			context,
			30,
			adFormat,
			adScenes = adScenes
		)
	}

	@JvmStatic
	fun reportShowRejected(
		context: Context,
		adFormat: String,
		adScenes: String,
		adUuid: String?,
		adPlacement: Int
	) {
		// Sends code 35 and also passes placement and uuid.
		AdEventReporter.report(
			context,
			35,
			adFormat,
			adScenes = adScenes,
			adPlacement = adPlacement,
			adUuid = adUuid
		)
	}

	fun yalung(): Int {
		return sarpanch
	}
}
