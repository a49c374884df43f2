package unnamed

/**
 * UShort values are stored bit for bit in a ShortArray: 65535u is kept as -1.
 */
@JvmInline
public value class ShortArrayCollection(
    private val storage: ShortArray,
) : Collection<UShort> {

    public constructor(size: Int) : this(ShortArray(size))

    public operator fun set(index: Int, value: UShort) {
        // toShort keeps the low 16 bits: 40000u is stored as -25536.
        storage[index] = value.toShort()
    }

    /**
     * Checks if the specified element is contained in this collection.
     */
    override operator fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    /**
     * Returns an iterator over the elements of this object.
     */
    override operator fun iterator(): Iterator<UShort> = ShortArrayIterator(storage)

    /**
     * Returns `true` if this collection contains all elements of the specified collection.
     *
     * @param elements elements to check for.
     */
    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Elements are checked as Collection<*> so a non-UShort element gives false instead of a
        // cast error.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    private class ShortArrayIterator(private val storage: ShortArray) : Iterator<UShort> {
        private var index = 0

        override fun hasNext(): Boolean = index < storage.size

        override fun next(): UShort {
            val i = index
            if (i < storage.size) {
                index = i + 1
                return storage[i].toUShort()
            }
            // The message is the index, which here equals size.
            throw NoSuchElementException(index.toString())
        }
    }

    /**
     * Prints signed values, e.g. 65535u appears as -1.
     */
    public override fun toString(): String = "UShortArray(storage=" + storage.contentToString() + ")"

    /**
     * The number of elements in the collection.
     */
    override val size: Int get() = storage.size

    /**
     * Checks if the collection is empty.
     *
     * @return `true` if the collection contains no elements, `false` otherwise.
     */
    override fun isEmpty(): Boolean = storage.isEmpty()
}
