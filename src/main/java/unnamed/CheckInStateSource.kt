package unnamed

/** Tells whether check-in for the current segment is not open yet (CheckInStateChecker answers). */
interface CheckInStateSource {
    fun isCheckInNotOpen(): Boolean
}
