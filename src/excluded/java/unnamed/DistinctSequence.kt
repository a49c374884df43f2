/*
 * Extensions returning a distinct-filtered x62; all of them end in distinctBy, which wraps the
 * receiver in cj1 unless it is already an nj6 or a matching cj1.
 */
package unnamed

private val IDENTITY_SELECTOR = { it: Any? -> it }
private val EQUALITY_CHECK = { a: Any?, b: Any? -> a == b }

fun <T> x62<T>.distinct(): x62<T> =
    if (this is nj6<*>) {
        this
    } else {
        distinctBy(IDENTITY_SELECTOR, EQUALITY_CHECK)
    }

fun <T> x62<T>.distinctWith(areEquivalent: (a: T, b: T) -> Boolean): x62<T> =
    distinctBy(IDENTITY_SELECTOR, areEquivalent as (Any?, Any?) -> Boolean)

fun <T> x62<T>.distinctBy(
    keySelector: (T) -> Any?,
    areEquivalent: (Any?, Any?) -> Boolean,
): x62<T> {
    if (this is cj1<*>) { // Return itself if already distinct by the same keySelector and areEquivalent
        // Reference comparison, so only the same function instances, such as the shared constants
        // above, reuse the receiver instead of wrapping again.
        if (this.b === keySelector && this.c === areEquivalent) {
            return this as x62<T>
        }
    }
    return cj1(this, keySelector, areEquivalent)
}
