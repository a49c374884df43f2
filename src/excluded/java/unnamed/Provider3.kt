/*
 * Fun interface with one method, so a lambda can supply a ProvidedItem on demand.
 */
package unnamed

fun interface Provider {
    fun get(): ProvidedItem
}
