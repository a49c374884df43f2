/*
 * Lazily yields only the elements of a wrapped sequence whose predicate result equals sendWhen, so
 * false keeps the non-matching elements instead. Its iterator looks ahead by one element: hasNext
 * or next pulls from the source until it finds a match and caches it, and next then hands it out
 * and resets the state so the following call searches again.
 */
package unnamed

internal class FilteringSequence<T>(private val sequence: Sequence<T>, private val sendWhen: Boolean, private val predicate: (T) -> Boolean) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        val iterator = sequence.iterator()

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            // Reached only once the source is exhausted without a further match.
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T

            // Clean next to avoid keeping reference on consumed item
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
