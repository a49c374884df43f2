package unnamed

/**
 * A stream of values that are delivered to a [FlowCollector].
 */
public interface Flow<out T> {
    /**
     * Collects the values of this flow into the given [collector].
     */
    public suspend fun collect(collector: FlowCollector<T>)
}
