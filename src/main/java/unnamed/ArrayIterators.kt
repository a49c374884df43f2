/*
 * Exposes an array as an Iterator by wrapping it in ArrayIterator.
 */
@file:JvmName("ArrayIterators")

package unnamed

fun <T> iteratorOf(array: Array<T>): Iterator<T> = ArrayIterator(array)
