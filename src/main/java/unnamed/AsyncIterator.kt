package unnamed

public interface AsyncIterator<out E> {
    /**
     * Only hasNext suspends, so any waiting happens there, not in next.
     */
    public suspend operator fun hasNext(): Boolean

    /**
     * Returns the next element in the iteration.
     * Should only be called when [hasNext] returns `true`.
     */
    public operator fun next(): E
}
