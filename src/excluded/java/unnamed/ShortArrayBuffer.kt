/*
 * Collects shorts in an array that grows on demand and hands out copies trimmed to the count
 * written so far. Capacity and length are kept apart: the array may be longer than size, and only
 * the first size slots hold data.
 */
package unnamed

public class ShortArrayBuffer(bufferWithData: ShortArray) : GrowableBuffer() {
    private var buffer: ShortArray

    public override var size: Int = ShortArrayCollection.sizeOf(bufferWithData)

    public override fun growTo(requiredCapacity: Int) {
        if (ShortArrayCollection.sizeOf(buffer) < requiredCapacity) {
            // Growth at least doubles, so repeated appends copy rarely: capacity 10 and a need of
            // 11 give max(11, 20) = 20.
            val newSize: Int = maxOf(requiredCapacity, ShortArrayCollection.sizeOf(buffer) * 2)
            val newBuffer: ShortArray = buffer.copyOf(newSize)
            buffer = ShortArrayCollection.requireStorage(newBuffer)
        }
    }

    public fun append(c: Short) {
        growTo()
        ShortArrayCollection.setElement(buffer, size++, c)
    }

    public fun toShortArray(): ShortArray {
        // Copies only the written part, so later appends do not change the returned array.
        val newBuffer: ShortArray = buffer.copyOf(size)
        return ShortArrayCollection.requireStorage(newBuffer)
    }

    /**
     * Each read builds a fresh trimmed copy.
     */
    public override val backingArray: Any
        get() = ShortArrayCollection.of(toShortArray())

    /**
     * The given array's contents count as already written, and room for at least ten elements is
     * ensured.
     */
    init {
        buffer = bufferWithData
        growTo(10)
    }
}
