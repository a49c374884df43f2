package unnamed;

import com.ba.mobile.common.model.bookings.local.FlightSegment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the older screens and messages. Formats and calculations that DateUtils2 also
 * holds are handed on to it; here the current time is a number of milliseconds.
 */
public class DateUtils {
    /**
     * Shown where a value is unknown.
     */
    private static final String UNKNOWN_VALUE = "--";

    private DateUtils() {
    }

    public static long now() {
        return DateUtils2.nowMillis();
    }

    public static long nowMillis() {
        return now();
    }

    public static long getCurrentTimeMillis() {
        return now();
    }

    public static long getCurrentTime() {
        return now();
    }

    /**
     * Start of the current day in the default zone, in milliseconds.
     */
    public static long today() {
        return DateUtils2.startOfDayCalendar().getTimeInMillis();
    }

    public static Date getCurrentDate() {
        return DateUtils2.now();
    }

    public static Date nowInZone(TimeZone timeZone) {
        return DateUtils2.nowInZone(timeZone);
    }

    public static Calendar getCalendar() {
        return DateUtils2.getCurrentCalendar();
    }

    public static Calendar getNow() {
        return getCalendar();
    }

    public static Calendar getCalendar(TimeZone timeZone) {
        return DateUtils2.getCurrentCalendarInZone(timeZone);
    }

    public static Calendar getCurrentCalendarInZone(TimeZone timeZone) {
        return DateUtils2.getCurrentCalendarInZone(timeZone);
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    public static ZoneId getZone() {
        return ZoneId.systemDefault();
    }

    public static String getUnknownValue() {
        return UNKNOWN_VALUE;
    }

    public static boolean isBefore(Calendar calendar, Calendar other) {
        return calendar.before(other);
    }

    public static Date addDays(Date date, int days) {
        return DateUtils2.addDays(date, days);
    }

    /**
     * ISO date, such as "2024-05-01". Parsing reads the date at the start of a longer date-time.
     */
    public static SimpleDateFormat isoDateFormat() {
        return DateUtils2.isoDateFormat();
    }

    public static SimpleDateFormat getIsoDateFormat() {
        return isoDateFormat();
    }

    public static SimpleDateFormat getDateFormat() {
        return isoDateFormat();
    }

    public static SimpleDateFormat getApiDateFormat() {
        return isoDateFormat();
    }

    /**
     * Local date and time without a zone, such as "2024-05-01T10:30:00".
     */
    public static SimpleDateFormat defaultDateTimeFormat() {
        return DateUtils2.defaultDateTimeFormat();
    }

    public static SimpleDateFormat getServiceDateTimeFormat() {
        return defaultDateTimeFormat();
    }

    public static SimpleDateFormat getDateTimeFormatWithoutTimezone() {
        return defaultDateTimeFormat();
    }

    /**
     * Date and time with the zone offset, such as "2024-05-01T10:30:00+01:00" or "...Z".
     */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.UK);
    }

    /**
     * Time part of the departure key stored with tracked flights: with the ISO date and "T" it
     * reads back with defaultDateTimeFormat, as the tracked flights' readers parse it.
     */
    public static SimpleDateFormat dbDateFormat() {
        return new SimpleDateFormat("HH:mm:ss", Locale.UK);
    }

    public static SimpleDateFormat dayMonthYearFormat() {
        return DateUtils2.dayMonthYearFormat();
    }

    public static SimpleDateFormat weekdayFormat() {
        return DateUtils2.weekdayFormat();
    }

    public static SimpleDateFormat shortSlashDateFormat() {
        return DateUtils2.shortSlashDateFormat();
    }

    public static String formatDateTimeRange(String dateTime, SimpleDateFormat dateFormat, SimpleDateFormat timeFormat, String separator) {
        return DateUtils2.formatDateTimeRange(dateTime, dateFormat, timeFormat, separator);
    }

    /**
     * Departure date and time of the segment, such as "01 May 2024 10:30".
     */
    public static String formatSegment(FlightSegment segment) {
        return formatDateTimeRange(segment.getDepartureDateTimeAsString(), dayMonthYearFormat(), DateUtils2.timeFormat(), " ");
    }

    /**
     * Time of a local date-time text, such as "10:30"; empty when there is none.
     */
    public static String formatTime(String dateTime) {
        return DateUtils2.reformatDate(dateTime, defaultDateTimeFormat(), DateUtils2.timeFormat());
    }

    public static LocalDate parse(String date) {
        return DateTimeUtils.parseLocalDate(date);
    }

    public static LocalDateTime toDateTime(LocalDate date) {
        return date.atStartOfDay();
    }

    /**
     * The ISO date at the start of the text, or the given time when the text holds none.
     */
    public static DisplayDate parse(String date, long fallbackMillis) {
        try {
            Date parsed = isoDateFormat().parse(date);
            if (parsed != null) {
                return new DisplayDate(parsed);
            }
        } catch (Exception e) {
            // No date in the text: the given time is shown.
        }
        return new DisplayDate(new Date(fallbackMillis));
    }

    /**
     * A date shown as day, short month and year, such as "01 May 2024".
     */
    public static class DisplayDate {
        private final Date date;

        DisplayDate(Date date) {
            this.date = date;
        }

        public String format() {
            return dayMonthYearFormat().format(date);
        }

        public String toDisplayString() {
            return format();
        }
    }
}
