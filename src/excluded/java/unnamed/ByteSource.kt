package unnamed

import java.io.Closeable
import java.io.IOException

interface ByteSource : Closeable {

    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    /** Returns the timeout for this source. */
    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
