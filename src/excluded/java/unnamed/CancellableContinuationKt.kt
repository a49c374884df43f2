package unnamed

/**
 * Disposes the specified [handle] as soon as this continuation is cancelled.
 */
public fun CancellableContinuation<*>.disposeOnCancellation(handle: Disposable2) =
    invokeOnCancellation(InvokeOnCancelHandler(handle))

/**
 * Continuations that are not DispatchedContinuation always get a fresh instance; dispatched ones
 * may reuse a cached one.
 */
public fun <T> Continuation<T>.getOrCreateCancellableContinuation(): CancellableContinuationImpl<T> {
    // If used outside of our dispatchers
    if (this !is DispatchedContinuation<T>) {
        // Always create new instance of cancellable continuation
        return CancellableContinuationImpl(this, 1)
    }
    // Check if we have a cached instance that can be reused
    val cached = claimReusableCancellableContinuation()
    // A cached instance is reused only if its state resets; otherwise a new instance is created.
    if (cached != null && cached.resetStateReusable()) {
        return cached
    }
    // Otherwise create a new reusable instance
    return CancellableContinuationImpl(this, 2)
}

/**
 * Links the specified [handler] to this cancellable continuation so that it is invoked whenever the continuation
 * becomes _cancelled_, for any reason.
 */
public fun CancellableContinuation<*>.invokeOnCancellation(handler: CancelHandler) {
    // Only CancellableContinuationImpl can hold handlers; any other implementation throws
    // UnsupportedOperationException.
    val cc = this as? CancellableContinuationImpl
        ?: throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
    cc.attachCancelHandler(handler)
}
