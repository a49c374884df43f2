/*
 * Closed integer range with step 1 whose bounds come from the progression base; every empty range,
 * where first exceeds last, counts as equal to every other empty range.
 */
package unnamed

class IntRange2(start: Int, endInclusive: Int) : IntProgressionBase(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = this.first
    override val endInclusive: Int get() = this.last

    companion object {
        val EMPTY: IntRange2 = IntRange2(1, 0)
    }

    override fun equals(other: Any?): Boolean =
        other is IntRange2 && (isEmpty() && other.isEmpty() || this.first == other.first && this.last == other.last)

    /**
     * Empty ranges share -1, so ranges that equals treats as equal hash alike; 2..4 gives 31*2+4 =
     * 66.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * this.first + this.last)


    fun containsValue(value: Int): Boolean = this.first <= value && value <= this.last

    override fun isEmpty(): Boolean = this.first > this.last

    override fun toString(): String = "$first..$last"
}
