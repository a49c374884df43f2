/*
 * Extension functions that expose the JobScopes and FutureCancellation operations as members of
 * ContextChain, ScopeJob and CancellableTask. Each one only forwards its receiver and arguments,
 * so all behaviour lives in those two objects.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future

fun ContextChain.isContextActive(): Boolean = JobScopes.isContextActive(this)

fun ScopeJob.ensureScopeActive() = JobScopes.ensureScopeActive(this)

fun ContextChain.ensureContextActive() = JobScopes.ensureContextActive(this)

fun CancellableTask<*>.cancelFutureOnCompletion(future: Future<*>) = FutureCancellation.cancelFutureOnCompletion(this, future)

suspend fun ScopeJob.joinScope() = JobScopes.joinScope(this)

/**
 * Message and cause default to null and are passed on unchanged.
 */
fun ScopeJob.cancelScopeWith(message: String? = null, cause: Throwable? = null) = JobScopes.cancelScopeWith(this, message, cause)

fun ContextChain.cancelWith(exception: CancellationException? = null) = JobScopes.cancelWith(this, exception)

fun ScopeJob.attachTo(handle: Disposable2): Disposable2 = JobScopes.attachTo(this, handle)

/**
 * The defaults are start true, immediate false and no completion callback; all are forwarded as
 * given.
 */
fun ScopeJob.launchScope(
    start: Boolean = true,
    immediate: Boolean = false,
    onComplete: CompletionCallback? = null
): Disposable2 = JobScopes.launchScope(this, start, immediate, onComplete)

fun ContextChain.scopeOf(): ScopeJob = JobScopes.scopeOf(this)

/**
 * A top-level function rather than an extension; with no parent given, null is passed.
 */
fun asDisposable(parent: ScopeJob? = null): CompletableScopeJob = JobScopes.asDisposable(parent)
