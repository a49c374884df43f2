package unnamed

/** Invokes [action] and attaches [cause] as suppressed to any exception it throws. */
internal suspend fun <T> FlowCollector<T>.invokeSafely(
    action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Skipped when action rethrows the cause itself, since a throwable cannot suppress itself.
        if (cause != null && cause !== e) e.addSuppressed(cause)
        throw e
    }
}

/** Rethrows the stored error if this collector is a [ThrowingCollector]. */
internal fun FlowCollector<*>.rethrowIfThrowingCollector() {
    // Throws the stored error instead of returning, ending the caller's work.
    if (this is ThrowingCollector) throw error
}

/** Returns a flow that invokes [action] once this flow completes, passing the failure cause or `null`. */
fun <T> Flow<T>.onCompletion(
    action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
): Flow<T> = OnCompletionFlow(this, action)

/** Returns a flow that invokes [action] before this flow is collected. */
fun <T> Flow<T>.onStart(
    action: suspend FlowCollector<T>.() -> Unit
): Flow<T> = OnStartFlow(action, this)
