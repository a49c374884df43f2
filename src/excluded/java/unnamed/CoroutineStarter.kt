package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

object CoroutineStarter {
    /**
     * Resumes [completion] with [e] as a failure, then rethrows [e].
     *
     * @param completion the continuation to fail
     * @param e the failure
     */
    fun resumeWithException(completion: Continuation<*>, e: Throwable) {
        // Completion is failed first, then the caller also receives the same exception.
        completion.resumeWith(Result.failure(e))
        throw e
    }

    /**
     * Resumes this continuation with [Unit] through its interceptor, cancellably.
     *
     * @param fatalCompletion receives any failure thrown while resuming
     */
    fun Continuation<Unit>.startSuspendUnit(fatalCompletion: Continuation<*>) {
        try {
            // Intercepting sends the resume through the continuation's dispatcher instead of
            // running it inline.
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // A failure here goes to fatalCompletion, not to this continuation, and is rethrown.
            resumeWithException(fatalCompletion, e)
        }
    }

    /**
     * Creates a coroutine from this block with [receiver] and starts it cancellably.
     *
     * @param receiver the receiver of the block
     * @param completion coroutine completion; also receives any failure thrown while starting
     * @param onCancellation passed on to the cancellable resume
     */
    fun <R, T> (suspend R.() -> T).startCoroutineWithCancellation(receiver: R, completion: Continuation<T>,
                                              onCancellation: ((cause: Throwable) -> Unit)? = null): Unit =
                                                  try {
                                                      // The coroutine is created unintercepted, then
                                                      // wrapped so its first step runs on the completion's
                                                      // dispatcher.
                                                      createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
                                                  } catch (e: Throwable) {
                                                      // Failure while starting completes the coroutine
                                                      // exceptionally and is rethrown to the caller.
                                                      CoroutineStarter.resumeWithException(completion, e)
                                                  }
}
