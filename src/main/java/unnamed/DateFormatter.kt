package unnamed

import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Utility object for formatting and parsing dates and times with locale-specific patterns.
 * Formatters are cached per [Locale] for each pattern.
 */
object DateFormatter {

    /**
     * Formats a server date time string (ISO 8601) into weekday, day, month and time (24 hour).
     * Example: "2025-10-03T17:42:00.000Z" -> "Friday 3 October 17:42"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    @JvmOverloads
    fun formatWeekdayDayMonthTime(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = weekdayDayMonthTimeFormatters.getValue(locale)
        )

    /**
     * Formats a server date time string (ISO 8601) into weekday, day, short month, year and time (24 hour).
     * Example: "2025-10-03T17:42:00.000Z" -> "Friday 3 Oct 2025 17:42"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatWeekdayDayMonthYearTime(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = weekdayDayMonthYearTimeFormatters.getValue(locale)
        )

    /**
     * Formats the given date time into the format dd MMM yyyy - HH:mm.
     * Example: LocalDateTime(2025-10-12T13:31:23) -> "12 Oct 2025 - 13:31"
     *
     * @param localDateTime the date time (local timezone) that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatDayMonthYearTime(localDateTime: LocalDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        localDateTime.format(dayMonthYearTimeFormatters.getValue(locale))

    /**
     * Formats a calendar into the format yyyy-MM-dd HH:mm:ss Z, using the calendar's time zone.
     * Returns an empty string if the date can't be formatted.
     *
     * @param date the date time that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatIsoDateTimeZone(date: Calendar, locale: Locale = LocaleResolver.resolveLocale()): String =
        try {
            // Calendar zone ids may be three-letter forms such as "EST", which ZoneId.of rejects
            // unless the SHORT_IDS alias map is given. Formatting the instant in the calendar's
            // own zone prints its wall clock and offset, e.g. "2023-03-23 14:45:00 +0000".
            isoDateTimeZoneFormatters.getValue(locale)
                .withZone(ZoneId.of(date.timeZone.id, ZoneId.SHORT_IDS))
                .format(date.toInstant())
        } catch (e: DateTimeException) {
            // Unknown zone ids raise ZoneRulesException, a DateTimeException subclass, so they
            // also end here and yield "".
            AppLogger.logError("Failed to format date: Invalid input date $date")
            ""
        }

    /**
     * Formats a server date string (ISO_LOCAL_DATE format: yyyy-MM-dd) into day, full month name and year.
     * Example: "2025-10-03" -> "3 October 2025"
     *
     * @param serverDateTime the server date string in ISO_LOCAL_DATE format ("yyyy-MM-dd")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatDayMonthYear(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = dayMonthYearFormatters.getValue(locale),
            parser = isoLocalDateFormatter
        )

    /**
     * Formats a LocalDate into named weekday, day, and full name month.
     * Example: April 4, 2023 -> "Tuesday 4 April"
     *
     * @param date the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatWeekdayDayMonth(date: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatDate(date, weekdayDayMonthFormatters.getValue(locale))

    /**
     * Formats a server date time string (ISO 8601) into named weekday, day, and full name month
     * (the loyalty statement's transaction dates). Example: "2023-04-04T10:00:00.000Z" -> "Tuesday 4 April"
     */
    @JvmStatic
    fun formatWeekdayDayMonth(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = weekdayDayMonthFormatters.getValue(locale)
        )

