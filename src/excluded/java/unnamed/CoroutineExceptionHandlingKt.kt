package unnamed

/**
 * Passes an uncaught [exception] to the [CoroutineExceptionHandler] of [context] when one is present,
 * otherwise reports it through [ExceptionReporter]. If the handler itself throws, the combined
 * exception is reported instead.
 */
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Invoke an exception handler from the context if present
    try {
        // The return exits the function, so a context handler that completes normally means the
        // fallback reporter is never called.
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // The handler threw, so the original exception and the handler's failure are reported
        // together instead.
        ExceptionReporter.handleUncaughtException(context, exception.addSuppressedThrowable(t))
        return
    }
    ExceptionReporter.handleUncaughtException(context, exception)
}

/**
 * Returns [this] when [thrownException] is the same exception; otherwise wraps [thrownException]
 * in a [RuntimeException] that carries [this] as a suppressed exception.
 */
fun Throwable.addSuppressedThrowable(thrownException: Throwable): Throwable {
    // The handler rethrew the exception it was given, so there is nothing new to combine.
    if (this === thrownException) return this
    val suppressedException = RuntimeException("Exception while trying to handle coroutine exception", thrownException)
    addSuppressedSafely(suppressedException, this)
    return suppressedException
}
