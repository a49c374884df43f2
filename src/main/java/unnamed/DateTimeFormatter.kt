package unnamed

import javax.inject.Inject

/**
 * Formats the dates that the server sends as text for display, as in "3 October 2025".
 */
class DateTimeFormatter @Inject constructor() {

    /**
     * Formats an ISO date ("yyyy-MM-dd") as day, month name and year in the app's locale.
     */
    fun formatDate(serverDate: String?): String = DateFormatter.formatDayMonthYear(serverDate)
}
