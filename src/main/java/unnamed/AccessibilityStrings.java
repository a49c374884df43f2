package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class AccessibilityStrings {
    public static int accessibility_added = R.string.accessibility_added;
    public static int accessibility_button = R.string.accessibility_button;
    public static int accessibility_change_selection = R.string.accessibility_change_selection;
    public static int accessibility_removed = R.string.accessibility_removed;
    public static int accessibility_tap_confirm = R.string.accessibility_tap_confirm;
    public static int accessibility_tap_open = R.string.accessibility_tap_open;

    private AccessibilityStrings() {
    }
}
