/*
 * Closed range contract that adds an explicit ordering test through lessThan.
 */
package unnamed

interface Range<T : Comparable<T>> : ClosedRange<T> {
    fun lessThan(a: T, b: T): Boolean

    override fun contains(value: T): Boolean

    override fun isEmpty(): Boolean
}
