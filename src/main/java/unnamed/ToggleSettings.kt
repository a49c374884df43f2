/*
 * Declares two read-write flags, enabled and dismissed, for an implementing toggle to keep.
 */
package unnamed

interface ToggleSettings {
    var isEnabled: Boolean
    var isDismissed: Boolean
}
