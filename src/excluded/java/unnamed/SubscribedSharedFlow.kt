/*
 * Wraps a ValuesFlow: snapshot passes straight through, and each collect goes through a
 * SubscribedFlowCollector built from the collector and action.
 */
package unnamed

class SubscribedSharedFlow<T>(
    private val sharedFlow: ValuesFlow<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : ValuesFlow<T> { // lightweight flow wrapper

    override fun snapshot(): List<T> = sharedFlow.snapshot()

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        sharedFlow.collect(SubscribedFlowCollector(collector, action))
    }
}
