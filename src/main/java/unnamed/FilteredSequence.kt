/*
 * Yields items from the wrapped source only while they pass the predicate, ending at the first
 * failing item, like takeWhile rather than filter.
 */
package unnamed

internal class FilteredSequence<T : Any>(private val sequence: IterableSource<T?>, private val predicate: (T?) -> Boolean) : IterableSource<T?> {

    override fun iterator(): Iterator<T?> = object : Iterator<T?> {
        val iterator = sequence.iterator()
        // calcNext runs lazily on the first hasNext or next after each consumed item, so repeated
        // hasNext calls do not advance the source.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Stops at the first item that fails the predicate.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextState = 1
                    nextItem = item
                    return
                }
            }
            // Reached both when the source ends and when an item fails, in which case the failing
            // item is consumed and discarded. State 0 is never reset, because next throws before
            // resetting it.
            nextState = 0
        }

        override fun next(): T? {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // Clearing the item and returning to -1 makes the next call pull a fresh item.
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
