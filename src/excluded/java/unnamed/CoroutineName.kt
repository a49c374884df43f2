package unnamed

/**
 * User-specified [name] of a coroutine.
 */
data class CoroutineName(
    /** User-defined coroutine name. */
    val name: String,
) : AbstractCoroutineContextElement(CoroutineName) {
    /** Key for [CoroutineName] instance in the coroutine context. */
    companion object Key : CoroutineContext.Key<CoroutineName>

    /** Returns a string representation of the object. */
    override fun toString(): String = "CoroutineName($name)"
}
