/*
 * Infix shorthand for building a Pair, written as a pairOf b.
 */
package unnamed

infix fun <A, B> A.pairOf(that: B) = Pair(this, that)
