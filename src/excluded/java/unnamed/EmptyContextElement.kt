/*
 * Singleton context element that serves as its own key in ExecutionContext.
 */
package unnamed

public object EmptyContextElement : ExecutionContext.ContextElement, ExecutionContext.ContextKey<EmptyContextElement> {
    public override val key: ExecutionContext.ContextKey<*>
        get() = this

}
