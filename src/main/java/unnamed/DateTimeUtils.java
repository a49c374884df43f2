package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Date and time helpers under the name the newer callers use. The shared formats and
 * calculations are those of DateUtils2; this class adds the few that only its callers need.
 */
public class DateTimeUtils extends DateUtils2 {

    public static SimpleDateFormat getDashDateFormat() {
        return dashDateFormat();
    }

    /**
     * Year and month only, such as "202405".
     */
    public static SimpleDateFormat getYearMonthSimpleDateFormat() {
        return new SimpleDateFormat("yyyyMM", Locale.UK);
    }

    /**
     * Time part of the departure key stored with cached flights, written after the ISO date and
     * a "T".
     */
    public static SimpleDateFormat outputDateFormat() {
        return new SimpleDateFormat("HH:mm", Locale.UK);
    }

    /**
     * The date at the start of an ISO date or date-time text; whatever follows the date is
     * ignored. Text that does not start with a date throws DateTimeException.
     */
    public static LocalDate parseLocalDate(String text) {
        return LocalDate.from(DateTimeFormatter.ISO_LOCAL_DATE.parse(text, new ParsePosition(0)));
    }
}
