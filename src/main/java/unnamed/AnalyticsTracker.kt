package unnamed

import com.ba.mobile.connect.ServerServiceEnum

/**
 * Screen views named by their text ("section: screen"), logged through the app's analytics, which
 * the app's component hands in when it builds them.
 */
object AnalyticsTracker {
    @Volatile
    var analytics: AnalyticsManager? = null

    @JvmStatic
    fun track(screen: String) {
        analytics?.logMessage(screen, null)
    }

    /** A call to the given service, logged under the service's name. */
    @JvmStatic
    fun trackService(service: ServerServiceEnum) {
        analytics?.logMessage(service.serviceName, null)
    }
}
