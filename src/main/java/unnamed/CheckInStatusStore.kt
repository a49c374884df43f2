package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

/**
 * What the app remembers of the express check-ins done on this device, per flight: whether Timatic
 * accepted the passenger, whether the contact tracing warning was shown and whether check-in
 * completed. The flags of the check-in in progress (set through CheckInState) are filed under a
 * flight when that flight is recorded as checked in.
 */
class CheckInStatusStore private constructor() {

    class Status {
        var isTimaticAccepted = false
        var isContactTracingWarningShown = false
        var isCheckInCompleted = false

        fun reset() {
            isTimaticAccepted = false
            isContactTracingWarningShown = false
            isCheckInCompleted = false
        }

        internal fun copyFrom(other: Status) {
            isTimaticAccepted = other.isTimaticAccepted
            isContactTracingWarningShown = other.isContactTracingWarningShown
            isCheckInCompleted = other.isCheckInCompleted
        }
    }

    /** The flags of the check-in in progress, not yet filed under a flight. */
    internal val current = Status()

    private val statuses = HashMap<String, Status>()

    /** Null when no check-in has been recorded for the flight. */
    @Synchronized
    fun getStatusForFlight(flight: FlightSegment): Status? = statuses[flight.segmentId]

    @Synchronized
    fun recordCheckedInFlight(flight: FlightSegment) {
        statuses.getOrPut(flight.segmentId) { Status() }.copyFrom(current)
        current.reset()
    }

    companion object {
        private val instance = CheckInStatusStore()

        @JvmStatic
        fun getInstance(): CheckInStatusStore = instance
    }
}
