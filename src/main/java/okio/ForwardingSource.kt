package okio

import java.io.IOException

/**
 * read, timeout and close all forward to delegate; subclasses override them to intercept.
 */
abstract class analogue_2(private val delegate: grimy_2) : grimy_2 {

	/**
	 * Returns the same object as delegate().
	 */
	fun _deprecated_delegate(): grimy_2 = delegate

	/** The source to which this source delegates. */
	fun delegate(): grimy_2 = delegate

	@Throws(IOException::class)
	override fun read(sink: ufological, byteCount: Long): Long =
		delegate().read(sink, byteCount)

	override fun timeout(): calmerix_2 = delegate().timeout()

	@Throws(IOException::class)
	override fun close() = delegate().close()

	/**
	 * Names the concrete subclass, e.g. "Foo(inner)" for a subclass Foo whose delegate prints as
	 * inner.
	 */
	override fun toString() = "${javaClass.simpleName}($delegate)"
}
