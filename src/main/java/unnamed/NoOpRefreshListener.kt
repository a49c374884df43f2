package unnamed

import android.app.Activity
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.connect.ServerServiceEnum

/**
 * Screen callbacks that do nothing, for work started where no screen needs to hear back.
 * Subclasses override the callbacks they need.
 */
open class NoOpRefreshListener : ActivityCallbacks {

    override fun handleNavigateBack() {}

    override fun handleServerResponse(refreshStatus: RefreshStatus, serverServiceEnum: ServerServiceEnum) {}

    override fun handleRefresh() {}

    override fun handleProgressChanged(visible: Boolean) {}

    /** Hands background work the activity it runs for and the screen to report to. */
    interface UiDecoupler {
        fun activity(): Activity

        fun refreshListener(): ActivityCallbacks
    }

    companion object COMPANION {
        /** A UiDecoupler that reports to the given activity. */
        @JvmStatic
        fun forActivity(activity: MyActivity): UiDecoupler = object : UiDecoupler {
            override fun activity(): Activity = activity

            override fun refreshListener(): ActivityCallbacks = activity
        }
    }
}
