/*
 * Contract for an object that exposes read-only flags such as saved, primary, enabled and locked,
 * along with a writable label and visibility. Separate setters change the selected, expanded,
 * checked, tracking, notification, highlight and read-only states, and none of these has a
 * matching readable property here.
 */
package unnamed

public interface PreferenceToggles {
    public val isSaved: Boolean
    public val isPrimary: Boolean
    public val isExpandable: Boolean
    public var label: String
    public val isActive: Boolean
    public var isVisible: Boolean
    public val isEnabled: Boolean
    public val isLocked: Boolean
    public val isDismissible: Boolean

    public fun setSelected(selected: Boolean)
    public fun setExpanded(expanded: Boolean)
    public fun setChecked(checked: Boolean)
    public fun setTrackingEnabled(enabled: Boolean)
    public fun setNotificationsEnabled(enabled: Boolean)
    public fun setHighlighted(highlighted: Boolean)
    public fun setReadOnly(readOnly: Boolean)
}
