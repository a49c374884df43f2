/*
 * Holds one calendar moment plus two cached strings: key, ISO date text from
 * DateFormatter.formatIsoDate, and dateString, text from the caller's format or from the time
 * format. Each constructor starts from the calendar DateTimeUtils.getCurrentCalendarDefault
 * returns and overrides some fields, so fields it does not set keep that calendar's values.
 * isSameDate compares dateString texts, while isBefore compares the calendars. Most getters format
 * the calendar on demand with UK-locale patterns, log any exception through ErrorLogger and return
 * an empty string when that happens. selected is a plain flag for callers.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.time.Month;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class CalendarDay {
    /**
     * ISO date text; the two date constructors set it, and the hour/minute constructor leaves it
     * null.
     */
    public String key;
    public String dateString;
    public Calendar calendar;

    /**
     * Selection flag kept for callers; no other method here reads or changes it.
     */
    public boolean selected;

    /**
     * Sets the calendar to the given epoch milliseconds; dateString is filled only when format is
     * non-null, while key is always derived from the calendar.
     */
    public CalendarDay(long calendarMilliseconds, SimpleDateFormat format) {
        calendar = DateTimeUtils.getCurrentCalendarDefault();
        calendar.setTimeInMillis(calendarMilliseconds);

        if (format != null) {
            dateString = format.format(calendar.getTime());
        }

        key = DateFormatter.formatIsoDate(calendar);
    }

    /**
     * A null date leaves the calendar as the default helper returned it and leaves dateString null
     * even when a format is given; key is still computed from that calendar.
     */
    public CalendarDay(Date date, SimpleDateFormat format) {
        calendar = DateTimeUtils.getCurrentCalendarDefault();
        if (date != null) {
            calendar.setTime(date);
        }

        if (format != null && date != null) {
            dateString = format.format(date);
        }

        key = DateFormatter.formatIsoDate(calendar);
    }

    /**
     * Only hour and minute are set, so the date, seconds and milliseconds keep the default
     * calendar's values; key is never assigned here and stays null, and dateString holds the text
     * from DateTimeUtils.timeFormat.
     */
    public CalendarDay(int hour, int minute) {
        calendar = DateTimeUtils.getCurrentCalendarDefault();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        SimpleDateFormat timeFormat = DateTimeUtils.timeFormat();
        dateString = timeFormat.format(calendar.getTime());
    }

    /**
     * Compares formatted texts, so two days match whenever their dateString texts are equal, even
     * if their calendars differ. A null dateString on the other day throws inside the try, is
     * logged and yields false; a null on this side alone makes equals return false.
     */
    public boolean isSameDate(CalendarDay day) {
        boolean result = false;
        if(day != null) {
            try {
                result = (day.getDateString().equals(this.getDateString()));
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return result;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public String getKey() {
        return key;
    }

    /**
     * Two-digit day, e.g. the 5th gives "05", where getDayOfMonthShort gives "5".
     */
    public String getDayOfMonth() {
        String result = "";
        try {
            if (calendar != null) {
                SimpleDateFormat format = new SimpleDateFormat("dd", Locale.UK);
                result = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public String getDayOfMonthShort() {
        String result = "";
        try {
            if (calendar != null) {
                SimpleDateFormat format = new SimpleDateFormat("d", Locale.UK);
                result = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public String getDateString() {
        return dateString;
    }

    /**
     * Unlike its neighbours it has no try/catch or null check, so a failure while formatting
     * reaches the caller.
     */
    @Deprecated
    public String getFormattedDate() {
        SimpleDateFormat format = DateTimeUtils.dashDateFormat();
        return format.format(calendar.getTime());
    }

    /**
     * The month is read in the system default zone, whatever zone the calendar itself carries, and
     * then handed to DateTimeUtils.formatMonthShort.
     */
    public String getMonthName() {
        String result = "";
        try {
            if (calendar != null) {
                Month month = calendar.toInstant().atZone(ZoneId.systemDefault()).getMonth();
                result = DateTimeUtils.formatMonthShort(month);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public String getMonthShortName() {
        String result = "";
        try {
            if (calendar != null) {
                SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.UK);
                result = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * Keeps only the first six characters of the formatted text and appends "00", e.g. text
     * beginning "202405" becomes "20240500"; text shorter than six characters makes substring
     * throw, and nothing here catches it.
     */
    public String getYearMonth() {
        SimpleDateFormat yyMM = DateTimeUtils.getYearMonthSimpleDateFormat();
        String yearMonth = yyMM.format(calendar.getTime());
        return yearMonth.substring(0, 6) + "00";
    }

    public String getDayName() {
        String result = "";
        try {
            if (calendar != null) {
                SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.UK);
                result = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public String getYear() {
        String result = "";
        try {
            if (calendar != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.UK);
                result = format.format(calendar.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * True only when this calendar is strictly earlier than the other; equal instants, a null day
     * or a logged exception all give false.
     */
    public boolean isBefore(CalendarDay day) {
        if (day != null) {
            try {
                return calendar.before(day.getCalendar());
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
