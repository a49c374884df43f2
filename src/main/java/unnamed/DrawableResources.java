package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class DrawableResources {
    public static int button_action_secondary_disabled = R.drawable.button_action_secondary_disabled;
    public static int button_action_secondary_normal = R.drawable.button_action_secondary_normal;
    public static int dl_ic_tick_s = R.drawable.dl_ic_tick_s;
    public static int dl_separator_grey_10_blue_10 = R.drawable.dl_separator_grey_10_blue_10;
    public static int white_border_transparent_top = R.drawable.white_border_transparent_top;

    private DrawableResources() {
    }
}
