package unnamed

import com.ba.mobile.common.model.flight.network.FlightInformation
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime

/**
 * The countdown card's view state for one flight segment: the airports, the flight and its
 * scheduled, estimated and actual times (null when the service gave none).
 */
data class CountdownCard(
    val arrivalAirportCode: String?,
    val destination: String?,
    val origin: String?,
    val iataCode: String?,
    val originIataCode: String?,
    val marketingFlight: FlightInformation,
    val scheduledDepartureDateTime: ZonedDateTime,
    val scheduledArrivalDateTime: ZonedDateTime,
    val actualDepartureDateTime: ZonedDateTime?,
    val actualArrivalDateTime: ZonedDateTime?,
    val estimatedDepartureDateTime: ZonedDateTime?,
    val estimatedArrivalDateTime: ZonedDateTime?,
    val flightDuration: Duration,
    val publicDepartureStatus: String?,
    val timeToExpiry: Instant,
) : TimeProvider {
    override val expiryTime: Instant
        get() = timeToExpiry
}
