package unnamed

import unnamed.OnlineCheckInData
import com.ba.mobile.flightbookings.checkin.network.request.OnlineCheckInRequest

/**
 * Arguments are positional, so their order must match the OnlineCheckInRequest constructor.
 */
internal fun OnlineCheckInData.toOnlineCheckInRequest(): OnlineCheckInRequest = OnlineCheckInRequest(
    customerDetails.map { it.toCustomerDetailRequest() },
    nextFlight.toNextFlightRequest(),
    bookingReference.toBookingReferenceRequest(),
    documentsRequired,
    seatRequired,
    baggageRequired,
    insuranceRequired,
    marketingConsent
)
