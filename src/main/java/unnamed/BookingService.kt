/*
 * A suspending call that returns a booking, found by reference and flight id, as a RequestBody.
 */
package unnamed

import okhttp3.RequestBody

interface BookingService {

    suspend fun fetchBooking(bookingReference: String, flightId: String): RequestBody

}
