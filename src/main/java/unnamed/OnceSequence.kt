package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: IterableSource<T>) : IterableSource<T> {
    /**
     * getAndSet makes sure only one caller receives the sequence, even under concurrent calls.
     */
    private val sequenceRef = AtomicReference(sequence)

    // The wrapped sequence is handed out once; any later call fails
    override fun iterator(): Iterator<T> =
        sequenceRef.getAndSet(null)?.iterator() ?:
        throw IllegalStateException("This sequence can be consumed only once.")
}
