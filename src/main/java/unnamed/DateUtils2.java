/*
 * Static date and time helpers built on SimpleDateFormat, Calendar and java.time. Each format
 * factory returns a new UK-locale SimpleDateFormat, so callers never share one formatter's mutable
 * state. The current time comes from nowMillis and feeds calendars such as getCurrentCalendar and
 * startOfDayCalendar. Most string helpers parse yyyy-MM-dd'T'HH:mm:ss text, and many catch their
 * exceptions, log them through Logger2.logException and return "", null, false or an empty map;
 * parseCalendar and parseDayMonthYear throw instead. buildCountdownDisplay chains splitDuration
 * and formatDuration into bold HTML text plus a refresh interval.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.FlightSegment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import org.apache.commons.lang3.time.DateUtils;

@Deprecated
public class DateUtils2 {
    /**
     * Created once in the static block; all methods are static, so the instance holds no state.
     */
    public static DateUtils2 instance;
    public static final Map<Month, String> abbreviationsByMonth;
    /**
     * Upper-case keys for parseMonth. Both SEP and SEPT map to SEPTEMBER, so September is the only
     * month with a four-letter form.
     */
    public static final Map<String, Month> monthsByAbbreviation;

    static {
        instance = new DateUtils2();
        // Map.ofEntries builds an immutable map and throws IllegalArgumentException on a duplicate
        // key, which would fail class initialisation.
        monthsByAbbreviation = Map.ofEntries(Map.entry("JAN", Month.JANUARY), Map.entry("FEB", Month.FEBRUARY), Map.entry("MAR", Month.MARCH), Map.entry("APR", Month.APRIL), Map.entry("MAY", Month.MAY), Map.entry("JUN", Month.JUNE), Map.entry("JUL", Month.JULY), Map.entry("AUG", Month.AUGUST), Map.entry("SEP", Month.SEPTEMBER), Map.entry("SEPT", Month.SEPTEMBER), Map.entry("OCT", Month.OCTOBER), Map.entry("NOV", Month.NOVEMBER), Map.entry("DEC", Month.DECEMBER));
        abbreviationsByMonth = Map.ofEntries(Map.entry(Month.JANUARY, "Jan"), Map.entry(Month.FEBRUARY, "Feb"), Map.entry(Month.MARCH, "Mar"), Map.entry(Month.APRIL, "Apr"), Map.entry(Month.MAY, "May"), Map.entry(Month.JUNE, "Jun"), Map.entry(Month.JULY, "Jul"), Map.entry(Month.AUGUST, "Aug"), Map.entry(Month.SEPTEMBER, "Sep"), Map.entry(Month.OCTOBER, "Oct"), Map.entry(Month.NOVEMBER, "Nov"), Map.entry(Month.DECEMBER, "Dec"));
    }

    /**
     * Same pattern as isoDateTimeFormat and defaultDateTimeFormat. The pattern has no zone field,
     * so text is read and written in the JVM default time zone.
     */
    public static SimpleDateFormat localDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }

    public static SimpleDateFormat isoDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }

    /**
     * Reads and writes text like 2024-03-01T10:15:30+01:00, and a zero offset is written as
     * +00:00. When parsing, ISO_LOCAL_TIME makes seconds and fractions optional.
     */
    public static DateTimeFormatter isoLocalDateTimeFormatter() {
        return new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T').append(DateTimeFormatter.ISO_LOCAL_TIME).appendOffset("+HH:MM", "+00:00").toFormatter();
    }

    public static SimpleDateFormat dateTimeWithZoneFormat() {
        // The unquoted Z writes and reads a numeric offset such as +0100, so
        // 2024-03-01T10:15:30+0100 round-trips.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK);
    }

    public static SimpleDateFormat utcDateTimeFormat() {
        // Here the Z is a quoted literal: it is matched and printed as text only. Times are read
        // and written in the formatter's zone, which is the JVM default unless the caller sets
        // one.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK);
    }

    public static SimpleDateFormat defaultDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }

    @Deprecated
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static Date now() {
        return new Date(nowMillis());
    }

    public static Date nowInZone(TimeZone timeZone) {
        // A Date holds only an instant, so this gives the same moment as now(). The zone changes
        // only the calendar fields, and those are dropped.
        return getCurrentCalendarInZone(timeZone).getTime();
    }

    public static Date toDate(LocalDate localDate) throws DateTimeException {
        // Uses midnight in the JVM default zone, so the same LocalDate gives different instants in
        // different zones.
        return Date.from(localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Null or empty text returns null without logging. Text that cannot be parsed from its start
     * is logged and also gives null. DateFormat.parse ignores trailing text, so
     * 2024-03-01T10:15:30.000Z still parses.
     */
    public static Date parseDateTime(@Nullable String dateTimeText) {
        try {
            if (!TextUtils.isEmpty(dateTimeText)) {
                return localDateTimeFormat().parse(dateTimeText);
            }
            return null;
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Shifts now by the target zone's offset minus the local offset, so the result's local fields
     * read as the wall-clock time in timeZone. For example, with a UTC device and a UTC+2 target,
     * 7200000 - 0 ms are added, and 10:00 becomes 12:00. Field 14 is MILLISECOND.
     */
    public static Date convertToZone(TimeZone timeZone) {
        Calendar currentCalendar = getCurrentCalendar();
        long timeInMillis = currentCalendar.getTimeInMillis();
        TimeZone localTimeZone = currentCalendar.getTimeZone();
        currentCalendar.add(14, timeZone.getOffset(Calendar.getInstance(timeZone).getTimeInMillis()) - localTimeZone.getOffset(timeInMillis));
        return currentCalendar.getTime();
    }

    public static Calendar parseCalendar(String dateTimeText) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Unlike parseDateTime, this throws ParseException on bad text. The calendar uses the
        // default zone and locale.
        calendar.setTime(localDateTimeFormat().parse(dateTimeText));
        return calendar;
    }

    public static SimpleDateFormat shortWeekdayDayFormat() {
        return new SimpleDateFormat("EEE d", Locale.UK);
    }

    public static SimpleDateFormat fullDateFormat() {
        // Locale.UK keeps weekday and month names in English, for example Friday 01 Mar 2024.
        return new SimpleDateFormat("EEEE dd MMM yyyy", Locale.UK);
    }

    public static SimpleDateFormat weekdayFormat() {
        return new SimpleDateFormat("EEEE", Locale.UK);
    }

    public static SimpleDateFormat monthShortFormat() {
        return new SimpleDateFormat("MMM", Locale.UK);
    }

    public static SimpleDateFormat timeWithSecondsFormat() {
        return new SimpleDateFormat("HH:mm:ss", Locale.UK);
    }

    public static SimpleDateFormat dayFullMonthFormat() {
        return new SimpleDateFormat("d MMMM", Locale.UK);
    }

    public static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("HH:mm", Locale.UK);
    }

    public static SimpleDateFormat dayMonthYearFormat() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.UK);
    }

    public static SimpleDateFormat dayMonthTimeFormat() {
        return new SimpleDateFormat("d MMM HH:mm", Locale.UK);
    }

    public static SimpleDateFormat dayMonthFormat() {
        return new SimpleDateFormat("dd MMM", Locale.UK);
    }

    public static SimpleDateFormat compactDateFormat() {
        // Gives eight digits with no separators, for example 20240301.
        return new SimpleDateFormat("yyyyMMdd", Locale.UK);
    }

    public static boolean isBeyondThreshold(long allowedMillis, long loginMillis, long nowMillis) {
        // False only when loginMillis is positive and allowedMillis + loginMillis < nowMillis. For
        // example, 1000 + 500 < 2000 gives false. Any loginMillis <= 0 gives true.
        if (loginMillis > 0 && allowedMillis + loginMillis < nowMillis) {
            return false;
        }
        return true;
    }

    public static boolean isSameMonth(Calendar calendar) {
        Calendar currentCalendar = getCurrentCalendar();
        // Fields 2 and 1 are MONTH and YEAR; both must match, so March 2023 does not match March
        // 2024. Now is read in the default zone, while the argument's fields come from its own
        // zone.
        if (currentCalendar.get(2) == calendar.get(2) && currentCalendar.get(1) == calendar.get(1)) {
            return true;
        }
        return false;
    }

    public static boolean isFirstDayOfMonth(Date date) {
        Calendar currentCalendar = getCurrentCalendar();
        currentCalendar.setTime(date);
        // Field 5 is DAY_OF_MONTH, read in the default zone, so for an instant near midnight the
        // answer depends on that zone.
        if (currentCalendar.get(5) == 1) {
            return true;
        }
        return false;
    }

    public static boolean isSameDay(Date date, Date date2) {
        // Compares era, year and day of year in the default zone. commons-lang3 throws
        // IllegalArgumentException if either date is null.
        return DateUtils.isSameDay(date, date2);
    }

    public static boolean isBetween(Date date, Date start, Date end) {
        try {
            // Both ends are inclusive, so a date equal to start or end gives true. A null argument
            // throws inside the try, is logged, and gives false.
            if (date.compareTo(start) < 0 || date.compareTo(end) > 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Field 5 is DAY_OF_MONTH. Negative days go backwards, and month or year boundaries roll
        // over.
        calendar.add(5, days);
        return calendar.getTime();
    }

    public static String formatDateTimeRange(String dateTime, SimpleDateFormat dateFormat, SimpleDateFormat timeFormat, String separator) {
        String gap;
        if (dateTime != null) {
            try {
                // Reads only yyyy-MM-dd'T'HH:mm:ss. Null text gives "", and unparsable text is
                // logged and gives "". With dayMonthFormat, timeFormat and no separator,
                // 2024-03-01T10:15:00 becomes 01 Mar 10:15.
                Date parse = defaultDateTimeFormat().parse(dateTime);
                if (parse != null) {
                    StringBuilder append = new StringBuilder().append(dateFormat != null ? dateFormat.format(parse) : "");
                    // The separator is used only when both formats are given. Both formats
                    // without a separator give one space. If either format is missing, no separator is
                    // added.
                    if (separator == null || dateFormat == null || timeFormat == null) {
                        if (dateFormat == null || timeFormat == null) {
                            gap = "";
                        } else {
                            gap = " ";
                        }
                    } else {
                        gap = separator;
                    }
                    return append.append(gap).append(timeFormat != null ? timeFormat.format(parse) : "").toString();
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return "";
    }

    public static String formatSegmentDateTime(FlightSegment flightSegment, boolean departure, SimpleDateFormat dateFormat, SimpleDateFormat timeFormat, String separator) {
        String dateTime;
        // A null segment or a missing time string gives "". With separator ", " and both formats,
        // 2024-03-01T10:15:00 becomes 01 Mar, 10:15.
        if (flightSegment != null) {
            try {
                // A true departure picks departure time; otherwise arrival time. Separator rules match
                // formatDateTimeRange.
                if (departure) {
                    dateTime = flightSegment.getDepartureDateTimeAsString();
                } else {
                    dateTime = flightSegment.getArrivalDateTimeAsString();
                }
                if (dateTime != null) {
                    Date parse = defaultDateTimeFormat().parse(dateTime);
                    if (parse != null) {
                        StringBuilder append = new StringBuilder().append(dateFormat != null ? dateFormat.format(parse) : "");
                        if (separator == null || dateFormat == null || timeFormat == null) {
                            if (dateFormat == null || timeFormat == null) {
                                separator = "";
                            } else {
                                separator = " ";
                            }
                        }
                        return append.append(separator).append(timeFormat != null ? timeFormat.format(parse) : "").toString();
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return "";
    }

    public static String formatDuration(int count, int pluralId, int singularId, int secondCount, int secondPluralId, int secondSingularId) {
        try {
            // Counts above 1 use the plural string id, and 1 or less the singular. The second unit
            // appears only when secondCount > 0.
            return "<b>" + count + " " + (count > 1 ? ResourceStrings.getString2(pluralId) : ResourceStrings.getString2(singularId)) + (secondCount > 0 ? " " + secondCount + " " + (secondCount > 1 ? ResourceStrings.getString2(secondPluralId) : ResourceStrings.getString2(secondSingularId)) : "") + "</b>";
        } catch (Exception e) {
            // If a string lookup fails, the error is logged and the whole text becomes "". Counts
            // 2 and 1 give <b>2, the plural text, 1, the second singular text</b>.
            Logger2.logException(e);
            return "";
        }
    }

    public static String formatRelativeDate(CalendarDay calendarDay, String dateTime) {
        try {
            // Null, empty or "--" text gives "". The result starts with the HH:mm time. With a
            // reference day, an offset in days is added, taken from field 6 (DAY_OF_YEAR) and
            // field 1 (YEAR).
            if (!TextUtils.isEmpty(dateTime) && !dateTime.equals("--")) {
                Date parse = defaultDateTimeFormat().parse(dateTime);
                if (parse != null) {
                    String format = timeFormat().format(parse);
                    Calendar currentCalendarDefault = getCurrentCalendarDefault();
                    currentCalendarDefault.setTime(parse);
                    if (calendarDay != null) {
                        // When the date is earlier than the reference within one year, the offset
                        // is the negative day-of-year difference, so day 60 against day 61 gives
                        // 10:15 -1. Across a year boundary the difference can be non-negative, and
                        // the fixed " -1" text is added instead.
                        if ((currentCalendarDefault.get(1) == calendarDay.getCalendar().get(1) && currentCalendarDefault.get(6) < calendarDay.getCalendar().get(6)) || currentCalendarDefault.get(1) < calendarDay.getCalendar().get(1)) {
                            int dayDifference = currentCalendarDefault.get(6) - calendarDay.getCalendar().get(6);
                            return format + " " + (dayDifference < 0 ? Integer.valueOf(dayDifference) : " -1");
                        }
                        // When the date is later, day 62 against day 60 gives 10:15 +2. A later
                        // year whose day of year is not greater falls back to +1. The same day
                        // returns the bare time.
                        if (currentCalendarDefault.get(6) > calendarDay.getCalendar().get(6) || currentCalendarDefault.get(1) > calendarDay.getCalendar().get(1)) {
                            int dayDifference = currentCalendarDefault.get(6) - calendarDay.getCalendar().get(6);
                            return format + " +" + (dayDifference > 0 ? Integer.valueOf(dayDifference) : "1");
                        }
                    }
                    return format;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return "";
    }

    public static SimpleDateFormat shortSlashDateFormat() {
        // Two-digit year: when parsing, SimpleDateFormat places yy within 80 years before and 20
        // years after the current time.
        return new SimpleDateFormat("dd/MM/yy", Locale.UK);
    }

    public static SimpleDateFormat slashDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
    }

    public static SimpleDateFormat dashDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    }

    public static SimpleDateFormat isoDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    }

    public static SimpleDateFormat isoDateOnlyFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
    }

    public static SimpleDateFormat dateSlashFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
    }

    public static SimpleDateFormat shortDayMonthFormat() {
        return new SimpleDateFormat("dd MMM", Locale.UK);
    }

    public static String reformatDate(String dateText, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        try {
            // Empty text, or any text containing "--", gives "" before any parsing. 2024-03-01
            // read with dashDateFormat and written with slashDateFormat gives 01/03/2024. A parse
            // failure or a null format is logged and gives "".
            if (TextUtils.isEmpty(dateText) || dateText.contains("--")) {
                return "";
            }
            return outputFormat.format(inputFormat.parse(dateText));
        } catch (Exception e) {
            Logger2.logException(e);
            return "";
        }
    }

    /**
     * The current time in the default zone and locale; the same as getCurrentCalendarDefault.
     */
    public static Calendar getCurrentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis());
        return calendar;
    }

    public static Calendar getCurrentCalendarDefault() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis());
        return calendar;
    }

    public static Calendar getCurrentCalendarInZone(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(nowMillis());
        return calendar;
    }

    public static Calendar utcStartOfDayCalendar() {
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them in a UTC
        // calendar gives midnight of the current UTC date, which can differ from the local date:
        // at 01:30 on 2 March in UTC+2, this returns 1 March 00:00 UTC.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(nowMillis());
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar;
    }

    public static Calendar startOfDayCalendar() {
        // Same zeroing as utcStartOfDayCalendar, but in the default zone, giving today's local
        // midnight.
        Calendar currentCalendarDefault = getCurrentCalendarDefault();
        currentCalendarDefault.set(11, 0);
        currentCalendarDefault.set(12, 0);
        currentCalendarDefault.set(13, 0);
        currentCalendarDefault.set(14, 0);
        return currentCalendarDefault;
    }

    public static Calendar startOfDay(Date date) {
        // The current time is only a starting value; setTime replaces it, so the result is local
        // midnight on the day of date.
        Calendar currentCalendarDefault = getCurrentCalendarDefault();
        currentCalendarDefault.setTime(date);
        currentCalendarDefault.set(11, 0);
        currentCalendarDefault.set(12, 0);
        currentCalendarDefault.set(13, 0);
        currentCalendarDefault.set(14, 0);
        return currentCalendarDefault;
    }

    public static Date lastDayOfMonth(int year, int month) {
        // Starting from today's midnight keeps the result at 00:00 local time. Calendar is lenient
        // by default, so month 12 resolves to January of the next year and gives 31 January.
        Calendar startOfDayCalendar = startOfDayCalendar();
        try {
            // month is 0-based. Day 1 is set first so getActualMaximum
            // measures the target month, not the current one. For example, 2024 and 1 give 29 Feb
            // 00:00.
            startOfDayCalendar.set(year, month, 1);
            startOfDayCalendar.set(year, month, startOfDayCalendar.getActualMaximum(5));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return startOfDayCalendar.getTime();
    }

    public static int daysBetween(Date date, Date date2) {
        // Subtracts date2 from date, and TimeUnit.convert truncates toward zero: 36 hours gives 1,
        // 23 hours gives 0, and -36 hours gives -1.
        return Math.round(TimeUnit.DAYS.convert(date.getTime() - date2.getTime(), TimeUnit.MILLISECONDS));
    }

    public static HashMap<String, String> buildCountdownDisplay(Date date, boolean showFarDate, boolean showSeconds) {
        // Fills Display with bold HTML text, and RefreshInterval with a number of milliseconds as
        // a string, 60000 or 1000. A date less than a second past still splits to zeros and shows
        // 0 second. An older date makes splitDuration return an empty map, so the throw below is
        // logged and the map comes back empty.
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            long nowMillis = nowMillis();
            long remainingMillis = date.getTime() - nowMillis;
            HashMap<String, Integer> splitDuration = splitDuration(remainingMillis);
            int days = splitDuration.containsKey("Days") ? splitDuration.get("Days").intValue() : -1;
            if (days != -1) {
                int hours = splitDuration.containsKey("Hours") ? splitDuration.get("Hours").intValue() : -1;
                int minutes = splitDuration.containsKey("Minutes") ? splitDuration.get("Minutes").intValue() : -1;
                int seconds = splitDuration.containsKey("Seconds") ? splitDuration.get("Seconds").intValue() : -1;
                // Strictly more than 7 days, 1 hour. Shows the absolute date and time when showFarDate is
                // set, else an empty display.
                if (days > 7 || (days == 7 && (hours > 1 || (hours == 1 && (minutes > 0 || (minutes == 0 && seconds > 0)))))) {
                    hashMap.put("RefreshInterval", "60000");
                    if (showFarDate) {
                        CalendarDay calendarDay = new CalendarDay(date, dayMonthYearFormat());
                        CalendarDay timeCalendarDay = new CalendarDay(date, timeFormat());
                        hashMap.put("Display", "<b>" + calendarDay.getDateString() + "</b> " + ResourceStrings.getString2(StringIds.at) + " " + ("<b>" + timeCalendarDay.getDateString() + "</b>"));
                    } else {
                        hashMap.put("Display", "");
                    }
                } else if (days == 7) {
                    hashMap.put("Display", "<b>" + days + " " + ResourceStrings.getString2(StringIds.days) + "</b>");
                    hashMap.put("RefreshInterval", "60000");
                } else if (days >= 1) {
                    hashMap.put("Display", formatDuration(days, StringIds.days, StringIds.day, hours, StringIds.hours, StringIds.hour));
                    hashMap.put("RefreshInterval", "60000");
                } else if (hours >= 1) {
                    hashMap.put("Display", formatDuration(hours, StringIds.hours, StringIds.hour, minutes, StringIds.minutes, StringIds.minute));
                    if (hours == 1 && minutes == 0) {
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        hashMap.put("RefreshInterval", "60000");
                    }
                } else if (minutes >= 1) {
                    // Without showSeconds, minutes round up: 4 minutes 30 seconds shows 5 minutes,
                    // and 59 minutes shows 1 hour instead of 60 minutes.
                    if (showSeconds) {
                        hashMap.put("Display", formatDuration(minutes, StringIds.minutes, StringIds.minute, seconds, StringIds.seconds, StringIds.second));
                        hashMap.put("RefreshInterval", "1000");
                    } else if (minutes == 59) {
                        hashMap.put("Display", formatDuration(1, StringIds.hours, StringIds.hour, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        hashMap.put("Display", formatDuration(minutes + 1, StringIds.minutes, StringIds.minute, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    }
                } else if (seconds >= 1) {
                    if (showSeconds) {
                        hashMap.put("Display", formatDuration(seconds, StringIds.seconds, StringIds.second, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        // Under a minute without showSeconds always shows 1 minute.
                        hashMap.put("Display", formatDuration(1, StringIds.minutes, StringIds.minute, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    }
                } else {
                    // Zero remaining time uses fixed text, not a string resource.
                    hashMap.put("Display", "0 second");
                    hashMap.put("RefreshInterval", "1000");
                }
            } else {
                // Reached only when splitDuration returned an empty map, which happens when the
                // remaining time is -1000 ms or less.
                throw new Exception("No days contained in hashmap for getDisplayTimeForCheckIn with diff " + remainingMillis);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return hashMap;
    }

    public static HashMap<String, Integer> splitDuration(long millis) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        try {
            // Integer division truncates toward zero at each step. For example, 90061000 ms is
            // 90061 s: 25 hours gives 1 day and 1 hour, 1501 - 1440 - 60 = 1 minute, and 90061 -
            // 90060 = 1 second.
            int days = (int) (((millis / 1000) / 3600) / 24);
            int hours = (int) (((millis / 1000) / 3600) - (days * 24));
            int minutes = (int) (((millis / 1000) / 60) - ((days * 24) * 60) - (hours * 60));
            int seconds = (int) ((millis / 1000) - (((86400 * days) + (hours * 3600)) + (minutes * 60)));
            // A negative part, which occurs from -1000 ms down, is logged and the map is returned
            // empty; buildCountdownDisplay treats the missing Days key as a failure.
            if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) {
                hashMap.put("Seconds", Integer.valueOf(seconds));
                hashMap.put("Minutes", Integer.valueOf(minutes));
                hashMap.put("Hours", Integer.valueOf(hours));
                hashMap.put("Days", Integer.valueOf(days));
                return hashMap;
            }
            throw new Exception("Negative duration days " + days + " hours " + hours + " minutes " + minutes + " seconds " + seconds);
        } catch (Exception e) {
            Logger2.logException(e);
            return hashMap;
        }
    }

    public static LocalDate parseDayMonthYear(String text) throws DateTimeException {
        // find, not a whole-string match: the first day, 3-4 letter month and 4-digit year run
        // anywhere in text is used. Case is ignored via parseMonth.
        MatchResult match = new Regex("([0-9]+)\\s+([A-Za-z]{3,4})\\s+([0-9]{4})").find(text, 0);
        // Group 2 must be a key of monthsByAbbreviation, so 1 Sept 2024 parses but 1 June 2024
        // throws. LocalDate.of throws DateTimeException for 31 Feb 2024, and a day too long for an
        // int makes parseInt throw NumberFormatException instead.
        if (match != null && match.getGroupValues().size() >= 4) {
            Month parseMonth = parseMonth(match.getGroupValues().get(2));
            if (parseMonth != null) {
                return LocalDate.of(Integer.parseInt(match.getGroupValues().get(3)), parseMonth.getValue(), Integer.parseInt(match.getGroupValues().get(1)));
            }
            throw new DateTimeException("Unable to parse " + text + " as dd MMM yyyy");
        }
        throw new DateTimeException("Unable to parse " + text + " as dd MMM yyyy");
    }

    @Nullable
    public static Month parseMonth(String abbreviation) {
        // Upper-cases the text before the lookup, so jan, Jan and JAN all give JANUARY. Unknown
        // text gives null, and a null argument throws NullPointerException.
        return monthsByAbbreviation.get(abbreviation.toUpperCase());
    }

    @Nullable
    public static String formatMonthShort(Month month) {
        // The output is title case, so formatMonthShort(parseMonth("SEPT")) gives Sep, not Sept.
        return abbreviationsByMonth.get(month);
    }
}
