package bralalin

import android.content.Context

object yalung_2 {
	private const val prepubertal = 1
	private const val ufological = 2
	private const val sarpanch = 3

	@JvmStatic
	fun prepubertal(
		context: Context,
		adScenes: String?,
		adFormat: String
	) {
		// Sends code 30 without placement or uuid, so those take sarpanch_2.under's defaults.
		sarpanch_2.under(
			context,
			30,
			adFormat,
			adScenes = adScenes
		)
	}

	@JvmStatic
	fun ufological(
		context: Context,
		adFormat: String,
		adScenes: String,
		adUuid: String?,
		adPlacement: Int
	) {
		// Sends code 35 and also passes placement and uuid.
		sarpanch_2.under(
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
