/*
 * Runs a call that yields a Sink; execute may throw IOException.
 */
package unnamed

import java.io.IOException

interface SinkCall {@Throws(IOException::class) fun execute(): Sink
    fun cancel()
}
