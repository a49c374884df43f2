package unnamed

/**
 * Reports a caught exception. No crash-reporting service is part of the app's build: a report is
 * written to the log at error level, with the context that attach is given.
 */
object CrashReporter {

    @JvmStatic
    fun report(t: Throwable?) = AppLogger.logger.report(t)

    @JvmStatic
    fun logException(t: Throwable?) = AppLogger.logger.logException(t)

    @JvmStatic
    fun attach(t: Throwable?, context: Any?) = AppLogger.logger.e(t, "Reported with %s", context)
}
