/*
 * Collects longs in a buffer that grows to the larger of the request and twice its length, and
 * hands out copies trimmed to the written count.
 */
package unnamed

import java.util.Arrays

class LongArrayBuilder internal constructor(bufferWithData: LongArray) :
    GrowableBuffer() {
    var buffer: LongArray
        private set

    public override var size = LongArrayUtils.size(bufferWithData)
        private set

    init {
        this.buffer = bufferWithData

        // Guarantees room for 10 values even when the passed array is shorter.
        growTo(INITIAL_CAPACITY)
    }

    public override val backingArray: Any
        get() = LongArrayUtils.asBacking(this.toArray())

    public override fun growTo(requiredCapacity: Int) {
        if (LongArrayUtils.size(buffer) < requiredCapacity) {
            // With length 10, a request of 11 gives 20, but a request of 25 gives 25 because
            // doubling would fall short.
            val newCapacity = requiredCapacity.coerceAtLeast(LongArrayUtils.size(buffer) * 2)
            val newArray = Arrays.copyOf(buffer, newCapacity)
            this.buffer = LongArrayUtils.wrap(newArray)
        }
    }

    fun append(c: Long) {
        ensureCapacity()
        LongArrayUtils.set(this.buffer, size++, c)
    }

    fun toArray(): LongArray {
        // Copies only the first size slots, dropping spare capacity past the written values.
        val finalArray = this.buffer.copyOf(this.size)
        return LongArrayUtils.wrap(finalArray)
    }

    companion object {
        internal const val INITIAL_CAPACITY: Int = 10
    }
}
