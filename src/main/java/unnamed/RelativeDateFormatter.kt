/*
 * Formats a date with its day, month and time, and adds a whole-day offset from a comparison date
 * when they are at least a day apart.
 */
package unnamed

import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.abs

object RelativeDateFormatter {
    @JvmStatic
    fun formatRelativeDate(comparisonDate: LocalDateTime, date: LocalDateTime): String {
        val formatDayMonthTime = DateFormatter.formatDayMonthTime(date)

        // toDays truncates toward zero, so 36 hours gives "+1", minus 30 hours gives "-1", and
        // anything under 24 hours gives no suffix.
        val days = Duration.between(comparisonDate, date).toDays()

        return if (days < 0) {
            "$formatDayMonthTime -${abs(days)}"
        } else if (days > 0) {
            "$formatDayMonthTime +${abs(days)}"
        } else {
            formatDayMonthTime
        }
    }
}
