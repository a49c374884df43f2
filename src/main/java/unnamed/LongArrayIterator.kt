/*
 * Walks a LongArray from index 0 to the end as a LongIterator.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongArrayIterator(private val array: LongArray) : LongIterator() {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at array.size and hasNext keeps returning false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
