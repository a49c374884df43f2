/*
 * Wraps an IntArray as a read-only Collection of d47, converting each value with toInt when
 * storing or looking it up and rebuilding a d47 from the stored Int when iterating. The length is
 * fixed at construction, and set overwrites a slot in place.
 */
package unnamed

import java.util.NoSuchElementException

internal inline class e47(private val storage: IntArray) : Collection<d47> {

    constructor(size: Int) : this(IntArray(size))

    operator fun set(index: Int, value: d47) {
        storage[index] = value.toInt()
    }

    override val size: Int get() = storage.size

    override fun contains(element: d47): Boolean = storage.contains(element.toInt())

    override fun containsAll(elements: Collection<d47>): Boolean {
        // Elements that are not d47 make the result false. An empty collection gives true because
        // all finds nothing to reject.
        return (elements as Collection<*>).all { it is d47 && storage.contains(it.toInt()) }
    }

    override fun isEmpty(): Boolean = storage.size == 0

    private class a(private val array: IntArray) : Iterator<d47> {
        private var index: Int = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): d47 {
            val current = index
            // Throws, with the index in the message, once the array is used up.
            if (current >= array.size) throw NoSuchElementException("$index")
            index = current + 1
            return d47(array[current])
        }
    }

    override fun iterator(): Iterator<d47> = a(storage)

    override fun toString(): String = "UIntArray(storage=" + storage.contentToString() + ")"
}
