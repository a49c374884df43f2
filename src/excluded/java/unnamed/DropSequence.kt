/*
 * Lazily skips the first count elements of a wrapped source: the iterator discards them on its
 * first hasNext or next call, and take and drop fold their offset into one wrapper over the
 * original source.
 */
package unnamed

private class DropSequence<T>(
        private val sequence: IterableSource<T>,
        private val count: Int
) : IterableSource<T>, IndexedStream<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun take(n: Int): IterableSource<T> {
        // A sum past Int.MAX_VALUE turns negative, so this wrapper becomes the source instead; for
        // example count 3 and n 4 give SubSequence(sequence, 3, 7).
        val count = count + n
        return if (count < 0) TakeSequence(this, n) else SubSequence(sequence, this.count, count)
    }

    override fun drop(n: Int): IterableSource<T> {
        val count = count + n
        return if (count < 0) DropSequence(this, n) else DropSequence(sequence, count)
    }

    override fun iterator() = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        private fun skipDropped() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            skipDropped()
            return iterator.hasNext()
        }

        override fun next(): T {
            skipDropped()
            return iterator.next()
        }
    }
}
