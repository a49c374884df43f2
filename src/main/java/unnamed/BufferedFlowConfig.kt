/*
 * Bundles an upstream flow with its extra buffer capacity, overflow policy and coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class BufferedFlowConfig<T>(
    public val upstream: Flow<T>,
    public val extraBufferCapacity: Int,
    public val onBufferOverflow: BufferOverflow,
    public val context: CoroutineContext,
)
