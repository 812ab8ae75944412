package bralalin

import android.content.Context
import android.util.Log

// Ad event reporter: there is no analytics service here, so each event is logged with its code.
object AdEventReporter {
	@JvmStatic
	fun report(
		context: Context,
		code: Int,
		adFormat: String,
		adScenes: String? = null,
		adPlacement: Int = 0,
		adUuid: String? = null
	) {
		Log.i("AdEvent", "$code $adFormat scene=$adScenes placement=$adPlacement uuid=$adUuid")
	}
}
