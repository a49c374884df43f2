/*
 * Iterates an array in index order, one element per next() call.
 */
package unnamed

import java.util.NoSuchElementException

class ArrayIterator<out T>(private val array: Array<out T>) : Iterator<T> {
  private var index = 0

  override fun hasNext() = index < array.size

  override fun next(): T {
    try {
      return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Undo the increment so index stays at array.size after failure.
      index--
      throw NoSuchElementException(e.message)
    }
  }
}
