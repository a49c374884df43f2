/*
 * Pairs a nullable PriorityQueue reference with a mutable integer index.
 */
package unnamed

internal interface IndexedEntry {
    var entry: PriorityQueue<*>?

    var index: Int
}
