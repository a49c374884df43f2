package unnamed

import kotlin.coroutines.Continuation

/** Resumes [continuation] with [Unit] when invoked. */
internal class ResumeOnCancel(
    private val continuation: Continuation<Unit>
) : AbstractAutoCloseable() {
    /**
     * The cause is ignored; the continuation always resumes successfully with Unit.
     */
    override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }
}
