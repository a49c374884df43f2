package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.connect.json.BookingReference
import com.ba.mobile.connect.json.checkin.BookingFlightSegment
import com.ba.mobile.connect.json.checkin.FlightIdentifier
import com.ba.mobile.connect.json.checkin.acceptpax.request.PassengerRecord
import com.ba.mobile.connect.json.checkin.applicability.response.PassengerDCSInformation
import com.ba.mobile.connect.messagefactory.MessageFactoryConstants

/**
 * Builds the request parameters of the accept-passenger calls from a booked flight, under the keys
 * that AcceptPassengerMessageFactory (build) and NewAcceptPassengerMessageFactory (newRequest)
 * read back; the flight's booking reference and segment are also those of the other check-in
 * requests (CheckInRequestFactory).
 */
object AcceptPassengerParams {

    /** The booking system that holds the app's bookings when a segment names none. */
    private const val DEFAULT_COMPANY_ID = "1A"

    @JvmStatic
    fun build(
        flight: FlightSegment,
        digitalSignature: String,
        passengers: List<PassengerDCSInformation>,
    ): HashMap<String, Any> = hashMapOf(
        MessageFactoryConstants.BOOKING_REFERENCE to bookingReference(flight),
        MessageFactoryConstants.FLIGHT_SEGMENT to flightSegment(flight),
        MessageFactoryConstants.DIGITAL_SIGNATURE to digitalSignature,
        MessageFactoryConstants.PASSENGER_DCS_INFO to passengers,
    )

    @JvmStatic
    fun newRequest(
        flight: FlightSegment,
        digitalSignature: String,
        journeyId: String,
        passengerFlightId: String,
        record: PassengerRecord,
    ): HashMap<String, Any> = hashMapOf(
        MessageFactoryConstants.BOOKING_REFERENCE to bookingReference(flight),
        MessageFactoryConstants.FLIGHT_SEGMENT to flightSegment(flight),
        MessageFactoryConstants.DIGITAL_SIGNATURE to digitalSignature,
        MessageFactoryConstants.JOURNEY_ID to journeyId,
        MessageFactoryConstants.PASSENGER_FLIGHT_ID to passengerFlightId,
        MessageFactoryConstants.PASSENGER_RECORD to record,
    )

    /** The booking reference of a request about this flight. */
    @JvmStatic
    fun bookingReference(flight: FlightSegment) =
        BookingReference(flight.bookingReference, DEFAULT_COMPANY_ID)

    /**
     * A flight operated by a group carrier is named by its marketing carrier and number, any other
     * by its operating carrier and number (as Carrier.getCarrierCode picks them).
     */
    @JvmStatic
    fun flightSegment(flight: FlightSegment): BookingFlightSegment {
        val identifier = if (flight.isOperatedByGroupCarrier) {
            FlightIdentifier(flight.marketedCarrierCode, flight.marketedSuffix)
        } else {
            FlightIdentifier(flight.operatedCarrierCode, flight.operatedSuffix)
        }
        return BookingFlightSegment(
            identifier,
            flight.departureAirportCode,
            flight.departureDateTimeAsString,
            flight.arrivalAirportCode,
            flight.statusCode,
        )
    }
}
