package unnamed

/**
 * Thread context element that can create a new element of its own type and
 * combine itself with an element that overwrites it.
 */
interface OverwritableElement<S> : ThreadContextElement<S> {
    /** Creates a new element of this type. */
    fun copy(): OverwritableElement<S>

    /** Combines this element with [overwritingElement] into a context. */
    fun overwrite(overwritingElement: ContextElementFactory.ContextNode): ContextElementFactory
}
