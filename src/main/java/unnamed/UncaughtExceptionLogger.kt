package unnamed

import android.content.Context

/**
 * Debug uncaught-exception handler: logs the crash with the recent analytics events, flushes the
 * event log and hands the crash on to the default handler that was installed before it.
 */
class UncaughtExceptionLogger(
    private val context: Context,
    private val eventHistory: AnalyticsEventLog
) : Thread.UncaughtExceptionHandler {

    // Captured at construction, like PersistentExceptionHandler.
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            AppLogger.e(throwable, "Uncaught exception in %s on thread %s, recent %s",
                context.packageName, thread.name, eventHistory)
            eventHistory.flush()
            ErrorLogger.logException(throwable)
        } catch (e: Exception) {
            AppLogger.e(e)
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
