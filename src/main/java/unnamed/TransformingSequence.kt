/*
 * Flattens a source sequence lazily. Each source element is transformed, the result is turned into
 * an iterator, and the elements of those iterators are yielded in order. The iterator keeps a
 * three-value state, so hasNext can be called repeatedly without advancing. next advances only
 * when no element is already known to be ready.
 */
package unnamed

public class TransformingSequence<T : Any?, R : Any?, E : Any?>(sequence: IterableSource<T>, transformer: Transformer<T, R>, iterator: Transformer<R, Iterator<E>>) : IterableSource<E> {
    private final val sequence: IterableSource<T> = sequence
    private final val transformer: Transformer<T, R> = transformer
    private final val iterator: Transformer<R, Iterator<E>> = iterator
    public override operator fun iterator(): Iterator<E> {
        class TransformingIterator : Iterator<E> {
            private final val sourceIterator: Iterator<T> = sequence.iterator()
            private final var currentIterator: Iterator<E>? = null
            /**
             * 0 means not yet checked, 1 means currentIterator has a next element, and 2 means the
             * source is exhausted.
             */
            private final var state: Int = 0
            private final fun advance(): Boolean {
                val current: Iterator<E>? = currentIterator
                if (current != null && current.hasNext()) {
                    state = 1
                    return true
                }
                while (sourceIterator.hasNext()) {
                    val currentSourceElement: T = sourceIterator.next()
                    val transformedElement: R = transformer.invoke(currentSourceElement)
                    val elementIterator: Iterator<E> = this@TransformingSequence.iterator.invoke(transformedElement)
                    // Empty inner iterators are skipped. For source [a, b], where a yields nothing
                    // and b yields [x], only x is produced.
                    if (elementIterator.hasNext()) {
                        currentIterator = elementIterator
                        state = 1
                        return true
                    }
                }
                state = 2
                currentIterator = null
                return false
            }

            public override operator fun hasNext(): Boolean {
                val currentState: Int = state
                if (currentState == 1) {
                    return true
                } else if (currentState == 2) {
                    return false
                } else {
                    return advance()
                }
            }

            public override operator fun next(): E {
                val currentState: Int = state
                when {
                    currentState == 2 -> {
                        throw NoSuchElementException()
                    }
                    currentState == 0 -> {
                        if (!advance()) {
                            throw NoSuchElementException()
                        }
                    }
                }

                // Resetting to 0 makes the next hasNext or next call check again, since the
                // current inner iterator may now be used up.
                state = 0
                return currentIterator!!.next()
            }

        }

        return TransformingIterator()
    }

}
