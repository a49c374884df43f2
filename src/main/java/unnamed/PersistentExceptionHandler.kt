/*
 * When a thread dies from an uncaught exception, flushes the event log, then passes the exception
 * on to the earlier default handler.
 */
package unnamed

class PersistentExceptionHandler(val persistentEventHistory: AnalyticsEventLog) : Thread.UncaughtExceptionHandler {

    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    init {
        // The default handler is captured at construction, so build this object before installing
        // it as the default.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        persistentEventHistory.flush()
        defaultHandler?.uncaughtException(thread, throwable)
    }

}
