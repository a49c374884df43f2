/*
 * Kotlin extension and top-level functions that turn files, streams and sockets into sinks and
 * sources, or wrap them in buffered ones; every function only forwards to OkioJvm or OkioCommon,
 * so all behavior lives there.
 */
package unnamed

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import okio.BufferedSink
import unnamed.BufferedSource
import unnamed.Sink
import okio.Source

fun File.toSink(): Sink = OkioJvm.openSink(this)

fun newSink(): Sink = OkioCommon.createSink()

fun Sink.toBufferedSink(): BufferedSink = OkioCommon.bufferSink(this)

fun Source.toBufferedSource(): BufferedSource = OkioCommon.bufferSource(this)

fun AssertionError.isKnownError(): Boolean = OkioJvm.isKnownAssertionError(this)

/**
 * The append flag, false by default, is passed on unchanged.
 */
fun File.sink(append: Boolean = false): Sink = OkioJvm.openFileSink(this, append)

fun OutputStream.streamSink(): Sink = OkioJvm.openStreamSink(this)

fun Socket.socketSink(): Sink = OkioJvm.openSocketSink(this)

fun File.fileSource(): Source = OkioJvm.openFileSource(this)

fun InputStream.streamSource(): Source = OkioJvm.openStreamSource(this)

fun Socket.source(): Source = OkioJvm.socketSource(this)
