/*
 * Wraps a plain Executor as a dispatcher that can also run delayed work. Blocks go straight to the
 * executor, and delayed work uses the executor's own schedule only when it is a
 * ScheduledExecutorService; otherwise it goes to DelayFallback.delay. A rejected task cancels the
 * caller's ContextChain, and the work is then sent elsewhere rather than dropped. Equality and
 * hashing follow the identity of the wrapped executor.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class ExecutorDispatcher(
    public override val executor: Executor
) : CloseableDispatcher(), DelayScheduler {

    init {
        executor.requireExecutor()
    }

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: ContextChain,
    ): DisposeHandle {
        // A non-scheduling executor and a rejected schedule both leave future null, so both fall
        // through to DelayFallback.delay.
        val future = (executor as? ScheduledExecutorService)?.let {
            scheduleBlock(it, block, context, timeMillis)
        }

        return future?.let { FutureDisposeHandle(it) }
            ?: DelayFallback.delay.invokeOnTimeout(
                timeMillis,
                block,
                context
            )
    }

    fun handleRejectedTask(context: ContextChain, e: RejectedExecutionException) {
        context.cancelWith(newCancellationException("The task was rejected", e))
    }

    fun scheduleBlock(
        scheduledExecutor: ScheduledExecutorService,
        block: Runnable,
        context: ContextChain,
        timeMillis: Long
    ): ScheduledFuture<*>? =
        try {
            scheduledExecutor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            handleRejectedTask(context, e)
            null
        }

    /**
     * Plain Executor instances are left running; shutdown() stops new submissions but lets already
     * queued tasks finish.
     */
    public override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    /**
     * On rejection, the context is cancelled first, and the block still runs on
     * AnimationSpecs.mediumSpec.
     */
    override fun dispatch(context: ContextChain, block: Runnable) = try {
        val target = executor
        asDispatcher()
        target.execute(block)
    } catch (e: RejectedExecutionException) {
        asDispatcher()
        handleRejectedTask(context, e)
        AnimationSpecs.mediumSpec.dispatch(context, block)
    }

    /**
     * Compares by reference, matching identityHashCode below, so only dispatchers over the same
     * executor instance are equal.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun scheduleResume(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        val future = (executor as? ScheduledExecutorService)?.let {
            scheduleBlock(it, DispatchedResume(this, continuation), continuation.context, timeMillis)
        }
        // A null future means there was no scheduler or the task was rejected; either way the
        // resume is handed to the fallback delay.
        if (future != null) {
            continuation.cancelFutureOnCompletion(future)
        } else {
            DelayFallback.delay.scheduleResume(timeMillis, continuation)
        }
    }

    public override fun toString(): String = executor.toString()
}
