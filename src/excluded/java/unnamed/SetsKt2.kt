package unnamed

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 *
 * Note that the source set maintains the order of the elements
 * and elements in the given collection will be removed from the resulting set.
 */
operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = elements.convertToCollection()
    if (other.isEmpty())
        // Returns a new set even when nothing is removed, never the receiver itself.
        return this.toSet()
    if (other is Set) {
        // Set membership keeps each lookup cheap while preserving the receiver's order.
        return this.filterNotTo(LinkedHashSet<T>()) { it in other }
    }
    // Copying first preserves the receiver's order; removeAll then drops every element found in
    // the collection.
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

/**
 * Returns a set containing all elements of the original set except the given [element].
 *
 * Note that the source set maintains the order of the elements
 * and only the first occurrence of the passed element will be removed from the resulting set.
 */
operator fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // A set holds no duplicates, so the flag only stops checking after the single match.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a set containing all elements of the original set and then the given [elements].
 *
 * Note that the source set maintains the order of the elements
 * and the elements from the given collection go later in the returned set.
 */
operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // With a known size, capacity comes from both sizes: 3 plus a list of 5 gives mapCapacity(8).
    // Otherwise it guesses twice the receiver's size.
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { this.size + it } ?: (this.size * 2)))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing elements of the original set and then the given [element] at the last position.
 *
 * Note that the source set maintains the order of the elements
 * and the element will be appended to the end of the resulting set even if there was an equal element in the original set.
 */
operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
