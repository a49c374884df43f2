package unnamed

/**
 * Growable [ShortArray] builder that starts out with the contents of [bufferWithData].
 */
class ShortArrayBuilder(bufferWithData: ShortArray) : m35<ShortArray>() {
    private var buffer: ShortArray = bufferWithData
    /**
     * Position starts at the given array's length, so its contents count as already appended.
     */
    private var position: Int = bufferWithData.size

    init {
        // Reserves room for at least ten elements up front.
        b(10)
    }

    // Grows the buffer to at least the required capacity, doubling its size when possible.
    override fun b(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // For example, size 4 with required 5 grows to 8, and required 20 grows to 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun d(): Int = position

    fun append(c: Short) {
        // make room for one more element
        b()
        buffer[position++] = c
    }

    override fun a(): ShortArray = buffer.copyOf(position)
}
