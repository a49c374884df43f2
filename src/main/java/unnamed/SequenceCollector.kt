/*
 * Emits values one at a time; emitAll takes an iterator from the source and hands it to
 * emitIterator.
 */
package unnamed

abstract class SequenceCollector<T> {
    abstract suspend fun emit(value: T)

    suspend fun emitAll(sequence: IterableSource<T>) {
        return emitIterator(sequence.iterator())
    }

    abstract suspend fun emitIterator(iterator: Iterator<T>)
}
