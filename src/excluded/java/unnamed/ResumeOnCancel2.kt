/*
 * On cancellation, reads the job's current state and resumes the wrapped continuation: with the
 * cause when the state is CompletedExceptionally, otherwise with the unwrapped state cast to T.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResumeOnCancel2<T>(private val continuation: CancellableContinuation2<T>) : AbstractJobHandle() {
    override fun onCancellation(cause: Throwable?) {
        val result = job.currentState()
        if (result is CompletedExceptionally) {
            continuation.resumeWithException(result.cause)
        } else {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(result.unwrapState() as T)
        }
    }
}
