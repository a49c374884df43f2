package unnamed

fun compareUnsignedInt(v1: Int, v2: Int): Int {
    // Flipping the sign bit maps unsigned order onto signed order, so -1 (all bits set) becomes
    // Int.MAX_VALUE and ranks above 1.
    return (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)
}

fun compareUnsignedLong(v1: Long, v2: Long): Int {
    return (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
}

/**
 * Splitting the value avoids reading it as negative. For -1, this gives (2^53 - 1) * 2048 + 2047.
 */
fun toDoubleUnsigned(value: Long): Double =
    (value ushr 11).toDouble() * 2048.0 + (value and 2047L).toDouble()

fun toStringUnsigned(n: Long, base: Int): String {
    if (n >= 0)
        return n.toString(base)

    val base_N = base.toLong() // Int to Long

    // Make quotient and remainder:
    // qqq = n / base
    // rrr = n % base
    //
    // We are not able to divide unsigned directly.
    // Use signed divide to compute (qqq, rrr) as follows:
    // (qqq, rrr) = if (n >= 0) (n / base, n % base)
    //               else      ((n / 2) / base) * 2, n - qqq * base)
    //
    // We can compute (n / 2) as (n ushr 1)
    var qqq = ((n ushr 1) / base_N) shl 1
    var rrr = n - qqq * base_N

    // Now if rrr >= base
    // fix qqq and rrr using the following:
    // qqq += 1;
    // rrr -= base;
    if (rrr >= base_N) {
        rrr -= base_N
        qqq += 1L
    }

    val qqq_string = qqq.toString(base)
    val rrr_string = rrr.toString(base)

    // After the correction, rrr is below base, so it is always exactly one digit.
    return qqq_string + rrr_string
}
