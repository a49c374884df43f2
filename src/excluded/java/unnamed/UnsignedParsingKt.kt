/*
 * Parses strings into unsigned integers, either returning null on bad input or, in the non-null
 * variants, passing the string to throwInvalidNumberFormat. The UByte and UShort parsers run the
 * UInt parser and reject results above their type's maximum. The UInt and ULong parsers share one
 * loop: it accepts an optional leading plus sign, rejects any character that is not a digit in the
 * radix, and returns null as soon as the value would overflow.
 */
package unnamed

public fun String.parseUByte(): UByte = parseUByteOrNull() ?: throwInvalidNumberFormat(this)

public fun String.parseUByteOrNull(): UByte? = parseUByteOrNull(10)

public fun String.parseUByteOrNull(radix: Int): UByte? {
    val uint = parseUIntOrNull(radix)
    // A value above 255 is refused, not truncated: "300" parses as UInt 300 and yields null.
    return if (uint == null || uint > UByte.MAX_VALUE.toUInt()) null
    else uint.toUByte()
}

public fun String.parseUInt(): UInt = parseUIntOrNull() ?: throwInvalidNumberFormat(this)

public fun String.parseUIntOrNull(): UInt? = parseUIntOrNull(10)

public fun String.parseUIntOrNull(radix: Int): UInt? {
    CharClassifier.checkRadix(radix)

    val length = this.length
    // The empty string yields null.
    if (length == 0) return null

    var start = 0

    val firstChar = this[0]
    // A minus sign sorts below '0', so negative input returns null here; only '+' followed by at
    // least one more character passes.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+')
            return null

        start++
    }

    val uradix = radix.toUInt()
    // UInt.MAX_VALUE / 36: no overflow check against the exact radix is needed below this
    val limitForMaxRadix = 119304647u
    var limit = limitForMaxRadix
    var result = 0u
    for (i in start until length) {
        val digit = CharClassifier.digitOf(this[i], radix)
        if (digit < 0)
            return null
        // The exact limit UInt.MAX_VALUE / radix is computed only once result passes the radix-36
        // bound, and it is computed at most once. Past the exact limit, multiplying would
        // overflow. For example, with radix 10 the limit becomes 429496729, so a result of
        // 429496730 returns null.
        if (result > limit) {
            if (limit == limitForMaxRadix) {
                limit = UInt.MAX_VALUE / uradix
                if (result > limit) {
                    return null
                }
            } else {
                return null
            }
        }

        result *= uradix
        val remaining = result + digit.toUInt()
        // Unsigned addition wraps, so a smaller sum means overflow. For "4294967296", 429496729
        // passes the limit check and becomes 4294967290, and adding 6 wraps to 0, which yields
        // null.
        if (remaining < result)
            return null

        result = remaining
    }

    return result
}

public fun String.parseULong(): ULong = parseULongOrNull() ?: throwInvalidNumberFormat(this)

public fun String.parseULongOrNull(): ULong? = parseULongOrNull(10)

public fun String.parseULongOrNull(radix: Int): ULong? {
    CharClassifier.checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    var start = 0

    val firstChar = this[0]
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+')
            return null

        start++
    }

    val uradix = radix.toULong()
    // ULong.MAX_VALUE / 36: no overflow check against the exact radix is needed below this
    val limitForMaxRadix = 512409557603043100uL
    var limit = limitForMaxRadix
    var result = 0uL
    for (i in start until length) {
        val digit = CharClassifier.digitOf(this[i], radix)
        if (digit < 0)
            return null
        // The same two-stage limit as the UInt parser, applied to ULong.MAX_VALUE.
        if (result > limit) {
            if (limit == limitForMaxRadix) {
                limit = ULong.MAX_VALUE / uradix
                if (result > limit) {
                    return null
                }
            } else {
                return null
            }
        }

        result *= uradix
        val remaining: ULong = result + digit.toUInt().toULong()
        if (remaining < result)
            return null

        result = remaining
    }

    return result
}

public fun String.parseUShort(): UShort = parseUShortOrNull() ?: throwInvalidNumberFormat(this)

public fun String.parseUShortOrNull(): UShort? = parseUShortOrNull(10)

public fun String.parseUShortOrNull(radix: Int): UShort? {
    val uint = parseUIntOrNull(radix)
    return if (uint == null || uint > UShort.MAX_VALUE.toUInt()) null
    else uint.toUShort()
}
