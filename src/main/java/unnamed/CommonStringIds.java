package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class CommonStringIds {
    public static int accessibility_button = R.string.accessibility_button;

    private CommonStringIds() {
    }
}
