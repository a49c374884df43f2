package unnamed;

/**
 * Holds colours resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ColorRes2 {
    public static int dl_accent_secondary = R.color.dl_accent_secondary;
    public static int dl_alert_pink = R.color.dl_alert_pink;
    public static int dl_clickable_state_secondary = R.color.dl_clickable_state_secondary;
    public static int dl_confirmation_green = R.color.dl_confirmation_green;
    public static int dl_grey = R.color.dl_grey;
    public static int dl_grey_25 = R.color.dl_grey_25;
    public static int dl_grey_50 = R.color.dl_grey_50;
    public static int dl_highlightBlue_baseGrey50 = R.color.dl_highlightBlue_baseGrey50;

    private ColorRes2() {
    }
}
