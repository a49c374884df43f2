/*
 * Turns cold flows into shared and state flows. configureSharing reads buffer size, overflow
 * policy and context from a fused flow, shareIn and stateIn build the mutable flow from that, and
 * launchSharing starts a coroutine that collects upstream into it. The returned wrapper keeps the
 * sharing job. Eagerly collects at once, Lazily waits for the first subscriber and then never
 * stops, and any other policy follows the command flow built from the subscriber count.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Wraps this flow with no sharing job attached.
 */
fun <T> MutableSharedFlow<T>.asSharedFlow(): SharedFlow<T> = JobBoundSharedFlow(this,null)

fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = JobBoundFlow(this,null)

fun <T> Flow<T>.configureSharing(replay: Int): BufferedFlowConfig<T> {
    // Pads the replay up to the default channel capacity: with a default of 64, replay 1 gives 63
    // extra slots and replay 100 gives 0.
    var extraBufferCapacity = replay.coerceAtLeast(Channel.CHANNEL_DEFAULT_CAPACITY) - replay
    (this as? FusedFlow<T>)?.let { fusedFlow->
        fusedFlow.upstream?.let { upstream->
            fusedFlow.capacity.let { capacity->
                if(capacity != Channel.OPTIONAL_CHANNEL && capacity != Channel.BUFFERED && capacity != Channel.RENDEZVOUS) {
                    // An explicit buffer size on the fused flow is used as the extra capacity.
                    extraBufferCapacity = capacity
                }else if(fusedFlow.onBufferOverflow == BufferOverflow.SUSPEND) {
                    // With SUSPEND overflow, only a rendezvous drops the padding; BUFFERED and
                    // OPTIONAL_CHANNEL keep the default padding.
                    if(capacity == Channel.RENDEZVOUS) {
                        extraBufferCapacity = 0
                    }
                }else{
                    // MutableSharedFlow rejects a non-SUSPEND overflow policy when replay and
                    // extra capacity are both zero, so one slot is added only when replay is zero.
                    extraBufferCapacity = if(replay == 0) 1 else 0
                }
                // Collects the fused flow's upstream in its context, so the shared flow's own
                // buffer takes over the fused flow's buffering.
                return BufferedFlowConfig(
                    upstream = upstream,
                    extraBufferCapacity = extraBufferCapacity,
                    onBufferOverflow =  fusedFlow.onBufferOverflow,
                    coroutineContext = fusedFlow.context
                )
            }
        }
    }
    // A flow that is not fused, or has no upstream, is collected as is, with suspending overflow
    // and no extra context.
    return BufferedFlowConfig(
        upstream = this,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow =  BufferOverflow.SUSPEND,
        coroutineContext = EmptyCoroutineContext
    )
}

private fun <T> CoroutineScope.launchSharing(
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T
): Job {
    // Policies other than Eagerly start undispatched, so subscriber watching is set up before
    // launch returns.
    return launch(context = context, start = if(started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED) {
        when {
            started == SharingStarted.Eagerly -> upstream.collect(shared)
            started == SharingStarted.Lazily -> {
                // Waits for the first subscriber; collection then never stops for this policy.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest {
                    // collectLatest cancels the running upstream collection whenever a new command
                    // arrives, so a STOP command ends it.
                    when {
                        it == SharingCommand.START -> upstream.collect(shared)
                        // shareIn passes NONE, which clears the replay cache; stateIn passes its
                        // initial value, which is emitted again instead.
                        it == SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if(initialValue === NONE) shared.resetReplayCache() else shared.tryEmit(initialValue)
                    }
                }
        }
    }
}

fun <T> SharedFlow<T>.onSubscription(action: suspend FlowCollector<T>.()-> Unit):SharedFlow<T> {
    return ActionSharedFlow(this,action)
}

fun <T> Flow<T>.shareIn(scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> {
    val config = configureSharing(replay)
    val shared = MutableSharedFlow<T>(replay, config.extraBufferCapacity, config.onBufferOverflow)
    // NONE is cast to T so that a stop-and-reset clears the replay cache rather than emitting a
    // value.
    val job = scope.launchSharing(config.coroutineContext, config.upstream, shared, started, NONE as T)
    return JobBoundSharedFlow(shared, job)
}

fun <T> Flow<T>.stateIn(scope: CoroutineScope,started: SharingStarted, initialValue: T): StateFlow<T> {
    // Buffer sizing assumes one replayed value, the one value a state flow holds.
    val config = configureSharing(1)
    val state = MutableStateFlow(initialValue)
    val job = scope.launchSharing(config.coroutineContext, config.upstream, state, started, initialValue)
    return JobBoundFlow(state,job)
}
