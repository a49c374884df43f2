/*
 * Forwards write, flush and close to the delegate until one throws an IOException. That call sets
 * hasFailed and hands the exception to onException without rethrowing, and every later call
 * bypasses the delegate.
 */
package unnamed

import unnamed.Buffer
import unnamed.ForwardingSink
import unnamed.Sink
import java.io.IOException

/**
 * Sink that reports the first IOException to [onException] and ignores all later operations.
 */
open class ExceptionSafeSink(delegate: Sink, private val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    /**
     * Public and mutable, so callers can read it or set it back to false.
     */
    var hasFailed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Consumes the bytes anyway so the caller's buffer drains as if written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        if (hasFailed) {
            return
        }
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasFailed) {
            return
        }
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
