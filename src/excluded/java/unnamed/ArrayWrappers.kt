/*
 * Wraps a primitive array in the list type matching its element type, one overload per primitive
 * kind.
 */
package unnamed

public fun asList(array: DoubleArray): DoubleList {
    return DoubleArrayList(array)
}

public fun asList(array: FloatArray): FloatList {
    return FloatArrayList(array)
}

public fun asList(array: IntArray): IntList {
    return IntArrayList(array)
}

public fun asList(array: LongArray): LongList {
    return LongArrayList(array)
}
