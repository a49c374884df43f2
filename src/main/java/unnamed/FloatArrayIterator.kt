/*
 * Iterates a FloatArray by index, returning one element per nextFloat call.
 */
package unnamed

import java.util.NoSuchElementException

internal class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
	private var position = 0

	override fun nextFloat(): Float {
		try {
			return array.get(position++)
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undoes the increment so position stays at array.size after a failed read.
			position--
			throw NoSuchElementException(e.message)
		}
	}

	override fun hasNext(): Boolean = position < array.size
}
