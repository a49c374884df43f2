/*
 * Asks the context's ContinuationInterceptor once for a wrapped continuation and caches it, or
 * caches this when no interceptor is present. releaseIntercepted() hands a cached interceptor-made
 * continuation back to that interceptor. When the completion is null, _context is null and reading
 * context throws NullPointerException.
 */
package unnamed

internal abstract class InterceptableContinuation(
    completion: Continuation<Any?>?,
    private val _context: ContextChain?
    ) : BaseContinuationImpl(completion) {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
    public override val context: ContextChain
        get() = _context!!
    @Transient
    private var intercepted: Continuation<Any?>? = null
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context.get(ContinuationInterceptor.Key)?.interceptContinuation(this) ?: this)
                .also { intercepted = it }
    
    public override fun releaseIntercepted() {
        val intercepted: Continuation<Any?>? = intercepted
        if (intercepted != null && intercepted !== this) {
            // intercepted was obtained from the interceptor, so it is present in the context
            val interceptorContinuation: ContinuationInterceptor = context[ContinuationInterceptor]!!
            interceptorContinuation.releaseInterceptedContinuation(intercepted)
        }
        // The cache is now non-null, so a later intercepted() returns CompletedContinuation
        // instead of asking the interceptor again.
        this.intercepted = CompletedContinuation
    }
}
