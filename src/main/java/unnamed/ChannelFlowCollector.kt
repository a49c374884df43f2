package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted value to a channel, suspending whenever send suspends, for example when
 * its buffer is full.
 */
internal class ChannelFlowCollector<T>(private val channel: SendChannel<T>): FlowCollector<T> {
    override suspend fun emit(value: T) { channel.send(value) }
}
