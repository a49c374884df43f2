/*
 * Saves and restores the thread-local state of the ThreadContextElements in a ContextChain.
 * countThreadElements yields 0 for none, the element itself for one, or a count for more.
 * updateThreadContext2 turns that into NO_THREAD_ELEMENTS, the single element's old state, or a
 * ContextStack of old states. Its result must be passed as oldState to restoreThreadContext2 with
 * the same context.
 */
package unnamed

internal val NO_THREAD_ELEMENTS: Any = BracketedSymbol(name = "NO_THREAD_ELEMENTS")

internal val countAll: (Any?, ContextChain.ContextElement) -> Any? =
    ThreadCountFunction

internal val findOne: (ThreadContextElement<*>?, ContextChain.ContextElement) -> ThreadContextElement<*>? =
    FindUpdaterFunction

internal val updateState: (ContextStack, ContextChain.ContextElement) -> ContextStack =
    UpdateStateFunction

internal fun restoreThreadContext2(context: ContextChain, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState is ContextStack) {
        oldState.restore(context)
        return
    }

    // A plain old state means exactly one element was updated, so that element is found again and
    // restored.
    val threadState = context.fold(initial = null, operation = findOne)
    (threadState as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

internal fun countThreadElements(context: ContextChain): Any =
    context.fold(0, countAll)!!

internal fun updateThreadContext2(context: ContextChain, countOrElement: Any?): Any? {
    val countOrElement = countOrElement ?: countThreadElements(context)
    if (countOrElement === 0) {
        return NO_THREAD_ELEMENTS
    }
    if (countOrElement is Int) {
        return context.fold(initial = ContextStack(context, countOrElement), operation = updateState)
    }
    return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
}
