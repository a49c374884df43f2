/*
 * Wraps a booking source's reference in a network request object.
 */
package unnamed

import com.ba.mobile.righttofly.data.network.request.BookingReferenceRequest

internal fun BookingReferenceSource.toBookingReferenceRequest(): BookingReferenceRequest =
    BookingReferenceRequest(bookingReference)
