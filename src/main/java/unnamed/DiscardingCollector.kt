package unnamed

/**
 * Collecting into this runs the flow for its side effects only.
 */
object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Emitted values are discarded.
    }
}
