/*
 * Copies a collection into an array. The array is sized from collection.size, but the iterator
 * decides the length, so the result holds exactly the elements iterated even if the count differs.
 * The two-argument form fills the caller's array when it is large enough; otherwise it allocates
 * an array of the same component type.
 */
package unnamed

private val EMPTY = emptyArray<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Every empty result is this one shared zero-length array.
        return EMPTY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // more elements than expected
            if (!iterator.hasNext()) {
                return result
            }
            // grow by about half
            var newCapacity = (i * 3 + 1) ushr 1
            // A value not above i means the multiplication overflowed. Capacity is then capped,
            // and growth fails once i reaches the cap.
            if (newCapacity <= i) {
                newCapacity = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // fewer elements than expected
            return result.copyOf(i)
        }
    }
}

fun toArray(collection: Collection<*>, desArray: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (desArray.size > 0) {
            // Writing null into slot 0 marks the caller's array as holding no elements.
            desArray[0] = null
        }
        return desArray
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (desArray.size > 0) {
            desArray[0] = null
        }
        return desArray
    }
    var result: Array<Any?> = if (size <= desArray.size) {
        desArray
    } else {
        java.lang.reflect.Array.newInstance(desArray.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // more elements than expected
            if (!iterator.hasNext()) {
                return result
            }
            // grow by about half
            var newCapacity = (i * 3 + 1) ushr 1
            if (newCapacity <= i) {
                newCapacity = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // fewer elements than expected
            if (result === desArray) {
                // The null marks where the copied elements end. For example, 2 elements copied
                // into a 5-slot array leave desArray[2] null.
                desArray[i] = null  // Null-terminate
                return desArray
            }
            return result.copyOf(i)
        }
    }
}
