package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary

/**
 * submitCheckIn returns nothing, so a failed check-in can only surface as an exception.
 */
interface MobileCheckInApi {
    suspend fun fetchCustomerSummary(): MobileCustomerSummary

    suspend fun submitCheckIn(passenger: PassengerForMobileCheckIn)
}
