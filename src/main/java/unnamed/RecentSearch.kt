package unnamed

import java.time.LocalDate

/**
 * A recent search as the home module's card shows it: the route's names and codes, the dates,
 * the passengers and the cabin's display name. onClick repeats the search.
 */
data class RecentSearch(
    val originName: String,
    val originCode: String,
    val destinationName: String,
    val destinationCode: String,
    val outboundDate: LocalDate,
    val returnDate: LocalDate?,
    val passengers: PassengerCounts,
    val cabinClass: String,
    val onClick: () -> Unit
)
