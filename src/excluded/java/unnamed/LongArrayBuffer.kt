/*
 * Collects appended longs into a growing LongArray, and build copies out exactly the filled
 * prefix. The starting array counts as already filled, so appends go after its contents.
 */
package unnamed

internal class LongArrayBuffer(bufferWithData: LongArray) : PrimitiveArrayBuilder<LongArray>() {
    private var buffer: LongArray = bufferWithData
    override var size = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    /** Ensures that the buffer capacity is at least [requiredCapacity]. */
    override fun ensureCapacity(requiredCapacity: Int) {
        val currentBuffer = buffer
        if (currentBuffer.size < requiredCapacity) {
            // Capacity at least doubles, so appends stay cheap on average. For example, a buffer
            // of size 10 that needs 11 grows to 20, and the init call turns a 3-slot array into 10
            // slots.
            buffer = currentBuffer.copyOf(requiredCapacity.coerceAtLeast(currentBuffer.size * 2))
        }
    }

    fun append(element: Long) {
        ensureCapacity()
        val size = size
        buffer[size] = element
        this.size = size + 1
    }

    override fun build(): LongArray = buffer.copyOf(size)
}
