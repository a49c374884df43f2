package unnamed

/**
 * Logs a caught exception through the app's logger.
 */
fun logException(t: Throwable?) = AppLogger.logException(t)
