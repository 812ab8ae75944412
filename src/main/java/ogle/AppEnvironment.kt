/*
 * Serves the app's backend base URLs: productionBaseUrl() and baseUrl() return strings fetched
 * through two separate EnvConfig calls, so the two may differ. No function here changes any field
 * after initialisation.
 */
package ogle

import com.bribeza.base.R

import exergonic.EnvConfig

object AppEnvironment {
	/**
	 * Set once, when AppEnvironment is first accessed, from exergonic.EnvConfig.
	 */
	private var sdkKey: String = EnvConfig.getSdkKey().getValue()
	private var appsFlyerDevKey: String = EnvConfig.getAppsFlyerDevKey().getValue()
	private var baseUrl: String = EnvConfig.getBaseUrl()
	private var productionBaseUrl: String = EnvConfig.getProdBaseUrl()
	private var channel: String = "gp"
	private var feather: String? = ""
	private var analogue = R.raw.zz123
	private var curve: Boolean? = false

	fun productionBaseUrl(): String = productionBaseUrl

	fun baseUrl(): String = baseUrl
}
