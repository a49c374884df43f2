/*
 * Contract for applying an update of type T, returning nothing.
 */
package unnamed

interface Applier<T> {
    fun apply(update: T)
}
