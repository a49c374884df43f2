/*
 * Converts a SearchParams into AvailabilitySearchParams. It builds the flight legs with calendar
 * dates in the device's time zone, maps the cabin and fare type onto the availability enums, and
 * copies the passenger counts across unchanged. An unknown cabin falls back to economy, and any
 * ticket type other than restricted is treated as flexible.
 */
package unnamed

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import com.ba.mobile.selling.availability.domain.param.FlightSegmentParams
import com.ba.mobile.selling.common.domain.param.PassengerParams
import java.time.ZoneId

fun SearchParams.toSearchParams(): AvailabilitySearchParams {
    val segments: List<FlightSegmentParams> = buildSegments()
    val cabin: CabinClass = this.cabin.toCabinClass()
    val flexibility = fareType.toFlexibility()
    val passengerParams = buildPassengerParams()
    return AvailabilitySearchParams(
        flightSegments = segments,
        cabin = cabin,
        ticketFlexibility = flexibility,
        passengerMix = passengerParams,
    )
}

/**
 * Collapses several cabin names into four classes: ECONOMY_BASIC becomes ECONOMY, CLUB becomes
 * BUSINESS, and any other value falls back to ECONOMY.
 */
fun CabinClass2.toCabinClass(): CabinClass =
    when (this) {
        CabinClass2.ECONOMY -> CabinClass.ECONOMY
        CabinClass2.ECONOMY_BASIC -> CabinClass.ECONOMY
        CabinClass2.PREMIUM_ECONOMY -> CabinClass.PREMIUM_ECONOMY
        CabinClass2.BUSINESS -> CabinClass.BUSINESS
        CabinClass2.CLUB -> CabinClass.BUSINESS
        CabinClass2.FIRST -> CabinClass.FIRST
        else -> CabinClass.ECONOMY
    }

/**
 * Always returns the outbound leg first; when isNonStop is set, a second leg with origin and
 * destination swapped follows, dated from returnDate.
 */
fun SearchParams.buildSegments(): List<FlightSegmentParams> {
    val origin = LocationCode(this.origin.airportCode)
    val destination = LocationCode(this.destination.airportCode)
    // The Calendar instant is converted in the system default zone, so the same instant can give a
    // different calendar date on devices in other zones.
    val departureDate =
        this.departureDate
            .calendar
            .toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    val segments: MutableList<FlightSegmentParams> =
        mutableListOf(
            FlightSegmentParams(
                originLocationCode = origin,
                destinationLocationCode = destination,
                departureDate = departureDate,
            ),
        )
    // Add the leg from the destination back to the origin.
    if (isNonStop) {
        segments +=
            FlightSegmentParams(
                originLocationCode = LocationCode(this.destination.airportCode),
                destinationLocationCode = LocationCode(this.origin.airportCode),
                departureDate =
                    this
                        .returnDate
                        .calendar
                        .toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate(),
            )
    }
    // Returns a read-only copy rather than the mutable list.
    return segments.toList()
}

fun SearchParams.buildPassengerParams(): PassengerParams =
    PassengerParams(
        adults = adultCount,
        youngAdults = youthCount,
        children = childCount,
        infants = infantCount,
    )

/**
 * Only RESTRICTED maps to LOWEST; FULLY_FLEXIBLE and every other ticket type map to FLEXIBLE.
 */
fun TicketType.toFlexibility(): PaymentFlexibility =
    when (this) {
        TicketType.RESTRICTED -> PaymentFlexibility.LOWEST
        TicketType.FULLY_FLEXIBLE -> PaymentFlexibility.FLEXIBLE
        else -> PaymentFlexibility.FLEXIBLE
    }
