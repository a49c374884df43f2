/*
 * Wraps an IterableSource so that iteration yields at most count elements, tracking how many
 * remain in each new iterator; drop and take build narrower views over the same source.
 */
package unnamed

/** A sequence that returns at most [count] elements from its underlying [sequence]. */
internal class LimitedSequence<T>(
    private val sequence: IterableSource<T>,
    private val count: Int
) : IterableSource<T>, IndexedStream<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        override fun next(): T {
            // Throws once count elements are returned, even when the source has more.
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }
    }

    override fun drop(n: Int): IterableSource<T> =
        if (n >= count) empty() else SliceSequence(sequence, n, count)

    /**
     * Taking n >= count changes nothing, so the same instance is returned; for example count 5 and
     * take(7) gives this.
     */
    override fun take(n: Int): IterableSource<T> =
        if (n >= count) this else LimitedSequence(sequence, n)
}
