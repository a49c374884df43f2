package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A view model's state and one-off side effects. Work runs in intents launched in [scope]; inside
 * them reduce replaces the state and postSideEffect queues an effect for the view. onCreate runs
 * once, on the first intent or observe, so the view model is fully built before it starts.
 * Effects posted while no view observes wait in the queue until one does.
 */
class StateStore<S : Any, SE : Any>(
    private val scope: CoroutineScope,
    initialState: S,
    private val onCreate: suspend StateStore<S, SE>.() -> Unit,
) {
    private val mutableState = MutableStateFlow(initialState)
    private val sideEffects = Channel<SE>(Channel.BUFFERED)
    private val created = AtomicBoolean(false)

    val state: StateFlow<S> = mutableState.asStateFlow()

    private fun start() {
        if (created.compareAndSet(false, true)) {
            scope.launch { onCreate() }
        }
    }

    fun intent(block: suspend StateStore<S, SE>.() -> Unit): Job {
        start()
        return scope.launch { block() }
    }

    suspend fun reduce(reducer: S.() -> S) {
        mutableState.update { it.reducer() }
    }

    suspend fun postSideEffect(sideEffect: SE) {
        sideEffects.send(sideEffect)
    }

    /**
     * Delivers states and effects to the view while [lifecycleOwner] is at least started.
     */
    fun observe(
        lifecycleOwner: LifecycleOwner,
        onState: (S) -> Unit,
        onSideEffect: (SE) -> Unit,
    ) {
        start()
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { state.collect { onState(it) } }
                launch { sideEffects.receiveAsFlow().collect { onSideEffect(it) } }
            }
        }
    }
}
