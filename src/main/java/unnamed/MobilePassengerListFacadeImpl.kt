/*
 * Fetches mobile check-in passengers for a booking. It loads them through the single-booking use
 * case using a last name, then reads the result back from the shared passenger cache.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

internal class MobilePassengerListFacadeImpl(
    private val getSinglePNRPassengers: GetSinglePnrPassengers,
    private val nextBookingRepository: NextBookingRepository,
    private val accountManagerFacade: AccountManagerFacade,
) : MobileCheckInPassengerRepository {

    override suspend fun fetchPassengers(
        bookingRef: String,
        flightId: String,
    ): List<PassengerForMobileCheckIn> {
        // The passenger name stored for the flight comes first, and the account's last name is the
        // fallback.
        val lastname =
            nextBookingRepository.loadPassengerName(flightId)?.lastName ?: accountManagerFacade.getLastName()
        // The return value is ignored, and this call must run before the cache read below.
        getSinglePNRPassengers.getPassengers(bookingRef, lastname)
        return PassengerCacheHolder.get().getPassengers(bookingRef)
    }
}
