/*
 * Functional interface that takes two arguments and returns one result, so a lambda can stand in
 * for it.
 */
package unnamed

fun interface BiFunction<in P1, in P2, out R> : FunctionBase<R> {

    fun invoke(p1: P1, p2: P2): R

}
