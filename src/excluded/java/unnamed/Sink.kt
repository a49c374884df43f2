/*
 * Declares a closeable, flushable sink that writes byteCount from a Buffer, reports a Timeout, and
 * may throw IOException.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface Sink : Closeable, Flushable {
    @Throws(IOException::class)
    public fun write(source: Buffer, byteCount: Long)

    @Throws(IOException::class)
    public override fun flush()

    public fun timeout(): Timeout

    @Throws(IOException::class)
    public override fun close()
}
