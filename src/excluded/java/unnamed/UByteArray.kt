/*
 * Wraps a ByteArray as an inline collection of unsigned bytes, keeping each UByte as the signed
 * Byte with the same bits. Membership checks convert to Byte and scan the storage. Iteration walks
 * the raw bytes by index and converts each one on return.
 */
package unnamed

@JvmInline
value class UByteArray @PublishedApi internal constructor(
    @PublishedApi
    internal val storage: ByteArray
) : Collection<UByte> {

    /** Creates an array of [size] zero elements. */
    constructor(size: Int) : this(ByteArray(size))

    override val size: Int get() = storage.size

    override fun contains(element: UByte): Boolean {
        return storage.contains(element.toByte())
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Any element that is not a UByte makes the result false, and an empty collection gives
        // true.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UByte> = UByteArrayIterator(storage)

    /**
     * An [Iterator] over the [UByte]s in a [UByteArray].
     */
    class UByteArrayIterator
    @PublishedApi
    internal constructor(@PublishedApi internal val array: ByteArray) : Iterator<UByte> {
        /** Returns the next [Byte] in the [UByteArray] without boxing. */
        @PublishedApi
            internal fun nextByte(): Byte {
                val index = index
                // Past the end it throws, with the index as the message.
                if (index >= array.size) {
                    throw NoSuchElementException(index.toString())
                }
                this.index = index + 1
                return array[index]
            }

        // Next position to read, starting at 0; only nextByte advances it.
        private var index = 0
        override fun hasNext() = index < array.size
        override fun next(): UByte = nextByte().toUByte()
    }

    override fun toString(): String {
        return "UByteArray(storage=${storage.contentToString()})"
    }

    @PublishedApi
    internal operator fun set(index: Int, value: Byte) = storage.set(index, value)
}
