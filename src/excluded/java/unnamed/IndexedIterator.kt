package unnamed

internal class IndexedIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> {
        // Indices start at 0 and rise by one with each next call.
        val current = index++
        // The index turns negative once more than Int.MAX_VALUE elements were read
        if (current < 0) throwIndexOverflow()
        return IndexedValue(current, iterator.next())
    }
}
