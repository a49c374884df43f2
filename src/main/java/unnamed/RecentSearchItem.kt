package unnamed

import com.ba.mobile.common.model.shared.LocationCode
import java.time.LocalDate

/**
 * One of the customer's recent flight searches, as the recent-searches service returns it and the
 * home module and the list show it: the route, the passengers, the ticket type and cabin, the
 * dates, and the web address that repeats the search.
 */
data class RecentSearchItem(
    val departureLocationCode: LocationCode,
    val departureLocationName: String,
    val arrivalLocationCode: LocationCode,
    val arrivalLocationName: String,
    val passengers: PassengerCounts,
    val ticketType: RestrictionFlexibility,
    val cabinCode: CabinClass4,
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val url: String
)

/** How many passengers of each type a recent search was for. */
data class PassengerCounts(
    val numberOfAdults: Int,
    val numberOfYoungAdults: Int,
    val numberOfChildren: Int,
    val numberOfInfants: Int
)
