package unnamed

import java.time.Duration
import java.time.OffsetDateTime

/**
 * One end of a real-time flight leg: the airport and its city, the passenger terminal, the local
 * time of the movement, the gates and any delay.
 */
data class Movement(
    val airport: Airport,
    val passengerTerminal: String?,
    val localDateTime: OffsetDateTime?,
    val city: CityInfo?,
    val gates: List<Gate>,
    val delay: Duration?,
)

/** A leg's origin or destination under the name the flight leg reads it by. */
typealias FlightAirport = Movement
