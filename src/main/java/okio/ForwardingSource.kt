/*
 * Lets a Source decorator change one part of reading while the wrapped source does the rest. The
 * wrapped source is fixed at construction and can always be reached through delegate(), including
 * from an overriding method.
 */
package okio

import java.io.IOException

/**
 * read, timeout and close all forward to delegate; subclasses override them to intercept.
 */
abstract class ForwardingSource(private val delegate: Source) : Source {

	/**
	 * Returns the same object as delegate().
	 */
	fun _deprecated_delegate(): Source = delegate

	/** The source to which this source delegates. */
	fun delegate(): Source = delegate

	/**
	 * Returns exactly what the delegate's read returns, so the byte count and the -1 end-of-stream
	 * value pass through unchanged.
	 */
	@Throws(IOException::class)
	override fun read(sink: Buffer, byteCount: Long): Long =
		delegate().read(sink, byteCount)

	/**
	 * This is the delegate's own Timeout object, so a deadline set through this source applies to
	 * the wrapped one.
	 */
	override fun timeout(): Timeout = delegate().timeout()

	@Throws(IOException::class)
	override fun close() = delegate().close()

	/**
	 * Names the concrete subclass, e.g. "Foo(inner)" for a subclass Foo whose delegate prints as
	 * inner.
	 */
	override fun toString() = "${javaClass.simpleName}($delegate)"
}
