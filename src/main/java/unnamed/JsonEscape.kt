/*
 * Writes strings as quoted JSON literals using a lookup table of escapes, and parses true or false
 * text case-insensitively.
 */
package unnamed

internal val escapeStrings: Array<String?> = Array(93) {
    when (it) {
        '\b'.code -> "\\b"
        '\u000c'.code -> "\\f"
        '\n'.code -> "\\n"
        '\r'.code -> "\\r"
        '\t'.code -> "\\t"
        '\"'.code -> "\\\""
        '\\'.code -> "\\\\"
        in 0..0x1f -> "\\u" + it.hexDigit(3) + it.hexDigit(2) + it.hexDigit(1) + it.hexDigit(0)
        else -> null
    }
}

internal val escapeFlags = ByteArray(93) {
    when (it) {
        '\b'.code -> 'b'.code.toByte()
        '\u000c'.code -> 'f'.code.toByte()
        '\n'.code -> 'n'.code.toByte()
        '\r'.code -> 'r'.code.toByte()
        '\t'.code -> 't'.code.toByte()
        '\"'.code -> '"'.code.toByte()
        '\\'.code -> '\\'.code.toByte()
        in 0..0x1f -> 1
        else -> 0
    }
}

@Suppress("NOTHING_TO_INLINE")
private inline fun Int.hexDigit(shift: Int): Char {
    // Takes the 4-bit group at the given shift, so code 1 with shifts 3, 2, 1, 0 yields "0001".
    val digit = (this shr (shift * 4)) and 15
    return if (digit < 10) ('0'.code + digit).toChar()
    else ('a'.code + (digit - 10)).toChar()
}

internal fun StringBuilder.appendQuoted(value: String) {
    append('"')
    var lastPos = 0
    value.forEachIndexed { index, char ->
        val escape = if (char.code < escapeStrings.size) {
            escapeStrings[char.code]
        } else null

        if (escape != null) {
            // Flushes the unescaped run before the escape, so "a\nb" is written as a, then \n,
            // then b after the loop.
            append(value, lastPos, index)
            append(escape)
            lastPos = index + 1
        }
    }
    if (lastPos != 0) append(value, lastPos, value.length)
    else append(value)
    append('\"')
}

fun String.parseBoolean(): Boolean? {
    return when {
        equals("true", true) -> true
        equals("false", true) -> false
        else -> null
    }
}
