/*
 * Wraps a mutable map and forwards every standard map operation to it unchanged, so plain get
 * still returns null for a missing key. Only getWithDefault consults the default function. That
 * function receives the missing key, and its result is returned without being stored, so repeated
 * lookups call it again.
 */
package unnamed

class DefaultingMap<K, V>(
    override val map: MutableMap<K, V>,
    private val defaultValue: (key: K) -> V
) : MutableDefaultingMap<K, V> {

    /**
     * Equality, hash and text all come from the wrapped map, so the wrapper compares by the
     * wrapped entries.
     */
    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: K): Boolean = map.containsKey(key)

    override fun containsValue(value: V): Boolean = map.containsValue(value)

    override fun get(key: K): V? = map.get(key)

    override val keys: MutableSet<K>
        get() = map.keys

    override val values: MutableCollection<V>
        get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries

    override fun put(key: K, value: V): V? = map.put(key, value)

    override fun remove(key: K): V? = map.remove(key)

    override fun putAll(from: Map<out K, V>) {
        map.putAll(from)
    }

    override fun clear() {
        map.clear()
    }

    // Falls back to the default only when the key is really absent, not when it maps to null
    @Suppress("UNCHECKED_CAST")
    override fun getWithDefault(key: K): V {
        val map = map
        val value = map.get(key)
        // Example: with map {a=null}, getWithDefault(a) yields null, while getWithDefault(b) calls
        // defaultValue(b).
        if (value == null && !map.containsKey(key)) {
            return defaultValue(key)
        }
        return value as V
    }
}
