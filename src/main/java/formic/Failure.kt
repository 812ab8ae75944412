/*
 * fail() always throws IllegalStateException carrying the given message.
 */
package formic

import java.util.concurrent.ConcurrentHashMap

private val cache: MutableMap<() -> Any?, Any> = ConcurrentHashMap()

fun fail(message: String = "should not be called"): Nothing = error(message)
