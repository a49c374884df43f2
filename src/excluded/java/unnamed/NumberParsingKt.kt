/*
 * Parses text in a given radix to an Int or Long, returning null instead of throwing on empty,
 * sign-only, bad-digit or overflowing input. Both parsers build the value as a negative number, so
 * the minimum value fits. They flip the sign at the end unless a leading minus was seen. A cheap
 * precomputed bound for radix 36 is checked before each multiply and is swapped for the exact
 * limit / radix bound only the first time it is crossed.
 */
package unnamed

public fun String.parseIntOrNull(): Int? =
    parseIntOrNullRadix(radix = 10)

public fun String.parseIntOrNullRadix(radix: Int): Int? {
    CharClassifier.checkRadix(radix)

    val length = length
    if (length == 0) return null

    val start: Int
    val isNegative: Boolean
    val limit: Int

    val firstChar = this[0]
    // Any char below '0' is taken as a possible sign, and chars other than '+' or '-' return null.
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null

        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                // A minus allows one more unit of magnitude than a plus, because the result stays
                // negative until the end.
                limit = Int.MIN_VALUE
            }

            '+' -> {
                isNegative = false
                limit = -Int.MAX_VALUE
            }

            else -> return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    // -Int.MAX_VALUE / 36; replaced by limit / radix the first time it is passed
    val limitForMaxRadix = -59652323
    var limitBeforeMul = limitForMaxRadix
    var result = 0
    for (i in start until length) {
        val digit = CharClassifier.digitOf(this[i], radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                // For "2147483648", nine digits give -214748364, which crosses the radix-36 bound.
                // The exact bound -2147483647 / 10 is also -214748364, so the tenth digit may
                // still multiply.
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) {
                    return null
                }
            } else {
                return null
            }
        }
        result *= radix
        // Tests result - digit < limit without overflowing. Here -2147483640 < -2147483647 + 8, so
        // "2147483648" yields null.
        if (result < limit + digit) {
            return null
        }
        result -= digit
    }
    return if (isNegative) result else -result
}

/**
 * Parses the [String] as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.parseLongOrNull(): Long? =
    parseLongOrNullRadix(radix = 10)

public fun String.parseLongOrNullRadix(radix: Int): Long? {
    CharClassifier.checkRadix(radix)

    val length = length
    if (length == 0) return null

    val start: Int
    val isNegative: Boolean
    val limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null

        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Long.MIN_VALUE
            }

            '+' -> {
                isNegative = false
                limit = -Long.MAX_VALUE
            }

            else -> return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // -Long.MAX_VALUE / 36; replaced by limit / radix the first time it is passed
    val limitForMaxRadix = -256204778801521550
    var limitBeforeMul = limitForMaxRadix
    var result = 0L
    for (i in start until length) {
        val digit = CharClassifier.digitOf(this[i], radix)
        if (digit < 0) return null
        // Uses the same two-stage bound as the Int parser, with Long limits.
        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix
                if (result < limitBeforeMul) {
                    return null
                }
            } else {
                return null
            }
        }
        result *= radix
        if (result < limit + digit) {
            return null
        }
        result -= digit
    }
    return if (isNegative) result else -result
}

/**
 * Always throws; the Nothing type lets callers use it as an expression, for example after ?: on a
 * null parse result.
 */
public fun throwInvalidNumberFormat(input: String): Nothing =
    throw NumberFormatException("Invalid number format: '$input'")
