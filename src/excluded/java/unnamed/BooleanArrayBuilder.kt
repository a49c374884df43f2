/*
 * Collects booleans in an array that starts as the given data, grows to at least double its length
 * when full, and hands out trimmed copies.
 */
package unnamed

class BooleanArrayBuilder(bufferWithData: BooleanArray) : GrowableBuffer<BooleanArray>() {
    private var buffer = bufferWithData
    override var size: Int = buffer.size
        private set

    init {
        growTo(10)
    }

    override fun growTo(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity)
            // For example, a length of 10 that needs 11 grows to 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    fun appendBoolean(c: Boolean) {
        growTo()
        buffer[size++] = c
    }

    override fun getBackingArray(): BooleanArray {
        return buffer.copyOf(size)
    }
}
