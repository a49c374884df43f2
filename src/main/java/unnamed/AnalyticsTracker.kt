package unnamed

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
}
