package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Currency

/**
 * Dates, times and day prices as the availability results show them: the date strip's days, the
 * flight detail's times, and the spoken forms of both.
 */

/** The availability date strip names its calendar entries CalendarDay2. */
typealias CalendarDay2 = CalendarEntry

/** A day can be chosen when something is on sale that day. */
val CalendarEntry.isAvailable: Boolean
    get() = cheapestSegmentPrice != null

/** The cheapest segment price of the day, or null when nothing is on sale. */
val CalendarEntry.lowestPrice: Double?
    get() = cheapestSegmentPrice

val CalendarEntry.currencyCode: Currency
    get() = currency

/** The day as the date strip shows it, e.g. "Mon 12 Feb". */
fun LocalDate.toDisplayDate(): String = DateFormatter.formatShortWeekdayDayShortMonth(this)

fun formatDisplayDate(date: LocalDate): String = date.toDisplayDate()

/** The day as a screen reader says it, e.g. "Monday 12 February". */
fun formatAccessibilityDate(date: LocalDate): String = DateFormatter.formatWeekdayDayMonth(date)

/** Times in the device's 12 or 24 hour form. */
fun timeFormatter(context: Context): DateTimeFormatter =
    DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")

fun dateFormatter(context: Context): DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
