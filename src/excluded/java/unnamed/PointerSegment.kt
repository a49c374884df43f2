/*
 * A linked-list segment whose pointer count and cleaned-slot count share one atomic int, changed
 * through a field updater. It counts as removed when no pointers remain, the cleaned count equals
 * numberOfSlots and it is not the tail; from then on tryIncPointers refuses new pointers.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

internal abstract class PointerSegment<S: PointerSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int,
) : LinkedListNode<S>(prev),Cleanable {
    private companion object {
        private const val POINTERS_SHIFT = 16
        private const val POINTERS_OFFSET = 1 shl POINTERS_SHIFT

        private val UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            PointerSegment::class.java,
            "cleanedAndPointers"
        )
    }

    // Pointer count in the upper 16 bits, cleaned slot count in the lower bits.
    @Volatile
    private var cleanedAndPointers = pointers shl POINTERS_SHIFT

    override val isRemoved: Boolean
        get() = cleanedAndPointers.let { it == numberOfSlots && !isTail}

    fun tryRemove(): Boolean {
        val updated = UPDATER.addAndGet(this, -POINTERS_OFFSET)
        // With 32 slots, one pointer and 32 cleaned, the word is 65568; subtracting 65536 leaves
        // 32, so this returns true unless the segment is the tail.
        return (updated == numberOfSlots && !isTail)
    }

    abstract val numberOfSlots: Int

    abstract fun onSlotCleaned(index: Int, cause: Throwable?, context: CoroutineContext)

    fun incPointers() {
        val updCellsAndPointers = UPDATER.incrementAndGet(this)
        if (updCellsAndPointers == numberOfSlots) remove()
    }

    fun tryIncPointers(): Boolean {
        var curPointers: Int

        do {
            curPointers = UPDATER.get(this)
            if (curPointers == numberOfSlots && !isTail) return false
        } while (!UPDATER.compareAndSet(this, curPointers, curPointers + POINTERS_OFFSET))
        return true
    }
}
