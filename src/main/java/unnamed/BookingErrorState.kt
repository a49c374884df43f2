package unnamed

/**
 * Whether the last bookings response carried the booking-limit error (NextBookingsRequester
 * updates it when the bookings service answers).
 */
object BookingErrorState {
    @Volatile
    var hasBookingLimitError: Boolean = false
        private set

    fun update(hasBookingLimitError: Boolean) {
        this.hasBookingLimitError = hasBookingLimitError
    }
}
