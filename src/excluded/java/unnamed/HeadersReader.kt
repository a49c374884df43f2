package unnamed

import java.io.IOException

/** Reads a sequence of HTTP headers.  */
internal class HeadersReader(
    /** Source to read headers from.  */
    private val source: TextSource
) {
    private var headerLimit = HEADER_LIMIT.toLong()

    /** Reads header lines up to the first empty line. */
    @Throws(IOException::class)
    fun readHeaders(): HttpHeaders {
        val headers = HttpHeaders.Builder()
        while (true) {
            val line = readLine()
            // The empty line ends the block and is not added.
            if (line.isEmpty()) break
            headers.addLine(line)
        }
        return headers.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8Limited(headerLimit)
        // The limit shrinks by each line's length, so the 262,144 budget covers the whole header
        // block, not each line.
        headerLimit -= line.length
        return line
    }

    companion object {
        const val HEADER_LIMIT = 256 * 1024
    }
}
