/*
 * Wraps an InputStream and counts the bytes it returns, throwing an IOException once the total
 * exceeds maxSize. Every read path feeds countBytes, and an end-of-stream result of -1 is never
 * counted.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class ByteLimitInputStream(
    private val original: InputStream,
    private val maxSize: Long,
) : InputStream() {
    private var bytesRead: Long = 0

    override fun read(): Int {
        val byte = original.read()
        if (byte >= 0) countBytes(1)
        return byte
    }

    override fun read(b: ByteArray): Int {
        // Delegates to the ranged read so each byte is counted exactly once.
        return read(b, 0, b.size)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = original.read(b, off, len)
        if (read >= 0) countBytes(read)
        return read
    }

    // Adds to the running total and fails once more than maxSize bytes were read.
    private fun countBytes(size: Int) {
        bytesRead += size
        // With maxSize 10, reading exactly 10 bytes passes, but the 11th throws after it is
        // already in the caller's buffer.
        if (bytesRead > maxSize) {
            throw IOException("InputStream exceeded maximum size $maxSize bytes")
        }
    }
}
