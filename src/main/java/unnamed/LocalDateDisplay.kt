package unnamed

import java.time.LocalDate

/** The date as the customer summary shows it: day, month and year in the app's locale. */
fun LocalDate.formatForDisplay(): String = DateFormatter.formatDayMonthYear(this)
