/*
 * Contract for an object whose enabled flag can be read and set.
 */
package unnamed

interface Toggleable {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
}
