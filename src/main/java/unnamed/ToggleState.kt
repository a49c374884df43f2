/*
 * Reports whether something is expanded and whether it is enabled.
 */
package unnamed

interface ToggleState {
    fun isExpanded(): Boolean
    fun isEnabled(): Boolean
}
