package unnamed

interface FlightBooker {

    /**
     * Returns a BookingResult for this booking under the given passenger names.
     */
    fun submitBooking(
        flightBooking: FlightBooking,
        firstName: String,
        lastName: String
    ): BookingResult
}
