package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class StringRes {
    public static int accessibility_add = R.string.accessibility_add;
    public static int accessibility_menu = R.string.accessibility_menu;
    public static int accessibility_remove = R.string.accessibility_remove;
    public static int accessibility_tap_open = R.string.accessibility_tap_open;
    public static int default_notification_channel_id = R.string.default_notification_channel_id;
    public static int err_connection = R.string.err_connection;
    public static int get_ready_to_fly = R.string.get_ready_to_fly;
    public static int settings_journey_update_desc = R.string.settings_journey_update_desc;
    public static int settings_show_journey_updates = R.string.settings_show_journey_updates;

    private StringRes() {
    }
}
