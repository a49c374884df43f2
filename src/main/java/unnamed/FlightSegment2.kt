package unnamed

import com.ba.mobile.selling.availability.domain.FlightSegmentArrival
import com.ba.mobile.selling.availability.domain.FlightSegmentDeparture
import com.ba.mobile.selling.availability.domain.MarketingCarrierInfo
import java.time.Duration

/**
 * One flown segment of an availability flight option. A flight option lists its segments with the
 * FlightConnection between each two of them.
 */
data class FlightSegment2(
    override val duration: Duration,
    val departure: FlightSegmentDeparture,
    val arrival: FlightSegmentArrival,
    val daysBetweenDepartureArrival: Int,
    val stops: List<Stop>,
    val marketingCarrier: MarketingCarrierInfo,
    val operatingCarrier: OperatingCarrierInfo,
    val isDominant: Boolean,
) : AbstractHolder()

/** The fare quote mapper names the availability segment AvailabilityFlightSegment. */
typealias AvailabilityFlightSegment = FlightSegment2

/** The price quote mappers name the availability segment FlightSegment3. */
typealias FlightSegment3 = FlightSegment2

/** Where a flight option's first segment leaves from. */
typealias DepartureAirport = com.ba.mobile.selling.availability.domain.FlightSegmentEndpoint

/** Where a flight option's last segment lands. */
typealias ArrivalAirport = com.ba.mobile.selling.availability.domain.FlightSegmentEndpoint
