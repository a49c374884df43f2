package unnamed

/**
 * Runnable that resumes [continuation] with [Unit] through [dispatcher].
 */
private class DispatchedResume(val dispatcher: CoroutineDispatcher,
                               val continuation: CancellableContinuation<Unit>): Runnable {
    /**
     * No value is carried; the continuation is always resumed with Unit.
     */
    override fun run() {
        continuation.resumeDispatched(dispatcher, Unit)
    }
}
