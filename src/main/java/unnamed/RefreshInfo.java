package unnamed;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * When the home screen's data was last refreshed, shown to the user as a pull refresh starts.
 * The time is null when the service has never answered.
 */
public class RefreshInfo {

    private final LocalDateTime time;
    private final DateTimeFormatter format;

    public RefreshInfo(LocalDateTime time, DateTimeFormatter format) {
        this.time = time;
        this.format = format;
    }

    /** A time in milliseconds; 0 means never. */
    public RefreshInfo(long timeMillis, DateTimeFormatter format) {
        this(timeMillis == 0 ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(timeMillis), ZoneId.systemDefault()), format);
    }

    public LocalDateTime getTime() {
        return time;
    }

    /** The time in the display format; empty when there is none. */
    public String getText() {
        return time == null ? "" : time.format(format);
    }
}
