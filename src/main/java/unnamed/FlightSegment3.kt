/*
 * Immutable record of one flight segment: marketed and operating flight, departure and arrival
 * airport, terminal and time, tickets, cabin, status and disruption details.
 */
package unnamed

import com.ba.mobile.bookings.domain.TicketDetails
import com.ba.mobile.common.model.bookings.local.Cabin
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Terminals, stop count, disruption status and duration may be null; every other field is always
 * set.
 */
data class FlightSegment(
    val segmentId: String,
    val marketedFlight: MarketedFlight,
    val operatedFlight: OperatedFlight,
    val departureAirport: AirportInfo,
    val departureTerminal: String?,
    val departureDateTime: OffsetDateTime,
    val arrivalAirport: AirportInfo,
    val arrivalTerminal: String?,
    val arrivalDateTime: OffsetDateTime,
    val ticketDetails: List<TicketDetails>,
    val flown: Boolean,
    val numberOfStops: Int?,
    val statusCode: String,
    val cabin: Cabin,
    val sellingClass: String,
    val isFlightDisrupted: Boolean,
    val disruptionStatus: BookingImpactType?,
    val duration: Duration?
)
