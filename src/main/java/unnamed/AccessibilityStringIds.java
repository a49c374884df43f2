package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class AccessibilityStringIds {
    public static int accessibility_open = R.string.accessibility_open;

    private AccessibilityStringIds() {
    }
}
