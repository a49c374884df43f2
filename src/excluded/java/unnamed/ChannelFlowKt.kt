/*
 * Exposes a receive channel as a flow and pumps a channel's elements into a collector. With
 * consume true the channel is cancelled once the loop stops; receiveAsFlow passes false and leaves
 * it open.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the channel as a flow that cancels the channel once collection ends.
 */
internal fun <T> ReceiveChannel<T>.consumeAsFlow(): Flow<T> = ChannelAsFlow(this, consume = true)

internal suspend fun <T> FlowCollector<T>.emitAllAndConsume(channel: ReceiveChannel<T>) =
    emitAllImpl(channel, consume = true)

internal suspend fun <T> FlowCollector<T>.emitAllImpl(channel: ReceiveChannel<T>, consume: Boolean) {
    ensureActive()
    var failure: Throwable? = null
    try {
        for (element in channel) emit(element)
    } catch (e: Throwable) {
        // Kept so the finally block cancels the channel with this error as the cause; it is then
        // rethrown unchanged.
        failure = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(failure)
    }
}

internal fun <T> ReceiveChannel<T>.receiveAsFlow(): Flow<T> = ChannelAsFlow(this, consume = false)
