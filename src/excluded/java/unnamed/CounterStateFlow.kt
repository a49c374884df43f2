package unnamed

/**
 * A shared flow that replays a single integer counter, which can be changed with [addDelta].
 */
class CounterStateFlow(initialValue: Int) : BufferedSharedFlow<Int>(
    replay = 1,
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
), DistinctMarker<Int> {

    init {
        tryEmit(initialValue)     // initial value
    }

    /**
     * The current value of the counter, read under the lock.
     */
    override val value: Int
        get() = synchronized(this) { lastReplayedValue() }

    /**
     * Reading and emitting under one lock keeps concurrent deltas from being lost. tryEmit never
     * fails because overflow drops the oldest value.
     */
    fun addDelta(delta: Int) = synchronized(this) {
        tryEmit(lastReplayedValue() + delta)
    }
}
