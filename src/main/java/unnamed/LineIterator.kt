/*
 * Splits a character sequence lazily into lines, treating \r\n, a lone \r and a lone \n as
 * separators that are left out of the results. hasNext locates the next line end only when state
 * is 0 and caches it; next returns that substring and moves nextStart past the separator.
 */
package unnamed

import java.util.NoSuchElementException

/** An [Iterator] that iterates through [CharSequence] line by line. */
internal class LineIterator(private val string: CharSequence) : Iterator<String> {
    // 0: next line not computed yet, 1: a next line is ready, 2: no more lines
    private var state = 0
    private var nextStart = 0
    private var lineEnd = 0
    private var nextSeparatorLength = 0

    private fun calculateNext() {
        // A negative length means the previous line ran to the end of input, so "" yields one
        // empty line and "a\n" yields "a" then "".
        if (nextSeparatorLength < 0) {
            state = 2
            return
        }

        var separatorLength = -1
        var lineEnd = string.length

        var i = nextStart
        while(i < string.length) {
            val ic = string[i]
            if (ic == '\r' || ic == '\n') {
                separatorLength = 1
                lineEnd = i
                // For "a\r\nb" the first line ends at 1 with a two-char separator, so the next
                // line starts at 3.
                if (ic == '\r' && i + 1 < string.length) {
                    if (string[i + 1] == '\n') separatorLength++
                }
                break
            }
            i++
        }

        this.lineEnd = lineEnd
        nextSeparatorLength = separatorLength
        state = 1
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        return string.substring(nextStart, lineEnd).also { nextStart = lineEnd + nextSeparatorLength }
    }

    override fun hasNext(): Boolean {
        return when (state) {
            1 -> true
            2 -> false
            else -> calculateNext().let { state == 1 }
        }
    }
}
