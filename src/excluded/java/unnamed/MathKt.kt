package unnamed

/**
 * Returns `1` if this value is positive, `-1` if it is negative, and `0` if it is zero.
 */
fun Int.sign(): Int = Integer.signum(this)

/**
 * Returns `1` if this value is positive, `-1` if it is negative, and `0` if it is zero.
 */
fun Long.sign(): Int = java.lang.Long.signum(this)

/** Returns the base-2 logarithm of [x]. */
fun log2(x: Double): Double = Math.log(x) / MathConstants.LN2

/**
 * Rounds this [Double] value to the nearest whole-number [Int], clamped to the [Int] range.
 *
 * @throws IllegalArgumentException when the [Double] value is `NaN`.
 */
fun Double.roundToInt(): Int {
    // Rejected explicitly because Math.round(NaN) returns 0, which would pass as a valid result.
    require(!isNaN()) { "Cannot round NaN value." }
    return when {
        // Clamped first because Math.round gives a Long and toInt() wraps. For example, 3e9 would
        // become -1294967296.
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

/**
 * Rounds this [Float] value to the nearest whole-number [Int].
 *
 * @throws IllegalArgumentException when the [Float] value is `NaN`.
 */
fun Float.roundToInt(): Int {
    require(!isNaN()) { "Cannot round NaN value." }
    // Math.round(Float) already returns an Int saturated at Int.MIN_VALUE and Int.MAX_VALUE.
    return Math.round(this)
}

/**
 * Rounds this [Double] value to the nearest whole-number [Long], choosing the upper of two candidates in the ambiguous case.
 *
 * @throws IllegalArgumentException when the [Double] value is `NaN`.
 */
fun Double.roundToLong(): Long {
    require(!isNaN()) { "Cannot round NaN value." }
    // Math.round is floor(x + 0.5), so 2.5 gives 3 and -2.5 gives -2.
    return Math.round(this)
}

/**
 * Rounds this [Float] value to the nearest whole-number [Long], choosing the upper of two candidates in the ambiguous case.
 *
 * @throws IllegalArgumentException when the [Float] value is `NaN`.
 */
fun Float.roundToLong(): Long = toDouble().roundToLong()
