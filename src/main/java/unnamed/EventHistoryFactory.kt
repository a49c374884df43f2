package unnamed

import android.content.Context

/**
 * Factory class to create event history trackers and handlers.
 */
object EventHistoryFactory {
    /**
     * Each call creates a new instance around the same event log.
     */
    fun createEventTracker(eventHistory: AnalyticsEventLog): PersistentExceptionHandler =
        PersistentExceptionHandler(eventHistory)

    fun createEventHandler(context: Context, eventHistory: AnalyticsEventLog): UncaughtExceptionLogger =
        UncaughtExceptionLogger(context, eventHistory)
}
