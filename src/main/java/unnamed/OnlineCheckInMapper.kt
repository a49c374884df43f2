/*
 * Builds the network check-in request from OnlineCheckInData, mapping passengers, flight and
 * booking with their own converters; arguments are positional, so their order must match the
 * constructor.
 */
package unnamed

import unnamed.OnlineCheckInData
import com.ba.mobile.flightbookings.checkin.network.request.OnlineCheckInRequest

internal fun OnlineCheckInData.toOnlineCheckInRequest(): OnlineCheckInRequest = OnlineCheckInRequest(
    passengers.map { it.toCustomerDetailRequest() },
    flightDetails.toNextFlightRequest(),
    booking.toBookingReferenceRequest(),
    isDepartureMoreThan24HoursAway,
    isCheckInOpen,
    navigationToMultiPassengerSeatSelectCapable,
    isWithinEU,
    forceAPIRefresh
)
