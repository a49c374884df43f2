/*
 * Reads System.nanoTime relative to a start captured when the object initialises, and measures
 * gaps between two readings with saturating nanosecond subtraction.
 */
package unnamed

public object MonotonicTimeSource {
    public fun markNow(): Long = TimeMarks.ValueMark.of(currentNanos())

    internal fun elapsedBetween(one: Long, another: Long): Long =
        SaturatedMath.saturatingDiff(one, another, TimeUnitType.NANOSECONDS)
    private val startNanos: Long = System.nanoTime()
    private fun currentNanos(): Long = System.nanoTime() - startNanos

    public override fun toString(): String = "TimeSource(System.nanoTime())"
}
