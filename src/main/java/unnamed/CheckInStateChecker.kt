/*
 * Reports check-in as not open only when the resolved state for the current segment is
 * CHECK_IN_NOT_OPEN and that segment is also not eligible for check-in now.
 */
package unnamed

import com.ba.mobile.enums.CheckInStateEnum

class CheckInStateChecker : CheckInStateSource {
    override fun isCheckInNotOpen(): Boolean {
        val checkInState = CheckInStateResolver.getCheckInState(CheckInHelper.getCurrentSegment(), true)
        return checkInState.state == CheckInStateEnum.CHECK_IN_NOT_OPEN &&
                !CheckInHelper.isCheckInEligibleNow(CheckInHelper.getCurrentSegment(), true)
    }
}
