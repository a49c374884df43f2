/*
 * Presents the values of a BackingMap as a collection. Size, lookup, iteration, clear and
 * single-value removal all go to the map, and adding throws UnsupportedOperationException because
 * a value cannot be added without a key.
 */
package unnamed

internal class ReadOnlyValuesCollection<V>(private val backing: BackingMap<*, V>) :
    AbstractCollectionBase<V>(), MutableCollection<V> {

    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<V> = backing.valueIterator()
    override fun contains(element: V): Boolean = backing.containsValue(element)
    override fun clear() = backing.clear()
    override fun remove(element: V): Boolean = backing.removeValue(element)
    override fun retainAll(elements: Collection<V>): Boolean {
        // The map's checkIsMutable is called first, so its check runs before the inherited bulk
        // implementation starts.
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()
}
