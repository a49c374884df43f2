package unnamed

/**
 * A handle through which a child is linked to its parent.
 */
@ExperimentalMarker
public interface ChildHandle : Disposable2 {
    /**
     * Called by the child when it is cancelled with [cause].
     */
    fun childCancelled(cause: Throwable): Boolean

    /**
     * Returns a parent of this child.
     */
    public val parent: Job?
}
