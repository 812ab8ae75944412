package ogle

import com.bribeza.base.R

import exergonic.yalung_2

object AppEnvironment {
	/**
	 * Set once, when AppEnvironment is first accessed, from exergonic.yalung_2.
	 */
	private var sdkKey: String = yalung_2.ufological().prepubertal()
	private var appsFlyerDevKey: String = yalung_2.under().prepubertal()
	private var baseUrl: String = yalung_2.prepubertal()
	private var productionBaseUrl: String = yalung_2.sarpanch()
	private var channel: String = "gp"
	private var feather: String? = ""
	private var analogue = R.raw.zz123
	private var curve: Boolean? = false

	fun productionBaseUrl(): String = productionBaseUrl

	fun baseUrl(): String = baseUrl
}
