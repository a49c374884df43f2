package unnamed

import com.ba.mobile.BritishAirwaysApplication

/**
 * Whether the device has a usable network, as the screens ask it (isConnected and isActive from
 * ConnectivityRepository, and isOnline); ConnectivityNetworkMonitor answers from the
 * ConnectivityManager.
 */
interface NetworkMonitor : StatefulItem {
    fun isOnline(): Boolean = isActive()

    companion object {
        /**
         * A monitor over the application's context, for callers that have no injected one.
         */
        @JvmStatic
        fun get(): NetworkMonitor = ConnectivityNetworkMonitor(BritishAirwaysApplication.getAppContext())
    }
}
