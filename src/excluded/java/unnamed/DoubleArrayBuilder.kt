/*
 * Collects doubles into a growable array seeded with the given data, handing back a copy trimmed
 * to the filled length.
 */
package unnamed

internal class DoubleArrayBuilder(
    bufferWithData: DoubleArray,
) : GrowableBuffer<DoubleArray>() {
    var buffer: DoubleArray = bufferWithData
    override var size: Int = bufferWithData.size

    init {
        growTo(10)
    }

    override fun growTo(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Takes the larger of the request and double the size, e.g. capacity 3 asked for 10
            // gives 10, capacity 8 asked for 9 gives 16.
            buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }

    fun append(c: Double) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun getBackingArray(): DoubleArray = buffer.copyOf(size)
}
