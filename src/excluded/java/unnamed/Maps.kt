package unnamed

import java.util.NoSuchElementException

/**
 * Returns the value for [key], or throws [NoSuchElementException] when the map has no entry for it.
 */
public fun <K, V> Map<K, V>.getValue(key: K): V {
    // A map with a default answers missing keys from its default function instead of throwing.
    if (this is DefaultValueMap) {
        @Suppress("UNCHECKED_CAST")
        return this.getOrImplicitDefault(key) as V
    }
    val value = get(key)
    // A key mapped to null is not missing, so it returns null rather than throwing.
    if (value == null && !containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    @Suppress("UNCHECKED_CAST")
    return value as V
}

/**
 * Wraps this map together with [defaultValue]; a map that is already wrapped is unwrapped first.
 */
public fun <K, V> Map<K, V>.withDefault(defaultValue: (key: K) -> V): Map<K, V> =
        when (this) {
            is MapWithDefault -> map.withDefault(defaultValue)
            else -> MapWithDefaultImpl(this, defaultValue)
        }
