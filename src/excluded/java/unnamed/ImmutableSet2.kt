/*
 * Wraps the keys of a BackingMap as a set that is filled first and then frozen by build(), and the
 * backing map holds all of its state. Every query and mutation goes straight to that map. Bulk
 * add, remove and retain first have the backing map confirm it is still mutable, then use the
 * inherited element-by-element logic. Once built, the set serializes through a proxy object
 * instead of its own fields.
 */
package unnamed

import java.io.NotSerializableException
import java.io.Serializable

internal class ImmutableSet2<E : Any>(
    private val backing: BackingMap<E, *>
) : BaseMutableSet<E>(), MutableSet<E>, Serializable, SalesHubUiElement {

    constructor() : this(BackingMap<E, Int>())

    constructor(initialCapacity: Int) : this(BackingMap<E, Int>(initialCapacity))

    fun build(): Set<E> {
        backing.build()
        // An empty result is swapped for the shared EMPTY instance, so the built set itself is
        // dropped.
        return if (size > 0) this else EMPTY as Set<E>
    }

    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Serialization is refused until build() has been called on the backing map.
        if (!backing.isBuilt()) {
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
        return CollectionSerializationProxy(this, 1)
    }

    override fun add(element: E): Boolean {
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun iterator(): MutableIterator<E> {
        return backing.keysIterator()
    }

    override operator fun contains(element: @UnsafeVariance E): Boolean {
        return backing.containsKey(element)
    }

    override val size: Int
        get() = backing.size

    override fun remove(element: E): Boolean {
        return backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    companion object {
        private val EMPTY: ImmutableSet2<Any> = ImmutableSet2(BackingMap.empty())
    }
}
