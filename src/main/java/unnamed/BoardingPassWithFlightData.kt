package unnamed

/**
 * One row of the boarding passes list: the passes of one passenger on one flight, the booked
 * flight they belong to, and what a tap on the row does.
 */
data class BoardingPassWithFlightData(
    val boardingPasses: List<BoardingPass>,
    val flightBooking: FlightBooking,
    val onClick: () -> Unit,
)
