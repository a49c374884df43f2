package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * The FlightDetails element of an upgrade segment (SegmentPriceDetails), as XStream reads it. Every field is
 * nullable, so a missing element stays null.
 */
@XStreamAlias("FlightDetails")
class SegmentFlightDetails(
    @field:XStreamAlias("DepartureAirportCode")
    val departureAirportCode: String? = null,
    @field:XStreamAlias("DepartureDateTime")
    val departureDateTime: String? = null,
    @field:XStreamAlias("FlightNumber")
    val flightNumber: String? = null
)
