package unnamed

/**
 * The debug log under the name that older screens use; it writes through [AppLogger].
 */
object DebugLog {

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = AppLogger.logger.log(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = AppLogger.logger.debug(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = AppLogger.logger.info(message, *args)

    /**
     * Notes that the named loader has started.
     */
    @JvmStatic
    fun logLoader(loaderName: String?) = AppLogger.logger.debug("Loader started: %s", loaderName)
}
