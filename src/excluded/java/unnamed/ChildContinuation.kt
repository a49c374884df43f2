package unnamed

/**
 * Cancels [child] with the cancellation cause taken from [job] when invoked.
 */
internal class ChildContinuation(
    @JvmField val child: CancellableContinuationImpl<*>
) : JobNode() {
    /**
     * The cause argument is ignored; the cause always comes from job.
     */
    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.getContinuationCancellationCause(job))
    }
}
