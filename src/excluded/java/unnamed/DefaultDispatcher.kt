package unnamed

internal object DefaultDispatcher : SchedulerDispatcher(
    CORE_POOL_SIZE,
    MAX_POOL_SIZE,
    IDLE_WORKER_KEEP_ALIVE_NS,
    DEFAULT_SCHEDULER_NAME
) {
    override fun close() {
        // Closing this dispatcher always throws.
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Validation runs before the shortcut, so invalid values fail even when they would
        // otherwise return this.
        checkParallelism(parallelism)
        // A limit at or above the core pool size does not restrict anything
        if (parallelism >= CORE_POOL_SIZE) {
            return this
        }
        return super.limitedParallelism(parallelism)
    }

    override fun toString(): String = "Dispatchers.Default"
}
