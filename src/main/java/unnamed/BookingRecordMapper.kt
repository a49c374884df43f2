/*
 * Maps a retrieve-order response onto the app's stored booking model in one pass. Every flight
 * segment is converted first, with the order's reference id stamped on it. The passenger is then
 * built from those converted segments, so the ticket lookup and the e-ticket flag come from the
 * same data the itinerary holds. Airports and date-times go through small helpers shared by all
 * segments.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.FlightKey9
import com.ba.mobile.common.model.bookings.local.FullAirport
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.bookings.local.BookingReference as LocalBookingReference
import com.ba.mobile.common.model.bookings.local.FlightSegment as LocalFlightSegment
import com.ba.mobile.common.model.bookings.local.Itinerary as LocalItinerary
import com.ba.mobile.common.model.bookings.local.TicketDetails as LocalTicketDetails
import java.time.OffsetDateTime
import java.util.Date

/**
 * Turns an order from the retrieve-order service into the BookingRecord that the app stores and
 * shows (GetSinglePNRBookingImpl). The passenger with the given names (the one chosen), else the
 * order's first passenger, becomes the booking's passenger; that passenger's ticket number is
 * filed under each of the order's flights, and it counts as an e-ticket when a flight's ticket is
 * one.
 */
object BookingRecordMapper {

    /**
     * Names are matched ignoring case. When no passenger matches, as with names left null against
     * named passengers, the first passenger is used. An order with no passengers gives a record
     * without a mobile passenger.
     */
    fun mapToBookingRecord(order: unnamed.BookingRecord, firstName: String? = null, lastName: String? = null): BookingRecord {
        val segments = order.itinerary.flightSegments.map { toFlightSegment(it, order.bookingReference.referenceId) }
        return BookingRecord(
            bookingReference = LocalBookingReference(order.bookingReference.referenceId, order.bookingReference.companyId),
            mobilePassenger = (order.passenger.firstOrNull { it.firstName.equals(firstName, true) && it.lastName.equals(lastName, true) }
                ?: order.passenger.firstOrNull())?.let { toPassenger(it, segments) },
            itinerary = LocalItinerary(segments.toMutableList()),
            isBookingDisrupted = order.isBookingDisrupted,
            isGroupBooking = order.knownGroup,
            webEncryptionCodeParameter = order.mmbCode,
        )
    }

    private fun toFlightSegment(segment: FlightSegment, bookingReference: String): LocalFlightSegment {
        // Only the segment's first ticket entry is kept; a segment with none gets null ticket
        // details.
        val ticket = segment.ticketDetails.firstOrNull()
        // The date strings keep the wall-clock time at the segment's own offset. All four Date
        // fields get the same instant from toDate, so the local Dates and the without-timezone
        // Dates are equal.
        return LocalFlightSegment(
            marketedFlight = FlightKey9(
                carrierCode = segment.marketedFlight.carrierCode.code,
                flightNumber = segment.marketedFlight.number.code,
            ),
            operatedFlight = FlightKey9(
                carrierCode = segment.operatedFlight.carrierCode.code,
                carrierName = segment.operatedFlight.carrierName,
                flightNumber = segment.operatedFlight.number.code,
            ),
            departureAirport = toAirport(segment.departureAirport),
            departureTerminal = segment.departureTerminal,
            arrivalAirport = toAirport(segment.arrivalAirport),
            departureDateTimeAsString = format(segment.departureDateTime),
            arrivalDateTimeAsString = format(segment.arrivalDateTime),
            departureDateTimeLocalAsDate = toDate(segment.departureDateTime),
            arrivalDateTimeLocalAsDate = toDate(segment.arrivalDateTime),
            departureDateTimeWithoutTimezoneAsDate = toDate(segment.departureDateTime),
            arrivalDateTimeWithoutTimezoneAsDate = toDate(segment.arrivalDateTime),
            ticketDetails = ticket?.let { LocalTicketDetails(it.ticketNumber, it.eTicket) },
            flown = segment.flown,
            statusCode = segment.statusCode,
            operatingCarrierName = segment.operatedFlight.carrierName,
            cabin = segment.cabin,
            sellingClass = segment.sellingClass,
            bookingReference = bookingReference,
            arrivalTerminal = segment.arrivalTerminal,
            duration = segment.duration,
            isFlightDisrupted = segment.isFlightDisrupted,
            disruptionStatus = segment.disruptionStatus,
        )
    }

    private fun toAirport(airport: AirportInfo) = FullAirport(
        airportCode = airport.airportCode,
        airportName = airport.airportName,
        cityCode = airport.cityCode,
        cityName = airport.cityName,
    )

    private fun toPassenger(passenger: Passenger, segments: List<LocalFlightSegment>): PassengerForMobileCheckIn {
        // A passenger without a ticket number gets a null ticket map. Otherwise each segment gives
        // one key: marketed carrier code, marketed suffix, departure airport code and the first
        // ten characters of the formatted departure time. Every key maps to the passenger's
        // number, so two segments give two entries holding the same number. Segments that produce
        // the same key collapse into one entry.
        val ticketNumber = passenger.ticketDetails?.ticketNumber
        // Filed under the key PassengerForMobileCheckIn.findTicketNumber builds from a segment id.
        val tickets = ticketNumber?.let { number ->
            HashMap(segments.associate { segment ->
                "${segment.marketedCarrierCode}${segment.marketedSuffix}${segment.departureAirportCode}" +
                    "${segment.departureDateTimeAsString?.take(10)}" to number
            })
        }
        // isEticket is true when any converted segment reports isTicketIssued; with no segments it
        // is false.
        return PassengerForMobileCheckIn(
            passengerName = FullName(passenger.title, passenger.firstName, passenger.lastName),
            ageCategory = passenger.ageCategory,
            ticketNumber = tickets,
            isEticket = segments.any { it.isTicketIssued() },
        )
    }

    /**
     * Cut to ten characters, this string also forms the ticket key, so the format must stay in
     * step with that lookup.
     */
    private fun format(dateTime: OffsetDateTime): String = dateTime.format(DateUtils2.isoLocalDateTimeFormatter())

    /**
     * Keeps only the instant; the offset is dropped.
     */
    private fun toDate(dateTime: OffsetDateTime): Date = Date.from(dateTime.toInstant())
}
