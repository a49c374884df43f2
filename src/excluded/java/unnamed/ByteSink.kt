/*
 * Declares a sink that keeps a Buffer and is also a WritableByteChannel. Each write method, for
 * strings, byte strings, byte arrays, single bytes and fixed-width or decimal numbers, returns a
 * ByteSink so calls can be chained. Flush, emit and every write are declared to throw IOException.
 */
package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel

/**
 * A [Sink] that keeps a [Buffer] internally.
 */
interface ByteSink : Sink, WritableByteChannel {
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ByteSink
    fun buffer2(): Buffer
    @ExperimentalMarker
    fun bufferForWrite(): Buffer
    @Throws(IOException::class)
    override fun flush()
    @Throws(IOException::class)
    fun emit(): ByteSink
    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink
    @Throws(IOException::class)
    fun write(byteString: ByteString): ByteSink
    @Throws(IOException::class)
    fun write(source: ByteArray): ByteSink
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink
    @Throws(IOException::class)
    fun writeByte(b: Int): ByteSink
    @Throws(IOException::class)
    fun writeShort(s: Int): ByteSink
    @Throws(IOException::class)
    fun writeInt(i: Int): ByteSink
    @Throws(IOException::class)
    fun writeLong(v: Long): ByteSink
}
