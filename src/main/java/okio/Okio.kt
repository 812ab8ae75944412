/*
 * Exposes Okio's JVM entry points as Kotlin extension functions. Each one hands its receiver
 * straight to the matching function in Okio__JvmOkioKt or Okio__OkioKt and adds no logic of its
 * own. The JvmName makes Java callers see them as static methods of a class named Okio, for
 * example Okio.source(file). Files, streams and sockets become Sources and Sinks here, and
 * buffer() then wraps either in the library's buffered form.
 */
@file:JvmName("Okio")

package okio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/** Returns a [Source] to read the file at this path. */
@Throws(FileNotFoundException::class)
fun File.source(): Source = Okio__JvmOkioKt.source(this)

/** Returns a [Source] to read the contents of this input stream. */
fun InputStream.source(): Source = Okio__JvmOkioKt.source(this)

/** Returns a [Source] to read this socket. */
@Throws(IOException::class)
fun Socket.source(): Source = Okio__JvmOkioKt.source(this)

/** Returns a [Sink] that writes to the file at this path. */
@Throws(FileNotFoundException::class)
fun File.sink(): Sink = Okio__JvmOkioKt.sink(this)

/** Returns a [Sink] that writes to the file at this path. */
@Throws(FileNotFoundException::class)
fun File.sink(append: Boolean): Sink = Okio__JvmOkioKt.sink(this, append)

/**
 * Hands file, append, mask and marker unchanged to the function of the same name in
 * Okio__JvmOkioKt. Nothing is checked here, so a null file reaches the callee as it is.
 */
@Throws(FileNotFoundException::class)
fun `sink$default`(file: File?, append: Boolean, mask: Int, marker: Any?): Sink =
	Okio__JvmOkioKt.`sink$default`(file, append, mask, marker)

/** Returns a [Sink] that appends to the file at this path. */
@Throws(FileNotFoundException::class)
fun File.appendingSink(): Sink = Okio__JvmOkioKt.appendingSink(this)

/** Returns a [Sink] that writes to this output stream. */
fun OutputStream.sink(): Sink = Okio__JvmOkioKt.sink(this)

/** Returns a [Sink] that writes to this socket. */
@Throws(IOException::class)
fun Socket.sink(): Sink = Okio__JvmOkioKt.sink(this)

/**
 * Source.buffer and Sink.buffer differ only in receiver type. Each returns whatever
 * Okio__OkioKt.buffer gives for that receiver.
 */
fun Source.buffer() = Okio__OkioKt.buffer(this)

fun Sink.buffer() = Okio__OkioKt.buffer(this)

/**
 * Takes no source or target; the sink comes from Okio__OkioKt.blackhole().
 */
fun blackhole(): Sink = Okio__OkioKt.blackhole()

/**
 * Only passes the error on as the receiver; nothing else is done with it here.
 */
fun AssertionError.isAndroidGetsocknameError() = Okio__JvmOkioKt.isAndroidGetsocknameError(this)
