package unnamed;

/**
 * Decides whether the What's New screen is due: once for each app version.
 */
public class WhatsNewHelper {

    public static final String whatsNewVersionKey = "WHATS_NEW_SHOWN_VERSION";

    public static boolean shouldShowWhatsNew() {
        return !AppInfo.getVersionName().equals(AppPreferences.getString(whatsNewVersionKey, ""));
    }

    public static void markWhatsNewShown() {
        AppPreferences.putString(whatsNewVersionKey, AppInfo.getVersionName());
    }
}
