/*
 * Fold step that updates each ThreadContextElement on the stack's context and pushes it with the
 * old value it returns.
 */
package unnamed

internal object UpdateStateFunction : Function2<ContextStack, ContextChain.ContextElement, ContextStack> {
    override fun invoke(state: ContextStack, element: ContextChain.ContextElement): ContextStack {
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            state.push(element, oldValue)
        }
        return state
    }
}
