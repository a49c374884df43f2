/*
 * Fold step that keeps the first ThreadContextElement in a chain and ignores every later element.
 */
package unnamed

internal object FindUpdaterFunction : Function2<ThreadContextElement<*>?, ContextChain.ContextElement, ThreadContextElement<*>?> {
    override fun invoke(acc: ThreadContextElement<*>?, element: ContextChain.ContextElement): ThreadContextElement<*>? {
        if (acc != null) return acc
        return element as? ThreadContextElement<*>
    }
}
