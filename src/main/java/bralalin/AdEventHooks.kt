/*
 * Entry points for ad events, exposed to Java as static methods through @JvmStatic. They come in
 * four parameter shapes: the shared fields alone (feather), the shared fields with type and adUuid
 * (mongoose, under), the shared fields with extra (six hooks), and all three together (curve). In
 * every hook adSource and context are non-null Kotlin types, so a Java caller that passes null
 * gets a NullPointerException from Kotlin's parameter checks before the body runs.
 */
package bralalin

import android.content.Context

// Ad event hooks; every entry point has an empty body.
object AdEventHooks {
	/**
	 * curve is the only hook that takes extra, type and adUuid together, with extra placed before
	 * type.
	 */
	@JvmStatic
	fun curve(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?,
		type: Int,
		adUuid: String?
	) {
	}

	/**
	 * feather takes only the shared ad fields, with no extra, type or adUuid.
	 */
	@JvmStatic
	fun feather(
		adSource: String,
		context: Context,
		adSourceId: String?,
		iconUrl: String?,
		imageUrl: String?,
		title: String?,
		description: String?
	) {
	}

	/**
	 * mongoose and under have identical parameter lists, so callers must pick between them by
	 * name.
	 */
	@JvmStatic
	fun mongoose(
		adSource: String,
		context: Context,
		adSourceId: String?,
		iconUrl: String?,
		imageUrl: String?,
		title: String?,
		description: String?,
		type: Int,
		adUuid: String?
	) {
	}

	@JvmStatic
	fun under(
		adSource: String,
		context: Context,
		adSourceId: String?,
		iconUrl: String?,
		imageUrl: String?,
		title: String?,
		description: String?,
		type: Int,
		adUuid: String?
	) {
	}

	/**
	 * The six methods from here on share one signature: the common ad fields plus extra.
	 */
	@JvmStatic
	fun prepubertal(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}

	@JvmStatic
	fun sarpanch(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}

	@JvmStatic
	fun ufological(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}

	@JvmStatic
	fun eez(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}

	@JvmStatic
	fun yalung(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}

	/**
	 * Any of the six extra-taking hooks accepts null for every field from adSourceId to extra.
	 */
	@JvmStatic
	fun analogue(
		adSource: String, context: Context,
		adSourceId: String?,
		iconUrl: String?, imageUrl: String?, title: String?, description: String?,
		extra: String?
	) {
	}
}
