package unnamed

internal fun <E> undeliveredElementHandler(
    transform: (E) -> Unit,
    element: E,
    context: ContextChain): (Throwable) -> Unit  {
    // The cancellation cause is ignored; any callback failure is reported through context.
    return { _: Throwable ->
            transform.callUndeliveredElement(element, context)
    }

}

/**
 * Calls this callback and reports its exception through [context] if the callback failed.
 */
internal fun <E> ((E) -> Unit).callUndeliveredElement(element: E, context: ContextChain) {
    // With no prior exception, a successful callback returns null, so nothing is reported.
    callUndeliveredElementCatching(element)?.let { ex ->
        // the reported exception names the element, the callback's exception is its cause
        handleCoroutineException(context, ex)
    }
}

/**
 * Calls this callback and returns [undeliveredElementException] if it succeeds. If it throws,
 * the exception is added as suppressed to [undeliveredElementException], unless it is already
 * its cause, or else wrapped in a new exception.
 */
internal fun <E> ((E) -> Unit).callUndeliveredElementCatching(
    element: E,
    undeliveredElementException: WrappedRuntimeException? = null
): WrappedRuntimeException? =
    try {
        this(element)
        // On success the given exception comes back unchanged, possibly null.
        undeliveredElementException
    } catch (ex: Throwable) {
        when {
            // If the callback threw the existing cause, a new wrapper is made instead of
            // suppressing the cause into its own wrapper.
            undeliveredElementException != null && undeliveredElementException.cause != ex -> {
                addSuppressedSafely(undeliveredElementException, ex)
                undeliveredElementException
            }
            else -> WrappedRuntimeException("Exception in undelivered element handler for $element", ex)
        }
    }
