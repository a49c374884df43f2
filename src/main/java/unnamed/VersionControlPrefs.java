package unnamed;

/**
 * Class to manage Version Control
 */
public class VersionControlPrefs {

    public static String versionControlKey = "VERSION_CONTROL";

    public static void disable() {
        AppPreferences.putBoolean(versionControlKey, false);
    }

    public static void enable() {
        AppPreferences.putBoolean(versionControlKey, true);
    }

    /**
     * Indicates from the stored preference whether version control is enabled; a missing
     * preference counts as enabled.
     */
    public static boolean isEnabled() {
        // Any exception while reading the preference is logged and counts as not enabled.
        try {
            // The missing-key check runs first, so an unset preference never reaches getBoolean.
            if (!AppPreferences.hasKey(versionControlKey))
                return true;
            return !AppPreferences.getBoolean(versionControlKey,false);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }
}
