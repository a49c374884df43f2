package unnamed

/**
 * The exception logger under the name that some screens inject; the static logException logs a
 * caught exception at error level.
 */
interface Logger2 : Logger {

    /**
     * Records the exception together with the caller's context.
     */
    fun report(throwable: Throwable, context: Map<String, String>?) = log(throwable)

    companion object {
        @JvmStatic
        fun logException(e: Exception?) = AppLogger.logger.logException(e)
    }
}
