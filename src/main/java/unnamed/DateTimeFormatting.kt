package unnamed

import java.time.LocalDateTime

/**
 * A flight's date and time as the modules show them, e.g. "26 Sep - 19:45" (DateFormatter's day,
 * month and time format in the app's locale).
 */
fun formatDateTime(dateTime: LocalDateTime): String = DateFormatter.formatDayMonthTime(dateTime)
