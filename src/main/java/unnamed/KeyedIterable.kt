/*
 * Lets callers walk elements and ask each element for an optional key.
 */
package unnamed

interface KeyedIterable<T, K> {
    fun iterator(): Iterator<T>
    fun getKey(element: T): K?
}
