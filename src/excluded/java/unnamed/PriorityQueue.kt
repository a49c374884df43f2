package unnamed

import kotlinx.atomicfu.atomic

/**
 * Heap-based priority queue.
 *
 * Supports removal of arbitrary nodes in the queue; [peek], [poll] and [removeNode] are
 * synchronized on the queue.
 */
open class PriorityQueue<T> where T : IndexedEntry, T : Comparable<T> {

    // Implementation notes
    //
    // `PriorityQueue` keeps elements in an array forming a binary min heap.  The heap is sorted
    // according to the natural ordering of its elements, where nodes with smaller values are placed
    // near the "top" of the tree (lower indices in the heap array).
    // When elements are inserted or removed, the heap is readjusted to maintain the sorted order.
    //
    // The first element in the heap will always have the lowest value among all elements in the
    // queue.  The index of any element (parent/child) can be calculated as follows:
    //
    // index(child) = 2 * index(parent) + 1
    // index(parent) = (index(child) - 1) / 2 [using integer math]

    /** Backing array which is used to store elements in a binary min heap */
    private var heap: Array<T?>? = null

    /**
     * Atomic, so size and isEmpty can be read without holding the lock.
     */
    private val _size = atomic(0)

    /** Number of elements in the queue */
    var size: Int
        get() = _size.value
        private set(value) {
            _size.value = value
        }

    /** Indicates whether the queue is empty. */
    val isEmpty: Boolean
        inline get() = size == 0

    /** Thread-safe accessor to the first node in the queue (without removing it). */
    fun peek(): T? = synchronized(this) { firstNode }

    /**
     * Offer an entry into the queue.
     *
     * This method automatically updates [IndexedEntry.entry] and [IndexedEntry.index] on the
     * offered element.  The offered element's entry will then point to this queue, its index
     * will point to the slot occupied in the heap array.
     */
    fun offer(node: T) {
        // Not synchronized on the queue, so concurrent callers must synchronize on it themselves.
        node.entry = this

        // insert + rebalance
        val heap = ensureCapacity()
        val i = size++
        heap[i] = node
        node.index = i
        siftUp(i)
    }

    /**
     * Poll the first entry from the queue.
     *
     * This method automatically resets [IndexedEntry.entry] and [IndexedEntry.index] on the
     * pulled element to `null` and `-1`.
     */
    fun poll(): T? = synchronized(this) { if (size > 0) removeAt(0) else null }

    /**
     * Remove a node from the queue.
     * @return `true` if the node was in the queue, `false` otherwise.
     */
    fun removeNode(node: T): Boolean = synchronized(this) {
        // Polled or removed nodes have a null entry, so removing the same node twice returns
        // false.
        if (node.entry == null) false
        else {
            removeAt(node.index)
            true
        }
    }

    /**
     * Internal method to retrieve the first node in the queue.
     *
     * It is not synchronized itself; callers are responsible for synchronizing with the queue.
     */
    private val firstNode: T?
        get() = heap?.get(0)

    private fun ensureCapacity(): Array<T?> {
        var a = heap
        if (a == null) {
            // Starts with 4 slots. The cast is unchecked because T's array type is erased at
            // runtime.
            a = arrayOfNulls<IndexedEntry>(4) as Array<T?>
            heap = a
        } else if (size >= a.size) {
            // Doubles when full, for example 4 -> 8 -> 16.
            a = a.copyOf(size * 2)
            heap = a
        }
        return a
    }

    /** Remove the element at index [i] from the heap. */
    private fun removeAt(i: Int): T {
        val h = heap!!
        // size now indexes the last element, which is swapped into the hole at i.
        size--
        if (i < size) {
            swap(i, size)
            val parent = (i - 1) / 2
            // The moved last element can be smaller than the parent of slot i, so it may have to
            // climb instead of sink.
            if (i > 0 && h[i]!! < h[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                siftDown(i)
            }
        }

        // After the swap the removed node sits in slot size, just past the live heap.
        val node = h[size]!!
        node.entry = null
        node.index = -1
        // Cleared so the array keeps no reference to the removed node, and peek returns null once
        // the queue is empty.
        h[size] = null

        return node
    }

    /**
     * Shift elements downward to the end of the array, starting with the node at index [i].
     * Keep swapping with the smaller of the parent's children until rebalanced.
     */
    private fun siftDown(i: Int) {
        var k = i
        // Runs while k has a left child. For example, k = 2 has children 5 and 6.
        while (k * 2 + 1 < size) {
            var mi = k * 2 + 1
            val h = heap!!
            // Picks the smaller child. The node stops once it is no larger than that child, so
            // equal keys are not swapped.
            if (mi + 1 < size && h[mi + 1]!! < h[mi]!!) mi++
            if (h[k]!! <= h[mi]!!) break
            swap(k, mi)
            k = mi
        }
    }

    /**
     * Shift elements upward to the start of the array, starting with the node at index [i].
     * Keep swapping with the parent until the heap is rebalanced.
     */
    private fun siftUp(i: Int) {
        var k = i
        while (k > 0) {
            val h = heap!!
            val parent = (k - 1) / 2
            // Equal keys stop the climb, so ties keep their current positions.
            if (h[parent]!! <= h[k]!!) {
                break
            }
            swap(k, parent)
            k = parent
        }
    }

    /** Swap elements in the heap's array */
    private fun swap(i: Int, j: Int) {
        val a = heap!!
        val aj = a[j]!!
        val ai = a[i]!!
        a[i] = aj
        a[j] = ai
        aj.index = i // node's know their indexes to support binary heap operations
        ai.index = j
    }
}
