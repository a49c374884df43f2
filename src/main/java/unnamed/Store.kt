/*
 * Holds a screen's state and a queue of one-off side effects, both changed through suspending
 * blocks launched on the given scope. The optional creation block runs once, on the first
 * collection of either the state or the side effects. The state flow and the side-effect flow
 * share one subscription counter.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class Store<STATE : Any, SIDE_EFFECT>(
    private val scope: CoroutineScope,
    initialState: STATE,
    private val subscribedCounter: LifecycleHandler = DelayingSubscribedCounter(
        scope,
        100
    ),
    private val onCreate: suspend Store<STATE, SIDE_EFFECT>.() -> Unit = {}
) {

    // Guards the creation block so that it is launched at most once, even if both flows are first
    // collected at the same time.
    private val started = AtomicBoolean(false)

    private val stateFlow = MutableStateFlow(initialState)

    val state: StateFlow<STATE> = stateFlow
        .withSubscriptionCounter(subscribedCounter)
        .onSubscribe {
            runOnCreate()
        }

    // The buffered channel lets a sender suspend only when the buffer is full. Through
    // receiveAsFlow, each event goes to a single collector.
    private val sideEffectChannel = Channel<SIDE_EFFECT>(Channel.BUFFERED)

    // Collecting side effects also starts the onCreate block.
    val sideEffect: Flow<SIDE_EFFECT> = flow {
        runOnCreate()
        emitAll(sideEffectChannel.receiveAsFlow().shareWithSubscriptionCounter(subscribedCounter))
    }

    // Every intent runs on this dispatcher instead of the scope's own dispatcher.
    private var job: CoroutineDispatcher = Dispatchers.Default

    fun intent(transform: suspend Store<STATE, SIDE_EFFECT>.() -> Unit) {
        scope.launch(job) {
            transform()
        }
    }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        stateObserver: (suspend (STATE) -> Unit)? = null,
        sideEffectObserver: (suspend (SIDE_EFFECT) -> Unit)? = null,
        lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    ) {
        // Collection stops when the lifecycle falls below the given state and starts again when it
        // returns to it.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
                if (stateObserver != null) {
                    launch {
                        state.collect {
                            stateObserver(it)
                        }
                    }
                }
                if (sideEffectObserver != null) {
                    launch {
                        sideEffect.collect {
                            sideEffectObserver(it)
                        }
                    }
                }
            }
        }
    }

    suspend fun postSideEffect(event: SIDE_EFFECT) {
        return sideEffectChannel.send(event)
    }

    // The update may retry the reducer when writes race, so the reducer can run more than once.
    fun reduce(reducer: STATE.() -> STATE) {
        stateFlow.update(reducer)
    }

    private fun runOnCreate() {
        if (started.compareAndSet(false, true)) {
            intent { onCreate(this) }
        }
    }
}
