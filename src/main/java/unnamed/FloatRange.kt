/*
 * Closed float range in which every empty range, where start exceeds endInclusive or a bound is
 * NaN, equals every other empty range and hashes to -1.
 */
package unnamed

internal class FloatRange(
    override val start: Float,
    override val endInclusive: Float
) : ClosedFloatingPointRange<Float> {
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    override operator fun contains(value: Float): Boolean = value >= start && value <= endInclusive
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    /**
     * Non-empty ranges compare their bounds with ==, so 2f..1f equals 5f..0f because both are
     * empty.
     */
    override fun equals(other: Any?): Boolean =
            other is FloatRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
