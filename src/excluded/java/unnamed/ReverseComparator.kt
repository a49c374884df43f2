/*
 * Sorts in descending order by calling b.compareTo(a); reversed() returns NaturalOrderComparator.
 */
package unnamed

object ReverseComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
