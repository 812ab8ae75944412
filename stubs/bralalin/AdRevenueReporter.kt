package bralalin

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

// Ad revenue reporter: there is no analytics service here, so each paid event is logged.
object AdRevenueReporter {
	@JvmStatic
	fun report(
		platform: String, context: Context, adUnitId: String?, adScenes: String?, adName: String?,
		adCacheId: String?, extra: String?, adValue: AdValue, responseInfo: ResponseInfo?
	) {
		Log.i("AdRevenue", "$platform $adName $adUnitId scene=$adScenes id=${responseInfo?.responseId}")
	}
}
