package unnamed

import com.ba.mobile.common.model.shared.LocationCode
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
) {
    // The names that the recent searches list's rows read these values by.
    fun departDateAsDate(): LocalDate = outboundDate

    fun returnDateAsDate(): LocalDate? = returnDate

    fun departureAirportName(): String = originName

    fun departureLocationCode(): LocationCode = LocationCode(originCode)

    fun arriveAirportName(): String = destinationName

    fun arrivalLocationCode(): LocationCode = LocationCode(destinationCode)

    /** The number of people travelling. */
    fun travellers(): Int = passengers.numberOfAdults + passengers.numberOfYoungAdults +
        passengers.numberOfChildren + passengers.numberOfInfants

    /** The cabin's display name. */
    fun searchClass(): String = cabinClass

    fun onSearchClick() = onClick()
}
