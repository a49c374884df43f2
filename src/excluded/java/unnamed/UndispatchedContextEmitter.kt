package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// Emits each value to the downstream collector in the emit context without dispatching
internal class UndispatchedContextEmitter<T>(
    downstream: FlowCollector<T>,
    emitContext: CoroutineContext
) : FlowCollector<T> {
    private val context = emitContext
    /**
     * Computed once here and reused for every emission instead of being recomputed per value.
     */
    private val contextState = threadContextElements(context)

    // The lambda is created once and reused for every emitted value
    private val emitBlock: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        // The downstream emit runs in the emit context without a dispatch, so it stays on the
        // current thread.
        withContextUndispatched(context, value, contextState, emitBlock)
    }
}
