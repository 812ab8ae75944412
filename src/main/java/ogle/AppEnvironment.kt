package ogle

import com.bribeza.base.R

import exergonic.yalung_2

object prepubertal_2 {
	/**
	 * Set once, when prepubertal_2 is first accessed, from exergonic.yalung_2.
	 */
	private var prepubertal: String = yalung_2.ufological().prepubertal()
	private var ufological: String = yalung_2.under().prepubertal()
	private var sarpanch: String = yalung_2.prepubertal()
	private var under: String = yalung_2.sarpanch()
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
