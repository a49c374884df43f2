package unnamed

import java.io.IOException
import java.io.Reader

/**
 * Parse the content of a [Reader] into a model.
 *
 * @param <T> outgoing data type
 */
interface Parser<T> {
    /**
     * Read failures reach the caller as IOException.
     */
    @Throws(IOException::class)
    fun parse(reader: Reader): T
}