    /**
     * Formats a LocalDate into short weekday name, day, and short name month.
     * Example: April 4, 2023 -> "Tue 4 Apr"
     *
     * @param date date the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatShortWeekdayDayShortMonth(date: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatDate(date, shortWeekdayDayShortMonthFormatters.getValue(locale))

    /**
     * Formats a LocalDate as a short date: short weekday name, day and short month name.
     * Example: April 4, 2023 -> "Tue 4 Apr"
     *
     * @param date the date that should be formatted
     * @param locale the locale that should be used for formatting the date
     */
    @JvmStatic
    fun formatDate(date: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatShortWeekdayDayShortMonth(date, locale)

    /**
     * Formats a server date time string (ISO 8601) as a short date, as [formatDate] does for a
     * LocalDate. Example: "2025-10-03T17:42:00" -> "Fri 3 Oct". Returns "" when the input is null,
     * blank or can't be parsed.
     *
     * @param serverDateTime the server date time string in ISO 8601 format
     * @param locale the locale that should be used for formatting the date
     */
    @JvmStatic
    fun formatDate(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(serverDateTime, shortWeekdayDayShortMonthFormatters.getValue(locale))

    /**
     * Formats a server date string (ISO_DATE_TIME) into the time.
     * Time: 24-hour format
     * Example: "2025-09-02T10:31:51.261Z" -> "10:31"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatTime(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = timeFormatters.getValue(locale)
        )

    /**
     * Formats a LocalDateTime into the time.
     * Time: 24-hour format
     * Example: LocalDateTime(2025-09-02T10:31:51) -> "10:31"
     *
     * @param serverDateTime the date time that should be formatted; if null an empty string is returned
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatTime(serverDateTime: LocalDateTime?, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatDateTime(serverDateTime, timeFormatters.getValue(locale))

    /**
     * Formats the given LocalDateTime into the format dd MMM - HH:mm.
     * For example, if the input is 2025-09-26T19:45:00, the output will be "26 Sep - 19:45".
     *
     * @param localDateTime the LocalDateTime object to format
     * @param locale the locale that should be used for formatting the date time
     * @return the formatted string in "dd MMM - HH:mm" format
     */
    @JvmStatic
    fun formatDayMonthTime(localDateTime: LocalDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        localDateTime.format(dayMonthTimeFormatters.getValue(locale))

    /**
     * Formats a server date string (ISO 8601) into day and full month name.
     * Example: "2025-09-02T18:31:51.261Z" -> "2 September"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatDayMonth(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = dayMonthFormatters.getValue(locale)
        )

    /**
     * Formats a local date into the format yyyy-MM-dd.
     * For example, if the input is a local date representing March 23, 2023, the output will be "2023-03-23".
     *
     * @param localDate the local date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatIsoDate(localDate: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        localDate.format(isoDateFormatters.getValue(locale))

    /**
     * Formats a calendar into the format yyyy-MM-dd.
     * For example, if the input is a calendar representing March 23, 2023, the output will be "2023-03-23".
     *
     * @param date if this date is null then the function returns an empty string
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    @JvmOverloads
    fun formatIsoDate(date: Calendar?, locale: Locale = LocaleResolver.resolveLocale()): String {
        // Null is logged and mapped to "" rather than thrown, so callers can pass a missing
        // calendar straight through.
        if (date == null) {
            AppLogger.logError("Failed to format date: date input is null")
            return ""
        }
        // Only DateTimeException is caught here; any other exception reaches the caller, unlike
        // parseAndFormat, which catches all.
        return try {
            isoDateFormatters.getValue(locale).format(date.toLocalDateTime())
        } catch (e: DateTimeException) {
            AppLogger.logError("Failed to format date: Invalid input date $date")
            ""
        }
    }

    /**
     * Formats a server date string (ISO 8601) into the format yyyyMMdd, in UTC.
     * Example: "2025-09-02T18:31:51.261Z" -> "20250902"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatCompactDate(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = compactDateFormatters.getValue(locale).withZone(ZoneId.of("UTC"))
        )

    /**
     * Formats a LocalDate into the format yyyyMMdd.
     * Example: LocalDate(2025-09-02) -> "20250902"
     *
     * @param serverDateTime the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatCompactDate(serverDateTime: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatDate(
            date = serverDateTime,
            format = compactDateFormatters.getValue(locale).withZone(ZoneId.of("UTC"))
        )

    /**
     * Formats a server date string (ISO 8601) into the format yyyyMMddHHmm, in UTC.
     * Example: "2025-09-02T18:31:51.261Z" -> "202509021831"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatCompactDateTime(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = compactDateTimeFormatters.getValue(locale).withZone(ZoneId.of("UTC"))
        )

    /**
     * Formats a server date string (ISO 8601) into named weekday, day, month, and year.
     * Example: "2025-09-02T18:31:51.261Z" -> "Tuesday 2 September 2025"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatWeekdayDayMonthYear(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = weekdayDayMonthYearFormatters.getValue(locale)
        )

    /**
     * Formats a server date string (ISO 8601) into full month name and day.
     * Example: "2025-08-04T12:48:31.127Z" -> "August 4"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatMonthDay(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = monthDayFormatters.getValue(locale)
        )

    /**
     * Formats a server date string (ISO 8601) into July 2025 format.
     * Example: "2025-07-04T07:30:00.000Z" -> "July 2025"
     *
     * @param serverDateTime the server date time string in ISO 8601 format ("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatMonthYear(serverDateTime: String?, locale: Locale = LocaleResolver.resolveLocale()): String =
        parseAndFormat(
            serverDateTime = serverDateTime,
            formatter = monthYearFormatters.getValue(locale)
        )

    /**
     * Formats a calendar into short named weekday, day, and short named month.
     * Example: January 9, 2023 -> Mon 9 Jan
     *
     * @param date use this date as input param to format
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatShortWeekdayDayShortMonth(date: Calendar?, locale: Locale = LocaleResolver.resolveLocale()): String {
        if (date == null) {
            AppLogger.logError("Failed to format date: date input is null")
            return ""
        }
        // As in formatIsoDate, only DateTimeException is turned into ""; other exceptions
        // propagate.
        return try {
            shortWeekdayDayShortMonthFormatters.getValue(locale).format(date.toLocalDateTime())
        } catch (e: DateTimeException) {
            AppLogger.logError("Failed to format date: Invalid input date $date")
            ""
        }
    }

    /**
     * Formats a LocalDate into two-digit day, short name month, and year.
     * Example: April 4, 2023 -> "04 Apr 2023"
     *
     * @param localDate the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatDayMonthYear(localDate: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        localDate.format(dayMonthYearFormatters2.getValue(locale))

    /**
     * Formats a LocalDateTime into two-digit day, short name month, and year.
     * Example: LocalDateTime(2023-04-04T10:00) -> "04 Apr 2023"
     *
     * @param localDateTime the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    @JvmStatic
    fun formatDayMonthYear(localDateTime: LocalDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        localDateTime.format(dayMonthYearFormatters2.getValue(locale))

    /**
     * Helper function that parses a server date string with [parser] and formats the result with [formatter].
     * Returns an empty string if the input is null, blank or can't be parsed.
     *
     * @param serverDateTime the date string to parse
     * @param formatter the format to format the date with.
     * @param parser a parser should be provided that matches the date format we expect to parse.
     * @see [DateTimeFormatter.parse]
     * @see [DateTimeFormatter]
     */
    private fun parseAndFormat(serverDateTime: String?, formatter: DateTimeFormatter, parser: DateTimeFormatter = isoDateTimeFormatter): String {
        // Blank input is treated like null and returns "" without trying to parse.
        if (serverDateTime == null || serverDateTime.isBlank()) {
            AppLogger.logError("Failed to format date: serverDateTime input is null")
            return ""
        }
        return try {
            // A parser carrying an offset yields an instant, so a formatter with a zone override
            // converts it first. For example, "2025-09-03T01:00:00+02:00" becomes 2025-09-02T23:00
            // UTC and "20250902" from formatCompactDate. Formatters without an override print the
            // fields as written ("3 September"). Both parse and format failures land in the catch.
            formatter.format(parser.parse(serverDateTime))
        } catch (e: Exception) {
            AppLogger.logError("Failed to format date: Invalid input serverDateTime $serverDateTime")
            ""
        }
    }

    /**
     * No catch here, so a pattern needing time fields would throw on a LocalDate; every caller
     * passes a date-only pattern.
     */
    private fun formatDate(date: LocalDate, format: DateTimeFormatter): String = format.format(date)

    /**
     * Helper function to format a nullable LocalDateTime with the provided formatter
     */
    private fun formatDateTime(serverDateTime: LocalDateTime?, formatter: DateTimeFormatter): String {
        if (serverDateTime == null) {
            AppLogger.logError("Failed to format date: serverDateTime input is null")
            return ""
        }

        // The formatter is any pattern, so failures such as unsupported fields are caught broadly
        // and turned into "".
        return try {
            formatter.format(serverDateTime)
        } catch (e: Exception) {
            AppLogger.logError("Failed to format date: Invalid input serverDateTime $serverDateTime")
            ""
        }
    }

    /**
     * Formats a LocalDate into short named weekday, two-digit day, and short name month.
     * Example: April 4, 2023 -> "Tue 04 Apr"
     *
     * @param localDate the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    fun formatWeekdayDayShortMonth(localDate: LocalDate, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatDate(
            date = localDate,
            format = weekdayDayShortMonthFormatters.getValue(locale)
        )

    /**
     * Formats a ZonedDateTime into: day short month weekday.
     * Example: July 23, 2025, 19:15 -> "23 Jul Wed"
     *
     * @param zonedDateTime the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    fun formatDayShortMonthWeekday(zonedDateTime: ZonedDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatZoned(zonedDateTime, dayShortMonthWeekdayFormatters.getValue(locale))

    /**
     * No catch; ZonedDateTime supports every field these patterns use, so formatting is not
     * expected to fail.
     */
    private fun formatZoned(date: ZonedDateTime, format: DateTimeFormatter): String = format.format(date)

    /**
     * Formats a ZonedDateTime into: abbreviated weekday.
     * Example: July 23, 2025, 19:15 -> "Wed"
     *
     * @param zonedDateTime the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    fun formatWeekdayShort(zonedDateTime: ZonedDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatZoned(zonedDateTime, weekdayShortFormatters.getValue(locale))

    /**
     * Formats a ZonedDateTime into: abbreviated month name
     *
     * @param zonedDateTime the date that should be formatted
     * @param locale the locale that should be used for formatting the date/time
     */
    fun formatMonthShort(zonedDateTime: ZonedDateTime, locale: Locale = LocaleResolver.resolveLocale()): String =
        formatZoned(zonedDateTime, monthShortFormatters.getValue(locale))

    /**
     * Accepts a local date-time with an optional offset and an optional bracketed zone id, and
     * fractional seconds are optional. Input must include a time, so "2025-10-03" alone fails to
     * parse.
     */
    private val isoDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    // Predefined formatter caches
    private val weekdayDayMonthTimeFormatters = createFormatterMap("EEEE d MMMM HH:mm")
    /**
     * EEEE is the full weekday name and MMMM the full month name in the given locale.
     */
    private val weekdayDayMonthFormatters = createFormatterMap("EEEE d MMMM")

    /**
     * MMM gives the short month here, unlike the full month in the pattern above; e.g. "Friday 3
     * Oct 2025 17:42".
     */
    private val weekdayDayMonthYearTimeFormatters = createFormatterMap("EEEE d MMM yyyy HH:mm")

    /**
     * Accepts only yyyy-MM-dd with no time or offset, so a full timestamp passed to
     * formatDayMonthYear(String) yields "".
     */
    private val isoLocalDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    private val weekdayDayMonthYearFormatters = createFormatterMap("EEEE d MMMM yyyy")
    private val monthDayFormatters = createFormatterMap("MMMM d")
    private val monthYearFormatters = createFormatterMap("MMMM yyyy")
    private val dayMonthFormatters = createFormatterMap("d MMMM")
    private val dayMonthYearFormatters = createFormatterMap("d MMMM yyyy")
    private val shortWeekdayDayShortMonthFormatters = createFormatterMap("EEE d MMM")
    private val timeFormatters = createFormatterMap("HH:mm")
    /**
     * Numeric fields use the standard decimal style whatever the locale, so this and the other
     * all-numeric patterns give the same output in every locale. yyyy is year-of-era, which
     * matches the ISO year only for years after zero.
     */
    private val isoDateFormatters = createFormatterMap("yyyy-MM-dd")
    /**
     * Z prints the offset as +HHmm, e.g. "+0000" or "-0500", with no colon.
     */
    private val isoDateTimeZoneFormatters = createFormatterMap("yyyy-MM-dd HH:mm:ss Z")
    /**
     * Used with a UTC override, so "2025-09-02T18:31:51.261Z" gives "202509021831".
     */
    private val compactDateTimeFormatters = createFormatterMap("yyyyMMddHHmm")
    private val compactDateFormatters = createFormatterMap("yyyyMMdd")
    private val weekdayShortFormatters = createFormatterMap("EEE")
    private val monthShortFormatters = createFormatterMap("MMM")

    /**
     * Weekday comes last here, e.g. "23 Jul Wed".
     */
    private val dayShortMonthWeekdayFormatters = createFormatterMap("d MMM EEE")
    /**
     * dd pads the day to two digits ("Tue 04 Apr"), whereas the EEE d MMM pattern gives "Tue 4
     * Apr".
     */
    private val weekdayDayShortMonthFormatters = createFormatterMap("EEE dd MMM")
    /**
     * The dash is a plain literal; only letters are pattern symbols, so spaces and "-" print as
     * is.
     */
    private val dayMonthTimeFormatters = createFormatterMap("dd MMM - HH:mm")
    private val dayMonthYearTimeFormatters = createFormatterMap("dd MMM yyyy - HH:mm")
    /**
     * Differs from dayMonthYearFormatters by a two-digit day and short month: "04 Apr 2023"
     * against "4 April 2023".
     */
    private val dayMonthYearFormatters2 = createFormatterMap("dd MMM yyyy")

    /**
     * Parses a UTC ISO 8601 date string into a [LocalDate].
     * Example: "2023-03-23T14:45:00.000Z" -> LocalDate(2023-03-23)
     */
    fun parseLocalDate(dateString: String): LocalDate =
        LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).toLocalDate()

    /**
     * Creates a lazy cache of [DateTimeFormatter]s by [Locale] for the specified pattern of type [String].
     *
     * @param datePattern The date pattern to use (e.g. "yyyy-MM-dd").
     * @return A map caching [DateTimeFormatter] instances per locale.
     */
    private fun createFormatterMap(datePattern: String): Map<Locale, DateTimeFormatter> {
        // Kept mutable so the default lambda can add entries to it; callers only see the read-only
        // Map returned below.
        val map: MutableMap<Locale, DateTimeFormatter> = ConcurrentHashMap()

        // Only getValue falls back to this default; get or [] on a locale not yet requested
        // returns null. The default stores each formatter it builds in the backing map, so every
        // pattern and locale pair is built once and then reused.
        return map.withDefault { map.getOrCreateFormatter(datePattern, it) }
    }

    // Function to get or create a DateTimeFormatter for the given locale
    private fun MutableMap<Locale, DateTimeFormatter>.getOrCreateFormatter(datePattern: String, locale: Locale): DateTimeFormatter =
        getOrPut(locale) { DateTimeFormatter.ofPattern(datePattern, locale) }
}
