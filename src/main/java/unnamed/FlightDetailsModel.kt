package unnamed

import com.ba.mobile.R

/**
 * The landing strip's signed-in header line: (string resource, argument) parts, one for each of
 * the booking reference, the flight and its departure date that the booking has.
 */
class FlightDetailsModel(val parts: List<Pair<Int, String>>) {

    companion object {
        fun of(booking: DigitalBagTagModel): FlightDetailsModel = FlightDetailsModel(
            listOfNotNull(
                booking.pnr?.let { R.string.landing_flight_booking to it },
                booking.flightId?.let { R.string.landing_flight_number to it },
                booking.departureDate?.let { R.string.landing_flight_date to it },
            )
        )
    }
}
