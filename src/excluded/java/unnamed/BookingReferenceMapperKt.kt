package unnamed

import com.ba.mobile.flightbookings.checkin.network.request.BookingReferenceRequest

/**
 * Arguments are positional: companyId first, referenceName second.
 */
fun BookingReferenceParam.toBookingReferenceRequest(): BookingReferenceRequest =
    BookingReferenceRequest(companyId, referenceName)
