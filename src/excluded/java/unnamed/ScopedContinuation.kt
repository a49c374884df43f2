/*
 * Wraps a continuation so that thread context elements are applied around delegate.resumeWith and
 * then restored. When the caller's interceptor is not a CoroutineDispatcher, init stores the
 * context and its previous value in a per-thread slot. afterResume restores from that slot first,
 * then applies the delegate's context, and restoreThreadLocal decides whether the final restore
 * still runs.
 */
package unnamed

/**
 * The context always carries EmptyContextElement; it is added only when missing.
 */
internal class ScopedContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ResumableContinuation<T>(
    if (context[EmptyContextElement] != null) context else context.plus(EmptyContextElement),
    uCont
) {

    private val threadLocal = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    @Volatile
    private var threadLocalIsSet = false

    init {
        if (uCont.context[ContinuationInterceptor.KEY] !is CoroutineDispatcher) {
            val prevValue = updateThreadContext2(context, null)
            restoreThreadContext2(context, prevValue)
            setThreadLocal(context, prevValue)
        }
    }

    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            threadLocal.get()?.let { restoreThreadContext2(it.first, it.second) }
            threadLocal.remove()
        }
        val result = state.unwrapResult(delegate)
        val context = delegate.context
        val undispatched = updateThreadContext2(context, null)
        // The undispatched == NO_THREAD_ELEMENTS indicates that there was not thread context update
        val cont = if (undispatched !== NO_THREAD_ELEMENTS) undispatchedCompletion(delegate, context, undispatched) else null
        try {
            delegate.resumeWith(result)
        } finally {
            // The restore is skipped only when undispatchedCompletion returned a continuation
            // whose restoreThreadLocal reports false.
            if (cont == null || cont.restoreThreadLocal()) {
                restoreThreadContext2(context, undispatched)
            }
        }
    }

    fun restoreThreadLocal(): Boolean { // Will clean-up a thread-local if present
        val result = threadLocalIsSet && threadLocal.get() == null
        threadLocal.remove()
        return !result
    }

    fun setThreadLocal(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadLocal.set(context to oldValue)
    }
}
