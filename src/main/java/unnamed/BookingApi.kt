/*
 * Suspending contract for looking up a booking by reference and flight ID.
 */
package unnamed

interface BookingApi {
    suspend fun fetchBookingByReference(
        bookingReference: String,
        flightId: String
    ) : PaidSeatAvailabilityResponse
}
