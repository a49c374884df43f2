package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class NotificationDrawables {
    public static int notification_icon = R.drawable.notification_icon;
    public static int notification_large_icon = R.drawable.notification_large_icon;

    private NotificationDrawables() {
    }
}
