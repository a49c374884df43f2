package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Sealed, so every implementation lives in this package and module. Being a ReadableByteChannel,
 * it can be passed to NIO channel APIs.
 */
sealed interface BufferedSource : ByteSource, ReadableByteChannel {
    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun readDecimal(): Long

    /**
     * Gives a java.io view for APIs that expect an InputStream.
     */
    fun inputStream(): InputStream

    fun buffer(): Buffer

    @Throws(IOException::class)
    fun readUtf8Limited(limit: Long): String

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    /**
     * Returns a nullable String, so callers must handle a null result.
     */
    @Throws(IOException::class)
    fun readUtf8Line(): String?

    fun peek(): BufferedSource

    @Throws(IOException::class)
    fun readByteArrayCount(byteCount: Long): ByteArray

    /** Removes a byte from this source and returns it. */
    @Throws(IOException::class)
    fun readByte(): Byte

    /** Removes four bytes from this source and returns them as an int. */
    @Throws(IOException::class)
    fun readInt(): Int

    /** Removes two bytes from this source and returns them as a short. */
    @Throws(IOException::class)
    fun readShort(): Short

    /**
     * Ensures that at least `byteCount` bytes are buffered in this source.
     */
    @Throws(IOException::class)
    fun require(byteCount: Long)

    /**
     * Returns whether [byteCount] bytes can be read from this source.
     */
    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    /** Discards [byteCount] bytes from the source. */
    @Throws(IOException::class)
    fun skip(byteCount: Long)

    /** Removes `byteCount` bytes from this source and returns the bytes as a [ByteString]. */
    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString
}
