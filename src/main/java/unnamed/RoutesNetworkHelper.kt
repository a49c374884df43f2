package unnamed

import java.util.concurrent.TimeUnit

/**
 * Tells the routes download when the stored routes are due to be fetched again: once in every
 * [maxAgeMillis], and at the next read after [clearCache].
 */
class RoutesNetworkHelper @JvmOverloads constructor(private val maxAgeMillis: Long = TimeUnit.DAYS.toMillis(1)) {

    private var checkedAt = 0L

    /**
     * True when the routes were last checked longer than [maxAgeMillis] ago, or never; a read that
     * answers true starts a new period, so the routes are fetched once per period.
     */
    val isExpired: Boolean
        @Synchronized get() {
            val now = System.currentTimeMillis()
            if (checkedAt != 0L && now - checkedAt < maxAgeMillis) {
                return false
            }
            checkedAt = now
            return true
        }

    /** A routes response came: the period starts again now (RoutesAnalyticsInterceptor). */
    @Synchronized
    fun onSuccessfulResponse() {
        checkedAt = System.currentTimeMillis()
    }

    /** Makes the next read of [isExpired] answer true. */
    @Synchronized
    fun clearCache() {
        checkedAt = 0L
    }
}
