package unnamed

/**
 * take and drop return a plain IterableSource, not an IndexedStream.
 */
interface IndexedStream<T> : IterableSource<T> {
    fun take(n: Int): IterableSource<T>
    fun drop(n: Int): IterableSource<T>
}
