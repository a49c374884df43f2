package unnamed

abstract class AbstractContextKey<B : ContextChain.ContextElement, E : B?>(
    baseKey: ContextChain.ContextKey<B>,
    safeCast: Transformer<in ContextChain.ContextElement, out E>
) : ContextChain.ContextKey<E> {
    // Topmost key: when the given base key is itself derived, its own base key is kept.
    private val baseKey: ContextChain.ContextKey<*>

    private val safeCast: Transformer<ContextChain.ContextElement, E>

    fun matchesKey(key: ContextChain.ContextKey<*>): Boolean {
        // True for this key itself or for its topmost base key.
        return key === this || baseKey === key
    }

    fun tryCast(element: ContextChain.ContextElement): E {
        return safeCast.invoke(element)
    }

    init {
        // Flattening makes chained derived keys all compare against one root key.
        this.baseKey = if (baseKey is AbstractContextKey<*, *>) baseKey.baseKey else baseKey
        this.safeCast = (safeCast as Transformer<ContextChain.ContextElement, E>)
    }
}
