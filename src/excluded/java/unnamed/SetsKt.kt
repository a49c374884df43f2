package unnamed

/**
 * Returns an empty read-only set.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns a new [LinkedHashSet] with the specified elements.
 */
public fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> = elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))

/**
 * Returns a new mutable set with the specified elements, keeping their order.
 */
public fun <T> mutableSetOf(vararg elements: T): MutableSet<T> = elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))

/**
 * Returns the empty set or a single-element set for small sizes, otherwise this set itself.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    // Zero elements give the shared EmptySet, and one element gives toSingletonSet's result.
    0 -> emptySet()
    1 -> iterator().next().toSingletonSet()
    else -> this
}

/**
 * Creates a new read-only set of the given elements.
 */
public fun <T> setOf(vararg elements: T): Set<T> = elements.toSet()
