/*
 * Validates buffer requests and maps them onto channel-backed flow operators. buffer checks the
 * capacity and overflow pair, rewrites the conflated case, then either fuses into an existing
 * FusibleFlow or wraps the flow in ChannelFlowOperatorImpl. conflate is buffer(-1), and flowOn
 * rejects a context that holds a Job before fusing or wrapping.
 */
package unnamed

// Capacity -2 stands for BUFFERED, -1 for CONFLATED.
public fun <T> Flow<T>.buffer(capacity: Int = -2, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow<T> {
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }

    require(capacity != -1 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }

    // desugar CONFLATED -> (0, DROP_OLDEST)
    val capacity2 = if (capacity == -1) 0 else capacity
    // Example: capacity -1 with SUSPEND becomes (0, DROP_OLDEST); capacity 5 with DROP_LATEST
    // passes through unchanged.
    val onBufferOverflow2 = if (capacity == -1) BufferOverflow.DROP_OLDEST else onBufferOverflow

    return (this as? FusibleFlow<T>)?.fuse(capacity = capacity2, onBufferOverflow = onBufferOverflow2) ?:
    ChannelFlowOperatorImpl(this, capacity = capacity2, onBufferOverflow = onBufferOverflow2)
}

internal fun checkFlowContext(context: CoroutineContext) {
    val job = context.get(Job)
    require(job ==  null) {
        "Flow context cannot contain job in it. Had $context"
    }
}

public fun <T> Flow<T>.conflate(): Flow<T> = buffer(-1)

fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    checkFlowContext(context)
    return when {
        // An empty context changes nothing, so the same flow object is returned.
        context == EmptyCoroutineContext -> this
        this is FusibleFlow -> fuse(context)
        else -> ChannelFlowOperatorImpl(this, context)
    }
}
