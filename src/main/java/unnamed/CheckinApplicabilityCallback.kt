/*
 * Turns failure into a null result rather than an exception, so the suspended caller resumes the
 * same way either way.
 */
package unnamed

import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse
import kotlin.coroutines.Continuation

/**
 * [ResultCallback] adapter that bridges the callback-based
 * [BookingAsyncTaskHelper.GetCheckinApplicabilityForAllPax] call into a
 * suspending coroutine.
 */
class CheckinApplicabilityCallback(
    private val continuation: Continuation<CheckApplicabilityForMobileCheckinResponse?>
) : ResultCallback<CheckApplicabilityForMobileCheckinResponse> {

    /**
     * Title and message are dropped; the waiting coroutine only sees null.
     */
    override fun onFailure(title: String, message: String) {
        continuation.resumeWith(kotlin.Result.success(null))
    }

    override fun onSuccess(result: CheckApplicabilityForMobileCheckinResponse) {
        continuation.resumeWith(kotlin.Result.success(result))
    }
}
