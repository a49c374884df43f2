/*
 * Holds one flight's display fields plus a click callback; bookingReference is private, so code
 * outside the class cannot read it.
 */
package unnamed

import java.time.OffsetDateTime

data class FlightDetails(
    val flightId: String,
    private val bookingReference: String?,
    val arrivalCityName: String?,
    val departureAirportName: String?,
    val displayFlightNumber: String,
    val departureDate: OffsetDateTime,
    val onFlightSegmentClicked: () -> Unit
)
