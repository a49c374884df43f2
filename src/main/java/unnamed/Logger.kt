/*
 * Gives exception logging one abstract operation with several call names. A companion's statics
 * pass each call unchanged to AppLogger.logger, so Logger.e(...) reads the same from Java and
 * Kotlin.
 */
package unnamed

/**
 * Records a caught exception. log is the one operation; logException, exceptionLog, logError and
 * e are the names other callers give it. ExceptionLogger is the implementation the app provides.
 *
 * The companion holds the static log that callers reach as Logger.error(...), Logger.d(...) and
 * so on (the same lines as [AppLogger]). A static that shares an instance member's name takes an
 * Exception, so that the two stay apart on the JVM; a Throwable goes through the same name from
 * Kotlin.
 */
interface Logger {

    /**
     * This is the only abstract member, and each alias below calls it by default. An
     * implementation therefore overrides log alone, and overriding an alias changes only the calls
     * made under that name.
     */
    fun log(throwable: Throwable)

    fun logException(throwable: Throwable) = log(throwable)

    fun exceptionLog(throwable: Throwable) = log(throwable)

    fun logError(throwable: Throwable) = log(throwable)

    fun e(throwable: Throwable) = log(throwable)

    companion object {

        // Returns the companion itself, so a caller that wants an object rather than static calls
        // gets one whose methods are these same statics. With @JvmStatic, Java reads it as
        // Logger.getInstance().
        @JvmStatic
        val instance: Companion
            get() = this

        // Each static forwards its arguments unchanged. The * spreads args so the formatting
        // arguments arrive one by one, whereas passing args bare would send the whole array as a
        // single argument.
        @JvmStatic fun v(message: String?, vararg args: Any?) = AppLogger.logger.v(message, *args)
        @JvmStatic fun v(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.v(t, message, *args)
        @JvmStatic fun v(t: Throwable?) = AppLogger.logger.v(t)
        @JvmStatic fun verbose(message: String?, vararg args: Any?) = AppLogger.logger.verbose(message, *args)
        @JvmStatic fun verbose(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.verbose(t, message, *args)
        @JvmStatic fun verbose(t: Throwable?) = AppLogger.logger.verbose(t)
        @JvmStatic fun d(message: String?, vararg args: Any?) = AppLogger.logger.d(message, *args)
        @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.d(t, message, *args)
        @JvmStatic fun d(t: Throwable?) = AppLogger.logger.d(t)
        @JvmStatic fun debug(message: String?, vararg args: Any?) = AppLogger.logger.debug(message, *args)
        @JvmStatic fun debug(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.debug(t, message, *args)
        @JvmStatic fun debug(t: Throwable?) = AppLogger.logger.debug(t)
        // Logger.log(...) here is a static in the companion, separate from the instance
        // log(throwable) above. A call made on a Logger instance reaches the instance one.
        @JvmStatic fun log(message: String?, vararg args: Any?) = AppLogger.logger.log(message, *args)
        @JvmStatic fun log(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.log(t, message, *args)
        @JvmStatic fun log(e: Exception?) = AppLogger.logger.log(e)
        // Left without @JvmStatic, so Java reaches it only through Logger.Companion. From Kotlin,
        // Logger.log(IOException()) picks the Exception overload above as the more specific one,
        // while a Throwable such as an Error lands here.
        fun log(t: Throwable?) = AppLogger.logger.log(t)
        @JvmStatic fun i(message: String?, vararg args: Any?) = AppLogger.logger.i(message, *args)
        @JvmStatic fun i(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.i(t, message, *args)
        @JvmStatic fun i(t: Throwable?) = AppLogger.logger.i(t)
        @JvmStatic fun info(message: String?, vararg args: Any?) = AppLogger.logger.info(message, *args)
        @JvmStatic fun info(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.info(t, message, *args)
        @JvmStatic fun info(t: Throwable?) = AppLogger.logger.info(t)
        @JvmStatic fun w(message: String?, vararg args: Any?) = AppLogger.logger.w(message, *args)
        @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.w(t, message, *args)
        @JvmStatic fun w(t: Throwable?) = AppLogger.logger.w(t)
        @JvmStatic fun warn(message: String?, vararg args: Any?) = AppLogger.logger.warn(message, *args)
        @JvmStatic fun warn(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.warn(t, message, *args)
        @JvmStatic fun warn(t: Throwable?) = AppLogger.logger.warn(t)
        @JvmStatic fun warning(message: String?, vararg args: Any?) = AppLogger.logger.warning(message, *args)
        @JvmStatic fun warning(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.warning(t, message, *args)
        @JvmStatic fun warning(t: Throwable?) = AppLogger.logger.warning(t)
        @JvmStatic fun e(message: String?, vararg args: Any?) = AppLogger.logger.e(message, *args)
        @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.e(t, message, *args)
        @JvmStatic fun e(e: Exception?) = AppLogger.logger.e(e)
        fun e(t: Throwable?) = AppLogger.logger.e(t)
        @JvmStatic fun error(message: String?, vararg args: Any?) = AppLogger.logger.error(message, *args)
        @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.error(t, message, *args)
        @JvmStatic fun error(e: Exception?) = AppLogger.logger.error(e)
        fun error(t: Throwable?) = AppLogger.logger.error(t)
        @JvmStatic fun logError(message: String?, vararg args: Any?) = AppLogger.logger.logError(message, *args)
        @JvmStatic fun logError(t: Throwable?, message: String?, vararg args: Any?) = AppLogger.logger.logError(t, message, *args)
        @JvmStatic fun logError(e: Exception?) = AppLogger.logger.logError(e)
        fun logError(t: Throwable?) = AppLogger.logger.logError(t)

        // logException has no message forms, only the Exception and Throwable pair, split the same
        // way as log, e, error and logError.
        @JvmStatic fun logException(e: Exception?) = AppLogger.logger.logException(e)
        fun logException(t: Throwable?) = AppLogger.logger.logException(t)
    }
}
