package unnamed;

/**
 * When the "new version available" prompt was last shown, in epoch milliseconds; 0 means never.
 */
public class UpdatePromptPrefs {

    public static String lastShownTimeKey = "UPDATE_PROMPT_LAST_SHOWN_TIME";

    public static long getLastShownTime() {
        return AppPreferences.getLong(lastShownTimeKey, 0L);
    }

    public static void setLastShownTime(long time) {
        AppPreferences.putLong(lastShownTimeKey, time);
    }
}
