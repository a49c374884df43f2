/*
 * Counts how many source elements map to each key, in first-seen key order: one pass bumps a
 * mutable Counter per key, then a second pass swaps each Counter for its Int.
 */
package unnamed

public fun <T, K> KeyedIterable<T, out K>.eachCount(): Map<K, Int> {
    val counts = LinkedHashMap<K, Any?>()
    val iterator = sourceIterator()
    while (iterator.hasNext()) {
        val key = keyOf(iterator.next())
        var counter = counts[key]
        // The containsKey check tells a missing key apart from a key that is present with a null
        // value.
        if (counter == null && !counts.containsKey(key)) {
            counter = Counter()
        }
        counter as Counter
        counter.count++
        counts[key] = counter
    }
    // Replace each counter with its final count in place
    for (entry in counts.entries) {
        entry.setValue((entry.value as Counter).count)
    }
    @Suppress("UNCHECKED_CAST")
    return counts as Map<K, Int>
}
