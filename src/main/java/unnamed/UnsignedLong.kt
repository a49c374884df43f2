package unnamed

/**
 * Stores unsigned long values. Instances of the type can be in the range of 0, 2^64 - 1.
 */
@JvmInline
value class UnsignedLong(val data: Long) :
    Comparable<UnsignedLong> {
    /**
     * Unsigned order: data -1 is the largest value, above Long.MAX_VALUE.
     */
    override operator fun compareTo(other: UnsignedLong): Int = compareUnsignedLong(data, other.data)

    override fun toString(): String = toStringUnsigned(data, 10)

    companion object
}
