package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class DrawableRes {
    public static int ic_navigation_menu = R.drawable.ic_navigation_menu;
    public static int icon_info_24 = R.drawable.icon_info_24;
    public static int notification_icon = R.drawable.notification_icon;

    private DrawableRes() {
    }
}
