/*
 * Attaches suspending R-returning blocks to clauses, passing a value for valued clauses.
 */
package unnamed

public interface ResultBuilder<R> {

    public fun Clause.onClause(block: suspend () -> R)

    public fun <Q> ValueClause<Q>.onClause(block: suspend (Q) -> R)
}
