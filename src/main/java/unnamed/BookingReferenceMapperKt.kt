package unnamed

import com.ba.mobile.flightbookings.checkin.network.request.BookingReferenceRequest

/**
 * Arguments are positional: companyId first, referenceId second.
 */
fun BookingReferenceParam.toBookingReferenceRequest(): BookingReferenceRequest =
    BookingReferenceRequest(companyId, referenceId)
