package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A terminal operation on [Flow] that consumes all items in the flow without doing
 * anything with them.
 */
suspend fun Flow<*>.consumeFlow() {
    // Returns only once the flow completes or throws.
    collect(DiscardingCollector)
}

/**
 * Collects every item of [this] [Flow] and invokes [action] on each item emitted.
 */
suspend fun <T> Flow<T>.onEachCollect(
    action: suspend (value: T) -> Unit
) {
    // buffer(0) puts a rendezvous channel between producer and action, so each emission waits
    // until the action's side takes it.
    onEach(action).buffer(0).consumeFlow()
}

/**
 * Emits all of the elements from [flow] to `this` [FlowCollector].
 */
suspend fun <T> FlowCollector<T>.emitAllTo(flow: Flow<T>) {
    // Runs before collection starts, so it applies even when the flow emits nothing.
    cancelConsumed()
    flow.collect(this)
}

/**
 * Launches a new coroutine in [scope] to collect the given flow.
 */
fun <T> Flow<T>.launchInScope(scope: CoroutineScope): Job = scope.launch { consumeFlow() }
