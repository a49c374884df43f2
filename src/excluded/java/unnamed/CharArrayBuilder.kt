/*
 * Collects chars into a copy of the given array, starting past its existing contents, and returns
 * a copy trimmed to the written count.
 */
package unnamed

/**
 * A simple, growable [CharArray] builder to append chars.
 */
internal class CharArrayBuilder(bufferWithData: CharArray) : GrowableBuffer<CharArray>() {

  private var buffer: CharArray = bufferWithData
  private var size: Int = bufferWithData.size
  override fun getSize(): Int = size

  init {
    growTo(10)
  }

  override fun growTo(requiredCapacity: Int) {
    if (buffer.size < requiredCapacity) {
      // Grows to at least double the current length, e.g. length 10 needing 11 becomes 20.
      buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }
  }

  fun append(c: Char) {
    growTo()
    buffer[size++] = c
  }

  override fun getBackingArray(): CharArray {
    return buffer.copyOf(newSize = size)
  }
}
