/*
 * Lists the states a check-in screen can take as singleton objects. The companion writes check-in
 * flags into the current entry of the CheckInStatusStore singleton, so Java callers can set them
 * statically without holding a state instance.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

internal sealed class CheckInState : SingletonBase() {
    object Idle : CheckInState()
    object Loading : CheckInState()
    object Empty : CheckInState()
    object Error : CheckInState()
    object Success : CheckInState()
    object Cancelled : CheckInState()
    object Retry : CheckInState()
    object Refresh : CheckInState()
    object Closed : CheckInState()

    /** The flags of the check-in in progress, kept in CheckInStatusStore. */
    companion object {
        @JvmStatic
        fun setTimaticAccepted(accepted: Boolean) {
            CheckInStatusStore.getInstance().current.isTimaticAccepted = accepted
        }

        @JvmStatic
        fun setContactTracingWarningShown(shown: Boolean) {
            CheckInStatusStore.getInstance().current.isContactTracingWarningShown = shown
        }

        @JvmStatic
        fun setCheckInCompleted(completed: Boolean) {
            CheckInStatusStore.getInstance().current.isCheckInCompleted = completed
        }

        @JvmStatic
        fun setCheckedInFlight(flight: FlightSegment) {
            // Unlike the flag setters, this passes the flight to the store's own method instead of
            // setting a field on current.
            CheckInStatusStore.getInstance().recordCheckedInFlight(flight)
        }
    }
}
