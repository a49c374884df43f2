/*
 * Turns one FlightOption plus the search parameters into ProductInfoParams. It maps the cabin to a
 * CabinClass4 code, builds one SegmentParam per FlightSegment2 connection, and derives the one-way
 * flag and the trip duration from the searched legs.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

fun FlightOption.buildAvailabilityModel(
    searchParams: AvailabilitySearchParams,
    isInbound: Boolean,
): ProductInfoParams {
    val cabinClass =
        when (searchParams.cabin) {
            CabinClass.ECONOMY -> CabinClass4.M
            CabinClass.PREMIUM_ECONOMY -> CabinClass4.W
            CabinClass.BUSINESS -> CabinClass4.C
            CabinClass.FIRST -> CabinClass4.F
        }
    // More than one searched leg means a return journey, so isOneWay below is its negation.
    val canBeSplit = searchParams.flightSegments.size > 1
    // The index counts only the FlightSegment2 entries kept by the filter, so flightLegInfo must
    // have an entry at each of those positions.
    val segments =
        flightConnections.filterIsInstance<FlightSegment2>().mapIndexed { flightSegmentIndex, it ->
            SegmentParam(
                cabin = cabinClass,
                cabinRestriction = searchParams.ticketFlexibility,
                departureDateTime = it.departure.dateTime,
                destinationAirportCode = it.arrival.airportCode.code,
                marketingFlightNumber = flightLegInfo[flightSegmentIndex].marketingFlightNumber.code,
                operatingCarrierCode = flightLegInfo[flightSegmentIndex].operatingCarrierCode.code,
                originAirportCode = it.departure.airportCode.code,
            )
        }
    // Both bounds are pinned to midnight, so only the dates count: a first leg on day D and a last
    // leg on day D+5 give exactly 5 days, and a single leg gives zero.
    val minJourneyDepartureDateTime =
        LocalDateTime
            .of(
                searchParams.flightSegments.first().departureDate,
                LocalTime.MIN,
            )
    val maxJourneyDepartureDateTime =
        LocalDateTime
            .of(
                searchParams.flightSegments.last().departureDate,
                LocalTime.MIN,
            )
    val timeWindowLength = Duration.between(minJourneyDepartureDateTime, maxJourneyDepartureDateTime)
    return ProductInfoParams(
        isInbound = isInbound,
        isOneWay = !canBeSplit,
        passengerMix = searchParams.passengerMix,
        segments = segments,
        selectedCabin = searchParams.cabin,
        tripDuration = timeWindowLength,
    )
}
