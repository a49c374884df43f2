/*
 * Marks a type that exposes a read-only text title.
 */
package unnamed

interface Titled {
    val title: String
}
