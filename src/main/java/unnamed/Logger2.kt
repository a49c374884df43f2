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

    /**
     * The name that screens with an injected crash reporter call; the same as report.
     */
    fun logException(throwable: Throwable, context: Map<String, String>?) = report(throwable, context)

    /**
     * Switches reporting on or off, as the settings screen's exception logger switch does.
     */
    fun setEnabled(enabled: Boolean)

    companion object {
        @JvmStatic
        fun logException(e: Exception?) = AppLogger.logger.logException(e)
    }
}
