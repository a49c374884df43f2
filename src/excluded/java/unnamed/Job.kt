/*
 * Declares a cancellable unit of work stored in a coroutine context under its companion Key. It
 * exposes its parent and children, start, cancel, suspending join, active and completed flags, and
 * completion callbacks that return a Disposable.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<Job>

    val parent: Job?

    val children: IterableSource<Job>

    fun attachChild(child: ParentJobScope): ChildHandle

    fun cancel(cause: CancellationException? = null)

    suspend fun join()

    val isActive: Boolean
    val isCompleted: Boolean

    fun start(): Boolean

    fun invokeOnCompletion(handler: (Throwable) -> Unit): Disposable

    fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable) -> Unit,
    ): Disposable

    val cancellationException: CancellationException
}
