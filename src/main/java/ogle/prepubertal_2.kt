package ogle

import com.bribeza.base.R

import exergonic.EnvConfig

object prepubertal_2 {
	/**
	 * Set once, when prepubertal_2 is first accessed, from exergonic.EnvConfig.
	 */
	private var prepubertal: String = EnvConfig.getSdkKey().getValue()
	private var ufological: String = EnvConfig.getAppsFlyerDevKey().getValue()
	private var sarpanch: String = EnvConfig.getBaseUrl()
	private var under: String = EnvConfig.getProdBaseUrl()
	private var mongoose: String = "gp"
	private var feather: String? = ""
	private var analogue = R.raw.zz123
	private var curve: Boolean? = false

	/**
	 * Names cross over: prepubertal() returns under, and yalung() returns sarpanch.
	 */
	fun prepubertal(): String = under

	fun yalung(): String = sarpanch
}
