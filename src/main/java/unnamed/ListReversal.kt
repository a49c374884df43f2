package unnamed

/**
 * Reverses elements of the list **in-place**.
 */
public fun <T> MutableList<T>.reverseInPlace(): Unit {
    // Mutates the receiver, so every holder of this list sees the new order.
    java.util.Collections.reverse(this)
}
