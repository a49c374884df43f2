/*
 * Operations a select exposes to its clauses: setting a registration-phase result, attempting to
 * select a clause, attaching handles to dispose, and its coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface SelectInstance<R> {
    public fun selectInRegistrationPhase(internalResult: Any?)
    public fun trySelectClause(clauseObject: Any, result: Any?): Boolean
    public fun disposeOnSelect(disposableHandle: Disposable2)
    public val context: CoroutineContext
}
