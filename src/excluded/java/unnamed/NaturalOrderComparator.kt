/*
 * Orders comparables by their own compareTo; reversed() returns the ReverseComparator object.
 */
package unnamed

object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseComparator
}
