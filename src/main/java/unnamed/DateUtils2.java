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
    public static DateUtils2 instance;
    public static final Map<Month, String> abbreviationsByMonth;
    public static final Map<String, Month> monthsByAbbreviation;

    static {
        instance = new DateUtils2();
        // Both "SEP" and "SEPT" parse to September. The reverse map is title-case with exactly one
        // entry per month.
        monthsByAbbreviation = Map.ofEntries(Map.entry("JAN", Month.JANUARY), Map.entry("FEB", Month.FEBRUARY), Map.entry("MAR", Month.MARCH), Map.entry("APR", Month.APRIL), Map.entry("MAY", Month.MAY), Map.entry("JUN", Month.JUNE), Map.entry("JUL", Month.JULY), Map.entry("AUG", Month.AUGUST), Map.entry("SEP", Month.SEPTEMBER), Map.entry("SEPT", Month.SEPTEMBER), Map.entry("OCT", Month.OCTOBER), Map.entry("NOV", Month.NOVEMBER), Map.entry("DEC", Month.DECEMBER));
        abbreviationsByMonth = Map.ofEntries(Map.entry(Month.JANUARY, "Jan"), Map.entry(Month.FEBRUARY, "Feb"), Map.entry(Month.MARCH, "Mar"), Map.entry(Month.APRIL, "Apr"), Map.entry(Month.MAY, "May"), Map.entry(Month.JUNE, "Jun"), Map.entry(Month.JULY, "Jul"), Map.entry(Month.AUGUST, "Aug"), Map.entry(Month.SEPTEMBER, "Sep"), Map.entry(Month.OCTOBER, "Oct"), Map.entry(Month.NOVEMBER, "Nov"), Map.entry(Month.DECEMBER, "Dec"));
    }

    /**
     * SimpleDateFormat is not thread-safe, so every factory here returns a new instance rather
     * than a shared one.
     */
    public static SimpleDateFormat localDateTimeFormat() {
        // No zone in the pattern: text is read and written in the device default zone.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }

    public static SimpleDateFormat isoDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
    }

    public static DateTimeFormatter isoLocalDateTimeFormatter() {
        // A zero offset prints as "+00:00", not "Z". Parsing requires an offset.
        return new DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral('T').append(DateTimeFormatter.ISO_LOCAL_TIME).appendOffset("+HH:MM", "+00:00").toFormatter();
    }

    public static SimpleDateFormat dateTimeWithZoneFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK);
    }

    public static SimpleDateFormat utcDateTimeFormat() {
        // The 'Z' is quoted text, not an offset; the time stays in the default zone unless the
        // caller sets UTC on the format.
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
        return getCurrentCalendarInZone(timeZone).getTime();
    }

    public static Date toDate(LocalDate localDate) throws DateTimeException {
        // Midnight of that date in the system default zone.
        return Date.from(localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Date parseDateTime(@Nullable String str) {
        try {
            // Null or empty input returns null without logging. Unparseable text is logged, then
            // gives null.
            if (!TextUtils.isEmpty(str)) {
                return localDateTimeFormat().parse(str);
            }
            return null;
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    public static Date convertToZone(TimeZone timeZone) {
        Calendar currentCalendar = getCurrentCalendar();
        long timeInMillis = currentCalendar.getTimeInMillis();
        TimeZone timeZone2 = currentCalendar.getTimeZone();
        // Field 14 is MILLISECOND. The shift is the target offset minus the local offset. Local
        // UTC and target UTC+1 add 3600000 ms, so the Date's default-zone wall clock shows the
        // target's local time.
        currentCalendar.add(14, timeZone.getOffset(Calendar.getInstance(timeZone).getTimeInMillis()) - timeZone2.getOffset(timeInMillis));
        return currentCalendar.getTime();
    }

    public static Calendar parseCalendar(String str) throws ParseException {
        Calendar instance2 = Calendar.getInstance();
        // No null or empty guard; bad input throws ParseException to the caller.
        instance2.setTime(localDateTimeFormat().parse(str));
        return instance2;
    }

    public static SimpleDateFormat shortWeekdayDayFormat() {
        return new SimpleDateFormat("EEE d", Locale.UK);
    }

    public static SimpleDateFormat fullDateFormat() {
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
        return new SimpleDateFormat("yyyyMMdd", Locale.UK);
    }

    public static boolean isBeyondThreshold(long j, long j2, long j3) {
        // False only when j2 is positive and j + j2 < j3. For example, 1000 + 500 < 2000 gives
        // false. Any j2 <= 0 gives true.
        if (j2 > 0 && j + j2 < j3) {
            return false;
        }
        return true;
    }

    public static boolean isSameMonth(Calendar calendar) {
        Calendar currentCalendar = getCurrentCalendar();
        // Fields 2 and 1 are MONTH and YEAR of the current default-zone calendar.
        if (currentCalendar.get(2) == calendar.get(2) && currentCalendar.get(1) == calendar.get(1)) {
            return true;
        }
        return false;
    }

    public static boolean isFirstDayOfMonth(Date date) {
        Calendar currentCalendar = getCurrentCalendar();
        currentCalendar.setTime(date);
        // Field 5 is DAY_OF_MONTH.
        if (currentCalendar.get(5) == 1) {
            return true;
        }
        return false;
    }

    public static boolean isSameDay(Date date, Date date2) {
        return DateUtils.isSameDay(date, date2);
    }

    public static boolean isBetween(Date date, Date date2, Date date3) {
        try {
            // Both ends are inclusive. A null argument is caught, logged and returns false.
            if (date.compareTo(date2) < 0 || date.compareTo(date3) > 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public static Date addDays(Date date, int i) {
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date);
        // Field 5 is DAY_OF_MONTH. Negative i goes backwards, and month or year boundaries roll
        // over.
        instance2.add(5, i);
        return instance2.getTime();
    }

    public static String formatDateTimeRange(String str, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, String str2) {
        String str3;
        if (str != null) {
            try {
                Date parse = defaultDateTimeFormat().parse(str);
                if (parse != null) {
                    StringBuilder append = new StringBuilder().append(simpleDateFormat != null ? simpleDateFormat.format(parse) : "");
                    // The separator str2 is used only when both formats are given. Both formats
                    // without str2 give one space. If either format is missing, no separator is
                    // added.
                    if (str2 == null || simpleDateFormat == null || simpleDateFormat2 == null) {
                        if (simpleDateFormat == null || simpleDateFormat2 == null) {
                            str3 = "";
                        } else {
                            str3 = " ";
                        }
                    } else {
                        str3 = str2;
                    }
                    return append.append(str3).append(simpleDateFormat2 != null ? simpleDateFormat2.format(parse) : "").toString();
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // Null or unparseable input gives an empty string.
        return "";
    }

    public static String formatSegmentDateTime(FlightSegment flightSegment, boolean z, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, String str) {
        String str2;
        if (flightSegment != null) {
            try {
                // z picks departure time; otherwise arrival time. Separator rules match
                // formatDateTimeRange.
                if (z) {
                    str2 = flightSegment.getDepartureDateTimeAsString();
                } else {
                    str2 = flightSegment.getArrivalDateTimeAsString();
                }
                if (str2 != null) {
                    Date parse = defaultDateTimeFormat().parse(str2);
                    if (parse != null) {
                        StringBuilder append = new StringBuilder().append(simpleDateFormat != null ? simpleDateFormat.format(parse) : "");
                        if (str == null || simpleDateFormat == null || simpleDateFormat2 == null) {
                            if (simpleDateFormat == null || simpleDateFormat2 == null) {
                                str = "";
                            } else {
                                str = " ";
                            }
                        }
                        return append.append(str).append(simpleDateFormat2 != null ? simpleDateFormat2.format(parse) : "").toString();
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return "";
    }

    public static String formatDuration(int i, int i2, int i3, int i4, int i5, int i6) {
        try {
            // Counts above 1 use the plural string id, and 1 or less the singular. The second unit
            // appears only when i4 > 0.
            return "<b>" + i + " " + (i > 1 ? ResourceStrings.getString2(i2) : ResourceStrings.getString2(i3)) + (i4 > 0 ? " " + i4 + " " + (i4 > 1 ? ResourceStrings.getString2(i5) : ResourceStrings.getString2(i6)) : "") + "</b>";
        } catch (Exception e) {
            Logger2.logException(e);
            return "";
        }
    }

    public static String formatRelativeDate(CalendarDay calendarDay, String str) {
        try {
            // "--" is treated as no value.
            if (!TextUtils.isEmpty(str) && !str.equals("--")) {
                Date parse = defaultDateTimeFormat().parse(str);
                if (parse != null) {
                    String format = timeFormat().format(parse);
                    Calendar currentCalendarDefault = getCurrentCalendarDefault();
                    currentCalendarDefault.setTime(parse);
                    if (calendarDay != null) {
                        // Field 6 is DAY_OF_YEAR and field 1 is YEAR. An earlier date shows the
                        // negative day-of-year difference; a fixed -1 is used when that difference
                        // is not negative.
                        if ((currentCalendarDefault.get(1) == calendarDay.getCalendar().get(1) && currentCalendarDefault.get(6) < calendarDay.getCalendar().get(6)) || currentCalendarDefault.get(1) < calendarDay.getCalendar().get(1)) {
                            int i = currentCalendarDefault.get(6) - calendarDay.getCalendar().get(6);
                            return format + " " + (i < 0 ? Integer.valueOf(i) : " -1");
                        }
                        // A later date shows +n days, or +1 when the day difference is not
                        // positive.
                        if (currentCalendarDefault.get(6) > calendarDay.getCalendar().get(6) || currentCalendarDefault.get(1) > calendarDay.getCalendar().get(1)) {
                            int i2 = currentCalendarDefault.get(6) - calendarDay.getCalendar().get(6);
                            return format + " +" + (i2 > 0 ? Integer.valueOf(i2) : "1");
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

    public static String reformatDate(String str, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) {
        try {
            if (TextUtils.isEmpty(str) || str.contains("--")) {
                return "";
            }
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (Exception e) {
            Logger2.logException(e);
            return "";
        }
    }

    public static Calendar getCurrentCalendar() {
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(nowMillis());
        return instance2;
    }

    public static Calendar getCurrentCalendarDefault() {
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(nowMillis());
        return instance2;
    }

    public static Calendar getCurrentCalendarInZone(TimeZone timeZone) {
        Calendar instance2 = Calendar.getInstance(timeZone);
        instance2.setTimeInMillis(nowMillis());
        return instance2;
    }

    public static Calendar utcStartOfDayCalendar() {
        // Today's date in UTC with the time fields (11 to 14) zeroed, so the result is UTC
        // midnight.
        Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance2.setTimeInMillis(nowMillis());
        instance2.set(11, 0);
        instance2.set(12, 0);
        instance2.set(13, 0);
        instance2.set(14, 0);
        return instance2;
    }

    public static Calendar startOfDayCalendar() {
        Calendar currentCalendarDefault = getCurrentCalendarDefault();
        currentCalendarDefault.set(11, 0);
        currentCalendarDefault.set(12, 0);
        currentCalendarDefault.set(13, 0);
        currentCalendarDefault.set(14, 0);
        return currentCalendarDefault;
    }

    public static Calendar startOfDay(Date date) {
        Calendar currentCalendarDefault = getCurrentCalendarDefault();
        currentCalendarDefault.setTime(date);
        currentCalendarDefault.set(11, 0);
        currentCalendarDefault.set(12, 0);
        currentCalendarDefault.set(13, 0);
        currentCalendarDefault.set(14, 0);
        return currentCalendarDefault;
    }

    public static Date lastDayOfMonth(int i, int i2) {
        Calendar startOfDayCalendar = startOfDayCalendar();
        try {
            // i is the year and i2 a 0-based month. Day 1 is set first so getActualMaximum
            // measures the target month, not the current one. For example, 2024 and 1 give 29 Feb
            // 00:00.
            startOfDayCalendar.set(i, i2, 1);
            startOfDayCalendar.set(i, i2, startOfDayCalendar.getActualMaximum(5));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return startOfDayCalendar.getTime();
    }

    public static int daysBetween(Date date, Date date2) {
        // convert truncates toward zero, so 47 hours is 1 day and -47 hours is -1. The result is
        // positive when date is after date2.
        return Math.round(TimeUnit.DAYS.convert(date.getTime() - date2.getTime(), TimeUnit.MILLISECONDS));
    }

    /**
     * Returns "Display" and "RefreshInterval" (milliseconds as text). A past date makes
     * splitDuration return an empty map, so the lookup hits the throw below and an empty map is
     * returned.
     */
    public static HashMap<String, String> buildCountdownDisplay(Date date, boolean z, boolean z2) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            long nowMillis = nowMillis();
            long time = date.getTime() - nowMillis;
            HashMap<String, Integer> splitDuration = splitDuration(time);
            int intValue = splitDuration.containsKey("Days") ? splitDuration.get("Days").intValue() : -1;
            if (intValue != -1) {
                int intValue2 = splitDuration.containsKey("Hours") ? splitDuration.get("Hours").intValue() : -1;
                int intValue3 = splitDuration.containsKey("Minutes") ? splitDuration.get("Minutes").intValue() : -1;
                int intValue4 = splitDuration.containsKey("Seconds") ? splitDuration.get("Seconds").intValue() : -1;
                // Strictly more than 7 days, 1 hour. Shows the absolute date and time when z is
                // set, else an empty display.
                if (intValue > 7 || (intValue == 7 && (intValue2 > 1 || (intValue2 == 1 && (intValue3 > 0 || (intValue3 == 0 && intValue4 > 0)))))) {
                    hashMap.put("RefreshInterval", "60000");
                    if (z) {
                        CalendarDay calendarDay = new CalendarDay(date, dayMonthYearFormat());
                        CalendarDay calendarDay2 = new CalendarDay(date, timeFormat());
                        hashMap.put("Display", "<b>" + calendarDay.getDateString() + "</b> " + ResourceStrings.getString2(StringIds.at) + " " + ("<b>" + calendarDay2.getDateString() + "</b>"));
                    } else {
                        hashMap.put("Display", "");
                    }
                } else if (intValue == 7) {
                    hashMap.put("Display", "<b>" + intValue + " " + ResourceStrings.getString2(StringIds.days) + "</b>");
                    hashMap.put("RefreshInterval", "60000");
                } else if (intValue >= 1) {
                    hashMap.put("Display", formatDuration(intValue, StringIds.days, StringIds.day, intValue2, StringIds.hours, StringIds.hour));
                    hashMap.put("RefreshInterval", "60000");
                } else if (intValue2 >= 1) {
                    hashMap.put("Display", formatDuration(intValue2, StringIds.hours, StringIds.hour, intValue3, StringIds.minutes, StringIds.minute));
                    // At exactly 1 hour 0 minutes, refresh drops to every second.
                    if (intValue2 == 1 && intValue3 == 0) {
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        hashMap.put("RefreshInterval", "60000");
                    }
                } else if (intValue3 >= 1) {
                    if (z2) {
                        hashMap.put("Display", formatDuration(intValue3, StringIds.minutes, StringIds.minute, intValue4, StringIds.seconds, StringIds.second));
                        hashMap.put("RefreshInterval", "1000");
                    } else if (intValue3 == 59) {
                        hashMap.put("Display", formatDuration(1, StringIds.hours, StringIds.hour, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        hashMap.put("Display", formatDuration(intValue3 + 1, StringIds.minutes, StringIds.minute, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    }
                } else if (intValue4 >= 1) {
                    if (z2) {
                        hashMap.put("Display", formatDuration(intValue4, StringIds.seconds, StringIds.second, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    } else {
                        // Under a minute without z2 always shows 1 minute.
                        hashMap.put("Display", formatDuration(1, StringIds.minutes, StringIds.minute, 0, 0, 0));
                        hashMap.put("RefreshInterval", "1000");
                    }
                } else {
                    // Literal text, not a resource string.
                    hashMap.put("Display", "0 second");
                    hashMap.put("RefreshInterval", "1000");
                }
            } else {
                throw new Exception("No days contained in hashmap for getDisplayTimeForCheckIn with diff " + time);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return hashMap;
    }

    public static HashMap<String, Integer> splitDuration(long j) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        try {
            // 90061000 ms is 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 second. A
            // negative input makes the parts negative, so it is logged and an empty map returned.
            int i = (int) (((j / 1000) / 3600) / 24);
            int i2 = (int) (((j / 1000) / 3600) - (i * 24));
            int i3 = (int) (((j / 1000) / 60) - ((i * 24) * 60) - (i2 * 60));
            int i4 = (int) ((j / 1000) - (((86400 * i) + (i2 * 3600)) + (i3 * 60)));
            if (i >= 0 && i2 >= 0 && i3 >= 0 && i4 >= 0) {
                hashMap.put("Seconds", Integer.valueOf(i4));
                hashMap.put("Minutes", Integer.valueOf(i3));
                hashMap.put("Hours", Integer.valueOf(i2));
                hashMap.put("Days", Integer.valueOf(i));
                return hashMap;
            }
            throw new Exception("Negative duration days " + i + " hours " + i2 + " minutes " + i3 + " seconds " + i4);
        } catch (Exception e) {
            Logger2.logException(e);
            return hashMap;
        }
    }

    public static LocalDate parseDayMonthYear(String str) throws DateTimeException {
        // find, not a whole-string match: the first day, 3-4 letter month and 4-digit year run
        // anywhere in str is used. Case is ignored via parseMonth.
        MatchResult match = new Regex("([0-9]+)\\s+([A-Za-z]{3,4})\\s+([0-9]{4})").find(str, 0);
        if (match != null && match.getGroupValues().size() >= 4) {
            Month parseMonth = parseMonth(match.getGroupValues().get(2));
            if (parseMonth != null) {
                // An impossible day such as 31 Feb throws DateTimeException from LocalDate.of.
                return LocalDate.of(Integer.parseInt(match.getGroupValues().get(3)), parseMonth.getValue(), Integer.parseInt(match.getGroupValues().get(1)));
            }
            throw new DateTimeException("Unable to parse " + str + " as dd MMM yyyy");
        }
        throw new DateTimeException("Unable to parse " + str + " as dd MMM yyyy");
    }

    @Nullable
    public static Month parseMonth(String str) {
        // Unknown abbreviations give null; a null argument throws NullPointerException.
        return monthsByAbbreviation.get(str.toUpperCase());
    }

    @Nullable
    public static String formatMonthShort(Month month) {
        return abbreviationsByMonth.get(month);
    }
}
