/*
 * Contract for a check-in session holding a booking summary, a chosen passenger and a readiness
 * flag.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

interface CheckInSession {
    fun setPassenger(mobilePassenger: PassengerForMobileCheckIn)
    var bookingSummary: BookingSummary
    val isReady: Boolean
}
