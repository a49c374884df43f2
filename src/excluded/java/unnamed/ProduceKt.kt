/*
 * Provides producer-coroutine helpers. awaitClose suspends a producer until its channel is closed
 * and then runs cleanup. b wires a new channel into a ProducerCoroutine, starts it, and hands it
 * back as the receiving end. c is b with suspending overflow, default start and no completion
 * handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Fails fast unless called directly in the producer's own coroutine, whose Job is the
    // ProducerScope itself.
    check(kotlin.coroutines.coroutineContext[Job.Key] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose {
                continuation.resume(Unit)
            }
        }
    } catch (th: Throwable) {
        // Cleanup also runs when the wait ends by cancellation or any other throwable, and it runs
        // before that throwable is rethrown.
        block()
        throw th
    }
    block()
}

internal fun <E> CoroutineScope.b(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    // With the defaults, capacity 0 and SUSPEND, this is a rendezvous channel: each send waits for
    // a matching receive.
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) {
        // The handler is registered before start, so it cannot miss a completion that happens
        // right away.
        coroutine.invokeOnCompletion(onCompletion)
    }
    coroutine.start(start, coroutine, block)
    // The coroutine is returned because it is also the receive side of the channel it wraps.
    return coroutine
}

internal fun <E> CoroutineScope.c(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    return b(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block)
}
