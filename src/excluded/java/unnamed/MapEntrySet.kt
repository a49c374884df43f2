/*
 * Set of map entries whose contains check always delegates to the abstract containsEntry.
 */
package unnamed

internal abstract class MapEntrySet<E : MutableMap.MutableEntry<out K, out V>, K, V> :
    MutableSetBase<E>() {
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(element: MutableMap.MutableEntry<out K, out V>): Boolean
}
