/*
 * Memberless singleton; every reference to it is the same single instance.
 */
package unnamed

object EmptyObject
