package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Creates a [CoroutineScope] that wraps the given coroutine [context].
 *
 * If the given [context] does not contain a [Job] element, then a default `Job()` is created.
 */
public fun CoroutineScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context[Job] != null) context else context + Job())

/**
 * Creates a [CoroutineScope] with a fresh job and the default dispatcher.
 */
public fun CoroutineScope(): CoroutineScope =
    ContextScope(createScopeJob() + CoroutineDispatchers.Default)

/**
 * Cancels this [CoroutineScope] with a specified diagnostic [message] and an original [cause].
 */
public fun CoroutineScope.cancel(message: String, cause: Throwable?): Unit =
    cancel(CancellationException(message, cause))

/**
 * Cancels this [CoroutineScope], including its job, with an optional [cancellation exception][cause].
 *
 * @throws IllegalStateException if there is no [Job] in its [CoroutineScope.coroutineContext]
 */
public fun CoroutineScope.cancel(cause: CancellationException? = null) {
    // A scope without a Job cannot be cancelled, so this fails loudly rather than doing nothing.
    val job = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
    // Cancelling the job also cancels its children. A null cause makes a default cancellation
    // exception.
    job.cancel(cause)
}

/**
 * Runs [block] in a new child scope of the caller's context and returns its result.
 */
public suspend fun <R> scope(
    block: suspend CoroutineScope.() -> R,
): R = suspendCoroutineUninterceptedOrReturn { continuation ->
    val coroutine = ScopedCoroutine(continuation.context, continuation)
    // The block starts on the calling thread without dispatch. A returned value means it finished,
    // and COROUTINE_SUSPENDED means the continuation resumes later.
    coroutine.startUndispatched(coroutine, block)
}

/**
 * Ensures that the job of this scope is **active**.
 */
public fun CoroutineScope.ensureActive() {
    // Throws CancellationException when the job is no longer active. With no Job this does
    // nothing.
    coroutineContext.ensureActive()
}

/**
 * Returns `true` when the current [Job] is still active, or when the scope has no [Job].
 */
public val CoroutineScope.isActive: Boolean
    get() = coroutineContext[Job]?.isActive ?: true

/**
 * Adds the specified coroutine context to this scope, overriding existing elements in the current
 * scope's context with the corresponding keys.
 */
@Suppress("NOTHING_TO_INLINE")
public inline operator fun CoroutineScope.plus(context: CoroutineContext): CoroutineScope =
    ContextScope(coroutineContext + context)
