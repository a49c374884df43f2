package unnamed

/** A job that is completed explicitly, either with a value or with an exception. */
class CompletableDeferredJob<T>(parent: Job?) : CoroutineJobBase(true), DeferredAwait<T> {
    /**
     * Links to the parent at construction, before any value can be offered.
     */
    init {
        initParentJob(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    override fun offer(value: T): Boolean = makeCompleting(value)
    /**
     * Failures are wrapped in CompletedExceptionally to keep them apart from ordinary values.
     */
    override fun closeWithError(exception: Throwable): Boolean = makeCompleting(CompletedExceptionally(exception))
    override fun completesOnCancel(): Boolean = true
}
