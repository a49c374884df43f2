/*
 * An immutable keyed context: each element is also a one-entry chain, and plus merges the
 * right-hand chain into the left one element at a time. An element whose key already exists
 * replaces the earlier one, and any element under the interceptor key is moved to the end after
 * every merge step. CombinedContextChain pairs a chain with one element, and EmptyContextChain
 * stands for no elements.
 */
package unnamed

interface ContextChain {
    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    fun minusKey(key: ContextKey<*>): ContextChain

    operator fun plus(context: ContextChain): ContextChain {
        // Adding an empty chain returns the receiver itself, with no fold.
        if (context === EmptyContextChain) return this
        return context.fold(this) { acc, element ->
            val remaining = acc.minusKey(element.key)
            if (remaining === EmptyContextChain) {
                element
            } else {
                // The interceptor is always kept as the last element of the chain
                val interceptorKey = ContextInterceptor.ContinuationInterceptorKey
                val interceptor = remaining[interceptorKey]
                if (interceptor == null) {
                    CombinedContextChain(remaining, element)
                } else {
                    val withoutInterceptor = remaining.minusKey(interceptorKey)
                    if (withoutInterceptor === EmptyContextChain) {
                        CombinedContextChain(element, interceptor)
                    } else {
                        CombinedContextChain(
                            CombinedContextChain(withoutInterceptor, element),
                            interceptor
                        )
                    }
                }
            }
        }
    }

    interface ContextElement : ContextChain {
        val key: ContextKey<*>

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : ContextElement> get(key: ContextKey<E>): E? {
            // A matching key is taken to mean this element is of type E; the cast rests on that
            // pairing of key and element type.
            return if (this.key == key) this as E else null
        }

        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
            operation(initial, this)

        override fun minusKey(key: ContextKey<*>): ContextChain {
            // Removing its own key leaves the empty chain; any other key leaves the element as it
            // is.
            return if (this.key == key) EmptyContextChain else this
        }
    }

    interface ContextKey<E : ContextElement>
}
