/*
 * Maps one FlightSegment XML element into a mutable data class through Simple XML. Marketed and
 * operated flights share the NetworkFlightKey9 shape, and airports, ticket details and cabin nest
 * further typed elements. Dates stay raw strings. Only getDepartureDateAsString derives a value,
 * by cutting the departure string.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, unknown elements are skipped. Missing optional elements keep their
 * defaults, so flown and involuntaryCancellationStatus read false and
 * onlineCheckApplicabilityUpdatedTime reads 0 rather than null.
 */
@Root(name = "FlightSegment", strict = false)
data class NetworkFlightSegment(
    @field:Element(name = "MarketedFlight", required = false)
    var marketedFlight: NetworkFlightKey9? = null,

    @field:Element(name = "OperatedFlight", required = false)
    var operatedFlight: NetworkFlightKey9? = null,

    @field:Element(name = "DepartureAirport", required = false)
    var departureAirport: NetworkFullAirport? = null,

    @field:Element(name = "DepartureTerminal", required = false)
    var departureTerminal: String? = null,

    @field:Element(name = "DepartureDateTime", required = false)
    var departureDateTimeAsString: String? = null,

    @field:Element(name = "ArrivalAirport", required = false)
    var arrivalAirport: NetworkFullAirport? = null,

    @field:Element(name = "ArrivalTerminal", required = false)
    var arrivalTerminal: String? = null,

    @field:Element(name = "ArrivalDateTime", required = false)
    var arrivalDateTimeAsString: String? = null,

    @field:Element(name = "TicketDetails", required = false)
    var ticketDetails: NetworkTicketDetails? = null,

    @field:Element(name = "Flown", required = false)
    var flown: Boolean = false,

    @field:Element(name = "StatusCode", required = false)
    var statusCode: String? = null,

    @field:Element(name = "OperatingCarrierName", required = false)
    var operatingCarrierName: String? = null,

    @field:Element(name = "MarketingCarrierName", required = false)
    var marketingCarrierName: String? = null,

    @field:Element(name = "Cabin", required = false)
    var networkCabin: NetworkCabin? = null,

    @field:Element(name = "SellingClass", required = false)
    var sellingClass: String? = null,

    @field:Element(name = "InvoluntaryCancellationStatus", required = false)
    var involuntaryCancellationStatus: Boolean = false,

    @field:Element(name = "BookingReference", required = false)
    var bookingReference: String? = null,

    @field:Element(name = "OnlineCheckApplicabilityUpdatedTime", required = false)
    var onlineCheckApplicabilityUpdatedTime: Long = 0

) {
    // First ten characters of the departure date-time, i.e. its date part
    fun getDepartureDateAsString() : String {
        // Requires a non-null departure string of at least ten characters. A null value throws
        // NullPointerException, and a shorter value throws StringIndexOutOfBoundsException. For a
        // 16-character value, this returns characters 0 through 9.
        return  departureDateTimeAsString!!.substring(0,10)
    }
}
