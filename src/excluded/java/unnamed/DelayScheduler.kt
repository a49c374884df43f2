/*
 * Abstracts delayed work: implementers must resume a suspended continuation after the given
 * milliseconds, while delayed blocks go to defaultDelay unless overridden.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

interface DelayScheduler {
    fun scheduleResume(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>,
    )

    // Falls back to the default delay implementation.
    fun invokeAfterDelay(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): Disposable2 = defaultDelay.invokeAfterDelay(timeMillis, block, context)
}
