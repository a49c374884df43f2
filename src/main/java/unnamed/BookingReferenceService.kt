/*
 * Declares one suspending operation that handles a booking reference string.
 */
package unnamed

interface BookingReferenceService {
    suspend fun processBookingReference(bookingReference: String)
}
