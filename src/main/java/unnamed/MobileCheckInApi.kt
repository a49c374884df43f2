package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary

/**
 * The stored customer summary and check-in passenger (AccountDataHelperImpl). Saving returns
 * nothing, so a failure can only surface as an exception.
 */
interface MobileCheckInApi {
    suspend fun getCustomerSummary(): MobileCustomerSummary?

    suspend fun savePassenger(passenger: PassengerForMobileCheckIn?)

    // The name SaveBookingsLegacyLogic uses for savePassenger.
    suspend fun submitCheckIn(passenger: PassengerForMobileCheckIn) = savePassenger(passenger)
}
