package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A day chosen for a flight search: the date in a time zone, with the texts that the plan screen
 * shows for its day, month and year and the ISO date that the search sends.
 */
public class CheckinStatusInfo {
    private final Calendar calendar;

    public CheckinStatusInfo(Date date, TimeZone timeZone) {
        calendar = Calendar.getInstance(timeZone, Locale.UK);
        calendar.setTime(date);
    }

    /**
     * The date in the time zone of the given format.
     */
    public CheckinStatusInfo(Date date, DateFormat format) {
        this(date, format.getTimeZone());
    }

    public CheckinStatusInfo(long millis, TimeZone timeZone) {
        this(new Date(millis), timeZone);
    }

    public Calendar getCalendar() {
        return (Calendar) calendar.clone();
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public String getDayText() {
        return format("dd");
    }

    public String getMonthText() {
        return format("MMM");
    }

    public String getYearText() {
        return format("yyyy");
    }

    /**
     * The date as the searches send it, such as "2024-05-01".
     */
    public String getSearchDate() {
        return format("yyyy-MM-dd");
    }

    public String getFormattedDate() {
        return getSearchDate();
    }

    public boolean isSameDay(CheckinStatusInfo other) {
        return other != null && getSearchDate().equals(other.getSearchDate());
    }

    private String format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.UK);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
