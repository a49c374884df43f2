package unnamed

import com.ba.mobile.enums.CheckInStateEnum
import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus

/**
 * Holds the check in state and also contains the Right to Fly, passport, and visa information.
 */
class CheckInStatus(
        /**
         * The [CheckInStateEnum] that represents the status of the check in for a flight travellers.
         */
        val state : CheckInStateEnum,
        /**
         * Related right to fly, passport, and visa information.
         * @see [OverallDocVerificationStatus]
         */
        private val overallDocVerificationStatus : OverallDocVerificationStatus?) {

    /**
     * Returns the same value as state under a second public name.
     */
    val checkInState : CheckInStateEnum
        get() = state

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInStatus) return false

        if (state != other.state) return false
        if (overallDocVerificationStatus != other.overallDocVerificationStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // A null document status adds 0; otherwise its hash is mixed with the state's.
        var result = state.hashCode()
        result = 31 * result + (overallDocVerificationStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckInStatus(state=$state, overallDocVerificationStatus=$overallDocVerificationStatus)"
    }

}
