/*
 * Provides an open refresh listener that reports itself disabled and ignores every call, so
 * subclasses override only what they need. It also defines UiDecoupler, which pairs a refresh
 * listener with an activity, and a factory that builds one from a MyActivity.
 */
package unnamed

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.connect.ServerServiceEnum
import java.time.LocalDateTime

@StabilityInferred(parameters = 1)
open class UpdateHook : RefreshListener {
    override fun isEnabled(): Boolean = false

    override fun reset() {
        // Do nothing
    }

    override fun setDepartureTime(refreshDate: LocalDateTime) {
        // Do nothing
    }

    override fun refresh() {
        // Do nothing
    }

    override fun dismiss() {
        // Do nothing
    }

    override fun onServiceRefresh(screenRefreshStatus: RefreshStatus?, service: ServerServiceEnum?) {
        // Do nothing
    }

    override fun setToolbarVisible(hasChanged: Boolean) {
        // Do nothing
    }

    override fun hide() {
        // Do nothing
    }

    interface UiDecoupler {
        fun getRefreshListener(): RefreshListener
        fun getActivity(): Activity
    }

    companion object {
        fun forActivity(myActivity: MyActivity): UiDecoupler = ActivityUiDecoupler(myActivity)

        /**
         * Returns the same MyActivity for both roles, so that type must be a RefreshListener as
         * well as an Activity.
         */
        private class ActivityUiDecoupler(private val activity: MyActivity) : UiDecoupler {
            override fun getRefreshListener(): RefreshListener = activity
            override fun getActivity(): Activity = activity
        }
    }
}
