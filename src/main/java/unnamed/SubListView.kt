/*
 * Presents a movable window over a list; the size is zero until setRange is first called.
 */
package unnamed

import java.util.RandomAccess

// Read-only view over a movable range of the backing list.
class SubListView<E>(private val list: List<E>) : AbstractList<E>(), RandomAccess {

    private var offset = 0
    private var rangeSize = 0

    /**
     * Checks both conditions before assigning, so a rejected range keeps the previous window;
     * equal indices give an empty window.
     */
    fun setRange(fromIndex: Int, toIndex: Int) {
        if (fromIndex < 0 || toIndex > list.size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
        this.offset = fromIndex
        this.rangeSize = toIndex - fromIndex
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= rangeSize) {
            throw IndexOutOfBoundsException("index: $index, size: $rangeSize")
        }
        // After setRange(2, 5), index 0 reads list[2] and index 2 reads list[4].
        return list.get(offset + index)
    }

    override val size: Int
        get() = rangeSize
}
