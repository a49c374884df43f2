/*
 * Caches typed values per g86 descriptor in a two-level map, where each Key instance is matched by
 * identity because Key does not override equals.
 */
package unnamed

internal class DescriptorCache {
  private val store = MapFactory.createMap<g86, MutableMap<Key<*>, Any>>(16)

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> get(descriptor: g86, key: Key<T>): T? {
    // Yields null if the descriptor or key is absent, or if the stored value is not a T.
    return store[descriptor]?.get(key) as? T
  }

  fun <T : Any> getOrPut(
    descriptor: g86,
    key: Key<T>,
    defaultValue: () -> T
  ): T {
    get(descriptor, key)?.let {
      return it
    }
    // The default is built only on a miss, and is stored before it is returned.
    val value = defaultValue()
    return value.also {
      put(descriptor, key, it)
    }
  }

  fun <T : Any> put(descriptor: g86, key: Key<T>, value: T) {
    // Each descriptor's inner map is created on its first put.
    store.getOrPut(descriptor) { MapFactory.createMap(2) }[key] = value
  }

  class Key<T>
}
