package unnamed

class IntArrayBuilder(
    bufferWithData: UIntArray
) : GrowableBuffer<UIntArray>() {
    private var storage: UIntArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        growTo(10)
    }

    override fun getBackingArray(): UIntArray {
        // Returns a copy cut to size, so spare capacity is left out.
        return storage.copyOf(size)
    }

    // Grows to at least the required capacity, doubling the current one when that is larger.
    override fun growTo(requiredCapacity: Int) {
        if (storage.size < requiredCapacity) {
            // Capacity 10 with 11 required gives 20; with 25 required it gives 25.
            val newCapacity = maxOf(requiredCapacity, storage.size * 2)
            storage = storage.copyOf(newCapacity)
        }
    }

    fun append(c: UInt) {
        growTo()
        storage[size++] = c
    }
}
