/*
 * A segment holding a fixed number of semaphore slots in an atomic array, sized by
 * SemaphoreSlots.segmentSize().
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    override val maxSlots: Int get() = SemaphoreSlots.segmentSize()

    val slots = AtomicReferenceArray<Any?>(SemaphoreSlots.segmentSize())

    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Marks the slot as cancelled before reporting it through onSlotCleaned.
        slots[index] = SemaphoreSlots.cancelledSlot()
        onSlotCleaned()
    }

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
