/*
 * Fold step starting from 0 over a chain: the first ThreadContextElement returns that element, the
 * second gives 2 and the third gives 3.
 */
package unnamed

internal object ThreadCountFunction : Function2<Any?, ContextChain.ContextElement, Any?> {
    override fun invoke(acc: Any?, element: ContextChain.ContextElement): Any? {
        if (element is ThreadContextElement<*>) {
            val oneMore = acc as? Int ?: 1
            return if (oneMore == 0) element else oneMore + 1
        }
        return acc
    }
}
