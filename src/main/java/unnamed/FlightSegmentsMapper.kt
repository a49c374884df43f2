package unnamed

/**
 * Turns a booking's flights into the rows the bookings lists show, one FlightDetails per flight in
 * the given order. A click on a row calls onFlightClick with that flight's id.
 */
fun List<FlightBooking>.toFlightSegments(onFlightClick: (String) -> Unit): List<FlightDetails> =
    map { flight ->
        FlightDetails(
            flightId = flight.flightId,
            bookingReference = flight.bookingReference,
            arrivalCityName = flight.arrivalCityName,
            departureAirportName = flight.departureAirportName,
            displayFlightNumber = flight.carrier.getMarketingFlightCode(),
            departureDate = flight.departureDate,
            onFlightSegmentClicked = { onFlightClick(flight.flightId) },
        )
    }
