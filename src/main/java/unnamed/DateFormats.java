package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the booking, payment, upgrade and timeline screens: what the services send and
 * expect, and what the screens show. Each call returns a new format, as SimpleDateFormat is not
 * thread-safe.
 */
public class DateFormats {
    private DateFormats() {
    }

    /**
     * ISO date, such as "2024-05-01"; parsing reads the date at the start of a date-time.
     */
    public static SimpleDateFormat getApiDateFormat() {
        return DateUtils2.isoDateFormat();
    }

    public static SimpleDateFormat getDateFormat() {
        return getApiDateFormat();
    }

    public static SimpleDateFormat getBirthDateInputFormat() {
        return getApiDateFormat();
    }

    public static SimpleDateFormat getBirthDateParser() {
        return getBirthDateInputFormat();
    }

    /**
     * Date of birth as the booking services take it, such as "2024-05-01T00:00:00".
     */
    public static SimpleDateFormat getBirthDateOutputFormat() {
        return DateUtils2.defaultDateTimeFormat();
    }

    public static SimpleDateFormat getBirthDateFormatter() {
        return getBirthDateOutputFormat();
    }

    /**
     * Local date and time, such as "2024-05-01T10:30:00".
     */
    public static SimpleDateFormat getDateTimeFormat() {
        return DateUtils2.defaultDateTimeFormat();
    }

    public static SimpleDateFormat getServerDateFormat() {
        return getDateTimeFormat();
    }

    /**
     * Date and minute of a scheduled time, such as "2024-05-01T10:30"; seconds or an offset
     * after it are ignored when parsing.
     */
    public static SimpleDateFormat getParseFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.UK);
    }

    public static SimpleDateFormat getMatchFormat() {
        return getParseFormat();
    }

    /**
     * Date as the screens show it, such as "01 May 2024".
     */
    public static SimpleDateFormat getDisplayDateFormat() {
        return DateUtils2.dayMonthYearFormat();
    }

    public static SimpleDateFormat getDisplayTimeFormat() {
        return DateUtils2.timeFormat();
    }

    public static SimpleDateFormat getTimeFormat() {
        return getDisplayTimeFormat();
    }

    /**
     * Card start or expiry month as it is typed and shown, such as "05/27".
     */
    public static SimpleDateFormat getCardDateFormat() {
        return new SimpleDateFormat("MM/yy", Locale.UK);
    }

    public static SimpleDateFormat getCardDateInputFormat() {
        return getCardDateFormat();
    }

    public static SimpleDateFormat getCardDateParser() {
        return getCardDateFormat();
    }

    /**
     * Card month as the payment services take it, such as "2027-05".
     */
    public static SimpleDateFormat getCardDateOutputFormat() {
        return new SimpleDateFormat("yyyy-MM", Locale.UK);
    }

    public static SimpleDateFormat getCardDateFormatter() {
        return getCardDateOutputFormat();
    }
}
