/*
 * Reads exact byte counts from an InputStream, looping over partial reads, and reads a payload
 * prefixed by a big-endian two-byte length.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun InputStream.readBytes(length: Int): ByteArray {
    if (length < 1) {
        return ByteArray(0)
    }
    val buffer = ByteArray(length)
    // Reaching end of stream before all requested bytes are read raises EOFException.
    var offset = 0
    while (offset < length) {
        val count = read(buffer, offset, length - offset)
        if (count < 0) {
            throw EOFException()
        }
        offset += count
    }
    return buffer
}

@Throws(IOException::class)
fun InputStream.readLengthPrefixedBytes(): ByteArray =
    readBytes(readUnsignedShort())

@Throws(IOException::class)
fun InputStream.readUnsignedShort(): Int =
    read().shl(8) or read().also {
        if (it < 0) {
            throw EOFException()
        }
    }
