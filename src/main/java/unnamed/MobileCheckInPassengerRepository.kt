/*
 * Suspending lookup of mobile check-in passengers by booking reference and flight id.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

interface MobileCheckInPassengerRepository {
    suspend fun fetchPassengers(
        bookingRef: String,
        flightId:String
    ): List<PassengerForMobileCheckIn>
}
