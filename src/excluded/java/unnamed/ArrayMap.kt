/*
 * Stores values in a growable array indexed by integer key, where null marks an empty slot. insert
 * grows the array by doubling and counts a slot in size only the first time it is filled. The
 * iterator walks the slots in index order and skips empty ones.
 */
package unnamed

internal class ArrayMap<T : Any> private constructor(
    private var values: Array<Any?>,
    override var size: Int,
) : IndexedIterable<T>() {

    constructor() : this(arrayOfNulls(20), 0)

    private fun ensureCapacity(index: Int) {
        // Growth doubles until the index fits. From 20 slots, index 45 gives 40, then 80.
        if (values.size <= index) {
            var newSize = values.size
            do {
                newSize *= 2
            } while (newSize <= index)
            values = values.copyOf(newSize)
        }
    }

    override fun insert(index: Int, value: T) {
        ensureCapacity(index)
        if (values[index] == null) {
            size += 1
        }
        values[index] = value
    }

    override operator fun get(index: Int): T = values.getOrNull(index) as T

    private companion object ArrayMapCompanion

    override fun iterator(): Iterator<T> {
        return object : AbstractIterator<T>() {
            private var index = -1
            override fun computeNext() {
                do {
                    index++
                } while (index < values.size && values[index] == null)

                if (index >= values.size) {
                    done()
                    return
                }

                setNext(values[index] as T)
            }
        }
    }
}
