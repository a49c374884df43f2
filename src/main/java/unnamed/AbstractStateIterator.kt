/*
 * Base iterator that pulls elements lazily from a subclass's computeNext, which must call setNext
 * or markDone. A small state machine caches one look-ahead value between hasNext and next.
 */
package unnamed

import java.util.NoSuchElementException

private const val NOT_READY = 0
private const val READY = 1
private const val DONE = 2
private const val FAILED = 3

internal abstract class AbstractStateIterator<T : Any> protected constructor() : Iterator<T> {
    private var state = NOT_READY

    private var nextValue: T? = null

    protected abstract fun computeNext()

    protected fun markDone() {
        state = DONE
    }

    protected fun setNext(value: T) {
        nextValue = value
        state = READY
    }

    protected fun tryToComputeNext(): Boolean {
        // FAILED is preset here, so a computeNext that calls neither setNext nor markDone, or that
        // throws, leaves the iterator FAILED and makes hasNext throw.
        state = FAILED
        computeNext()
        return state == READY
    }

    override fun hasNext(): Boolean {
        return when (state) {
            DONE -> false
            FAILED -> throw IllegalArgumentException("hasNext called when the iterator is in the FAILED state.")
            READY -> true
            else -> tryToComputeNext()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state == READY) {
            // Going back to NOT_READY makes the next hasNext compute a fresh element.
            state = NOT_READY
            return nextValue as T
        }
        // A DONE iterator throws without calling computeNext again.
        if (state == DONE || !tryToComputeNext()) {
            throw NoSuchElementException()
        }
        state = NOT_READY
        return nextValue as T
    }
}
