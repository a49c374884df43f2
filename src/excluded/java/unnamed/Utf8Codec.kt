package unnamed

fun countUtf16Chars(bytes: ByteArray, codePointCount: Int): Int = utf16LengthOfCodePoints(bytes, codePointCount)

/**
 * Returns the number of UTF-16 chars taken by the first [codePointCount] code points of the UTF-8
 * bytes in [s] (all of them if there are fewer), or -1 if a control character other than a line
 * break, U+FFFD or a malformed sequence comes first.
 */
fun utf16LengthOfCodePoints(s: ByteArray, codePointCount: Int): Int {
    var utf16Length = 0
    var codePoints = 0
    var i = 0
    val limit = s.size
    while (i < limit) {
        // A malformed sequence reads as U+FFFD, which ends the count unless it is already complete.
        val malformed = if (codePoints == codePointCount) utf16Length else -1
        // Decode a 1-, 2-, 3-, or 4-byte UTF-8 sequence.
        val b0 = s[i].toInt()
        val codePoint: Int
        val byteCount: Int
        when {
            // 0xxxxxxx
            b0 >= 0 -> {
                codePoint = b0
                byteCount = 1
            }

            // 110xxxxx
            b0 shr 5 == -2 -> {
                if (i + 1 >= limit) return malformed
                val b1 = s[i + 1].toInt()
                if (b1 and 0xc0 != 0x80) return malformed
                codePoint = b0 shl 6 xor b1 xor 0xf80
                if (codePoint < 0x80) return malformed
                byteCount = 2
            }

            // 1110xxxx
            b0 shr 4 == -2 -> {
                if (i + 2 >= limit) return malformed
                val b1 = s[i + 1].toInt()
                if (b1 and 0xc0 != 0x80) return malformed
                val b2 = s[i + 2].toInt()
                if (b2 and 0xc0 != 0x80) return malformed
                codePoint = b0 shl 12 xor (b1 shl 6) xor b2 xor 0xfffe1f80.toInt()
                if (codePoint < 0x800) return malformed
                // Reject UTF-16 surrogates.
                if (codePoint in 0xd800..0xdfff) return malformed
                byteCount = 3
            }

            // 11110xxx
            b0 shr 3 == -2 -> {
                if (i + 3 >= limit) return malformed
                val b1 = s[i + 1].toInt()
                if (b1 and 0xc0 != 0x80) return malformed
                val b2 = s[i + 2].toInt()
                if (b2 and 0xc0 != 0x80) return malformed
                val b3 = s[i + 3].toInt()
                if (b3 and 0xc0 != 0x80) return malformed
                codePoint = b0 shl 18 xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80
                if (codePoint > 0x10ffff) return malformed
                // Reject UTF-16 surrogates.
                if (codePoint in 0xd800..0xdfff) return malformed
                // Reject overly long code points.
                if (codePoint < 0x10000) return malformed
                byteCount = 4
            }

            else -> return malformed
        }
        if (codePoints == codePointCount) return utf16Length
        // Line breaks are allowed; other control characters and U+FFFD are not.
        if (codePoint != '\n'.code && codePoint != '\r'.code &&
            (codePoint in 0 until 32 || codePoint in 127 until 160) || codePoint == 0xfffd
        ) {
            return -1
        }
        utf16Length += if (codePoint < 0x10000) 1 else 2
        codePoints++
        i += byteCount
    }
    return utf16Length
}

fun parseHexDigit(c: Char) =
    when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

val EMPTY_CHARS: CharArray = charArrayOf()

fun hexDigitValue(c: Char): Int = parseHexDigit(c)

fun s80.writeSourceTo(
    buffer: m60,
    offset: Int,
    byteCount: Int,
) {
    buffer.write(g(), offset, byteCount)
}
