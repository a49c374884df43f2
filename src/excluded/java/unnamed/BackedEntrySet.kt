/*
 * A read-write entry-set view over a BackingMap that holds no entries of its own. Size, emptiness,
 * iteration, single removal, clearing and both containment checks go straight to the backing map.
 * Adding entries is refused. Bulk removal and retention call backing.n() first, then fall back to
 * MapEntrySet's generic logic.
 */
package unnamed

public class BackedEntrySet<K, V>(
      @JvmField public val backing: BackingMap<K, V>
   )  : MapEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
      override val size: Int get() = backing.size
      override fun isEmpty(): Boolean = backing.isEmpty()

      inline override operator fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = backing.w()

      override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = backing.M(element)

      /**
       * Entries can only enter through the backing map, so adding through the view always throws.
       */
      override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
            throw UnsupportedOperationException()
      }

      override fun clear() {
            backing.clear()
      }

      override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backing.q(elements)

      override fun containsEntry(element: Map.Entry<K, V>): Boolean = backing.r(element)

      override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

      /**
       * backing.n() runs before the superclass removes anything, so it is called even when no
       * element matches.
       */
      override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
            backing.n()
            return super.removeAll(elements)
   }

      override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
            backing.n()
            return super.retainAll(elements)
   }

}
