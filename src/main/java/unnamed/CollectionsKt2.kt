/*
 * Sorts mutable lists in place, skipping the call when they have fewer than two elements.
 */
package unnamed

fun <T : Comparable<T>> MutableList<T>.sort() {
    if (size > 1) java.util.Collections.sort(this)
}

fun <T> MutableList<T>.sortWith(comparator: java.util.Comparator<in T>) {
    if (size > 1) java.util.Collections.sort(this, comparator)
}
