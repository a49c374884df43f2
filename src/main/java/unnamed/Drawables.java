package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Drawables {
    public static int action_close_blue = R.drawable.action_close_blue;
    public static int button_action_secondary_disabled = R.drawable.button_action_secondary_disabled;
    public static int button_action_secondary_normal = R.drawable.button_action_secondary_normal;
    public static int button_normal = R.drawable.button_normal;
    public static int plane_white = R.drawable.plane_white;
    public static int progress_bar = R.drawable.progress_bar;

    private Drawables() {
    }
}
