package unnamed

/**
 * A flight booking with the real-time flight times last loaded for it.
 */
data class NextBookingResponse(
    val booking: FlightBooking,
    val realTimeData: FlightTimesResult,
)
