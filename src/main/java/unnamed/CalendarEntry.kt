package unnamed

import java.time.LocalDate
import java.util.Currency

/**
 * One day of the availability calendar: its date and the cheapest segment and journey prices that
 * day, in the availability's currency. A price is null when nothing is on sale that day.
 */
data class CalendarEntry(
    val currency: Currency,
    val date: LocalDate,
    val cheapestSegmentPrice: Double?,
    val cheapestJourneyPrice: Double?,
)
