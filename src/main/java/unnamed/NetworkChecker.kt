package unnamed

import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.Utils

/** Whether the device is online now, as the app's Utils.isOnline tells it (without its dialog). */
object NetworkChecker {
    val isConnected: Boolean
        get() = Utils.isOnline(BritishAirwaysApplication.getInstance().applicationContext, false, null)
}
