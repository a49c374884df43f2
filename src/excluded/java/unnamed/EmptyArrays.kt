/*
 * Holds one shared empty array, exposed to Java as a static field.
 */
package unnamed

@JvmField
val empty: Array<a43<*>> = arrayOf()
