package unnamed;

import java.util.Collections;

/**
 * The older home screen's helpers: its caught exceptions and its persisted counters.
 */
public class AppHelper {

    /** Logs a caught exception through the app's reporter, saying whether it was fatal. */
    public static void handleException(Exception exception, boolean fatal) {
        ErrorLogger.logExceptionWithContext(exception, Collections.singletonMap("fatal", String.valueOf(fatal)));
    }

    /** Adds the amount to the counter kept under the key (0 before its first count). */
    public static void incrementCounter(String key, int amount) {
        AppPreferences.putInt(key, AppPreferences.getInt(key, 0) + amount);
    }
}
