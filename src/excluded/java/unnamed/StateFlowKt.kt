package unnamed

internal val NONE: Symbol = Symbol("NONE")

internal val PENDING: Symbol = Symbol("PENDING")

@Suppress("FunctionName")
public fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = StateFlowImpl(value ?: NULL)

// A state flow already behaves like these buffer settings, so it is returned unchanged
public fun <T> StateFlow<out T>.buffered(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
    // Any other capacity or overflow policy is passed to fuseFlow.
    return if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
        this
    } else {
        fuseFlow(context, capacity, onBufferOverflow)
    }
}
