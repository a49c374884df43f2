package unnamed;

import java.time.format.DateTimeFormatter;

/**
 * The time now, and the format in which the home screen shows when it was last refreshed.
 */
public final class TimeHelper {

    private TimeHelper() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static DateTimeFormatter getDisplayFormat() {
        return DateTimeFormatter.ofPattern("HH:mm");
    }
}
