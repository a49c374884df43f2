package unnamed

/**
 * Analogous to a Java [Runnable].
 */
public interface Refreshable {
    /**
     * A single suspending action with no arguments or result.
     */
    public suspend fun execute()
}
