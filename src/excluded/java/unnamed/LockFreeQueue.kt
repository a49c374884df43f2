/*
 * A queue built as a chain of segments, with _cur pointing at the segment in use. Each operation
 * reads _cur, acts on that segment, and stops when the segment gives a final answer. When the
 * segment reports it is frozen, the operation moves _cur on to cur.next() and tries again.
 */
package unnamed

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.loop

internal open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    private val _cur = atomic(Segment<E>(8, singleConsumer))

    fun addLast(element: E): Boolean {
        _cur.loop { cur ->
            // 0: added, 1: segment frozen (move on to the next one), 2: queue closed
            when (cur.addLast(element)) {
                0 -> return true
                // The CAS fails if another thread has already moved _cur on; either way the loop
                // reads _cur again and retries.
                1 -> _cur.compareAndSet(cur, cur.next())
                2 -> return false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        _cur.loop { cur ->
            val result = cur.removeFirstOrNull()
            if (result !== Segment.REMOVE_FROZEN) return result as E?
            _cur.compareAndSet(cur, cur.next())
        }
    }

    fun close() {
        _cur.loop { cur ->
            if (cur.close()) return
            _cur.compareAndSet(cur, cur.next())
        }
    }

    fun size(): Int = _cur.value.size
}
