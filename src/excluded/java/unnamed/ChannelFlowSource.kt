/*
 * Wraps an upstream flow as a channel-flow operator that passes its values through unchanged and
 * collects that flow directly.
 */
package unnamed

internal class ChannelFlowSource<T>(
  flow: Flow<T>,
  context: CoroutineContext = EmptyCoroutineContext,
  capacity: Int = Channel.OPTIONAL_CHANNEL,
  onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
  /**
   * Rebuilds around the same upstream flow with the new context, capacity and overflow settings.
   */
  override fun create(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
  ): ChannelFlow<T> = ChannelFlowSource(flow, context, capacity, onBufferOverflow)

  override fun dropChannelOperators(): Flow<T> = flow

  override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
