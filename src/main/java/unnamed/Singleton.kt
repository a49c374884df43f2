/*
 * Declares an empty internal object with no state or members.
 */
package unnamed

internal object Singleton {}
