package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.max

/**
 * Concurrent list-like array that can grow and has an inexpensive [size].
 *
 * - Elements are set with [setExpanding], which might expand the buffer.
 * - Elements are read with [getOrNull].
 * - [size] is the length of the buffer and can only increase.
 */
internal class AtomicGrowableArray<T : Any>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialLength)

    /** The length of the buffer of this [AtomicGrowableArray]. */
    val size: Int get() = array.length()

    fun getOrNull(
        index: Int,
    ): T? {
        // Read the volatile field once so the length check and the read use the same buffer, even
        // if another call replaces it in between.
        val array = array
        return if (index < array.length()) {
            array[index]
        } else {
            null
        }
    }

    /**
     * Sets the element at [index] to [value], growing the buffer when [index] is beyond its length.
     *
     * @param index the index at which to set the value; the buffer grows to at least `index + 1`
     *   (or twice its length) if [index] is not within [size].
     * @see getOrNull
     */
    fun setExpanding(
        index: Int,
        value: T?,
    ) {
        val array = array
        val currentLength = array.length()

        // A negative index passes this check and AtomicReferenceArray throws
        // IndexOutOfBoundsException.
        if (index < currentLength) {
            array[index] = value
            return
        }

        // Grows to whichever is larger. With length 4, index 9 gives 10 and index 5 gives 8. With
        // length 0, index + 1 is used.
        val newSize = max(index + 1, currentLength * 2)
        val newArray = AtomicReferenceArray<T?>(newSize)

        for (i in 0 until currentLength) {
            newArray[i] = array[i]
        }

        newArray[index] = value
        // The new buffer is published only after copying, so a reader sees either the old buffer
        // or a full copy.
        this.array = newArray
    }
}
