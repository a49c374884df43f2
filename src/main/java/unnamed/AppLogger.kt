/*
 * Every log call, whatever its level name, goes into one protected write on the single Logger that
 * the object holds. From there it goes to Timber.log with the level's android.util.Log priority.
 * The object's @JvmStatic functions let Java call AppLogger.e(...) directly, and each one spreads
 * its arguments into the matching Logger method. The fallback tree is planted only when a Logger
 * is created, which for this object happens when it is first touched. If that happens before
 * another tree is planted, the DebugTree stays planted beside that tree, and lines reach both.
 */
package unnamed

import android.util.Log
import timber.log.Timber

/**
 * The app's log. A message is a format string with its arguments, as Timber takes them; each
 * level answers to the names that callers use (d/debug/log, i/info, w/warn/warning, e/error/
 * logError, v/verbose). logException and report log a caught exception at error level.
 * Everything is written through Timber; while no tree is planted, a DebugTree is planted so that
 * the lines reach android.util.Log.
 */
object AppLogger {

    @JvmField
    val logger = Logger()

    /**
     * The class is open so that a subclass can override write, which is the only method the level
     * functions call. The init block still runs for every instance, whether or not it is a
     * subclass.
     */
    open class Logger {

        // This runs on each construction, not once per process. A second Logger made while Timber
        // has no trees plants another DebugTree, but once any tree exists nothing more is planted.
        init {
            // If a tree is already planted, for example during application setup, the check fails:
            // that tree gets the lines and no DebugTree is added.
            if (Timber.treeCount == 0) {
                Timber.plant(Timber.DebugTree())
            }
        }

        // This is the single path for every level. priority is an android.util.Log constant, t may
        // be null, and args is the array the vararg parameters built. The spread hands its
        // elements to Timber as separate format arguments, so for message "%d bags" with args [2]
        // the line reads "2 bags". When args is empty, Timber writes the message unformatted.
        protected open fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            Timber.log(priority, t, message, *args)
        }

        // Each name has three overloads: a message with format arguments, a throwable with a
        // message and arguments, and a throwable alone. Inside the function, args is already an
        // Array<out Any?>, so it is passed to write without a spread.
        fun v(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
        fun v(t: Throwable?, message: String?, vararg args: Any?) = write(Log.VERBOSE, t, message, args)
        // The throwable-only form passes a null message and a fresh empty array. emptyArray()
        // takes its element type from write's parameter.
        fun v(t: Throwable?) = write(Log.VERBOSE, t, null, emptyArray())
        fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
        fun verbose(t: Throwable?, message: String?, vararg args: Any?) = write(Log.VERBOSE, t, message, args)
        fun verbose(t: Throwable?) = write(Log.VERBOSE, t, null, emptyArray())
        fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
        fun d(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
        fun d(t: Throwable?) = write(Log.DEBUG, t, null, emptyArray())
        fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
        fun debug(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
        fun debug(t: Throwable?) = write(Log.DEBUG, t, null, emptyArray())
        // log and logDebug write at DEBUG, the same level as d and debug, and so do the forwarders
        // of the same names below.
        fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
        fun log(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
        fun log(t: Throwable?) = write(Log.DEBUG, t, null, emptyArray())
        fun logDebug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
        fun logDebug(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
        fun logDebug(t: Throwable?) = write(Log.DEBUG, t, null, emptyArray())
        fun i(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
        fun i(t: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, t, message, args)
        fun i(t: Throwable?) = write(Log.INFO, t, null, emptyArray())
        fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
        fun info(t: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, t, message, args)
        fun info(t: Throwable?) = write(Log.INFO, t, null, emptyArray())
        fun w(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
        fun w(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
        fun w(t: Throwable?) = write(Log.WARN, t, null, emptyArray())
        fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
        fun warn(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
        fun warn(t: Throwable?) = write(Log.WARN, t, null, emptyArray())
        fun warning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
        fun warning(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
        fun warning(t: Throwable?) = write(Log.WARN, t, null, emptyArray())
        fun logWarning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
        fun logWarning(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
        fun logWarning(t: Throwable?) = write(Log.WARN, t, null, emptyArray())
        fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
        fun e(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
        fun e(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
        fun error(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
        fun error(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
        fun logError(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
        fun logError(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
        fun logError(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

        // logException and report are plain ERROR writes of the throwable with no message. They do
        // exactly what e(t) does and add no reporting of their own.
        fun logException(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
        fun report(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())
    }

    /**
     * Each static forwarder has to spread args with *. Without it, the whole array would arrive as
     * one format argument, so "%s and %s" with ("a", "b") would get a single array argument and
     * the second %s would have none.
     */
    @JvmStatic fun v(message: String?, vararg args: Any?) = logger.v(message, *args)
    @JvmStatic fun v(t: Throwable?, message: String?, vararg args: Any?) = logger.v(t, message, *args)
    @JvmStatic fun v(t: Throwable?) = logger.v(t)
    @JvmStatic fun verbose(message: String?, vararg args: Any?) = logger.verbose(message, *args)
    @JvmStatic fun verbose(t: Throwable?, message: String?, vararg args: Any?) = logger.verbose(t, message, *args)
    @JvmStatic fun verbose(t: Throwable?) = logger.verbose(t)
    @JvmStatic fun d(message: String?, vararg args: Any?) = logger.d(message, *args)
    @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = logger.d(t, message, *args)
    @JvmStatic fun d(t: Throwable?) = logger.d(t)
    @JvmStatic fun debug(message: String?, vararg args: Any?) = logger.debug(message, *args)
    @JvmStatic fun debug(t: Throwable?, message: String?, vararg args: Any?) = logger.debug(t, message, *args)
    @JvmStatic fun debug(t: Throwable?) = logger.debug(t)
    @JvmStatic fun log(message: String?, vararg args: Any?) = logger.log(message, *args)
    @JvmStatic fun log(t: Throwable?, message: String?, vararg args: Any?) = logger.log(t, message, *args)
    @JvmStatic fun log(t: Throwable?) = logger.log(t)
    @JvmStatic fun logDebug(message: String?, vararg args: Any?) = logger.logDebug(message, *args)
    @JvmStatic fun logDebug(t: Throwable?, message: String?, vararg args: Any?) = logger.logDebug(t, message, *args)
    @JvmStatic fun logDebug(t: Throwable?) = logger.logDebug(t)
    @JvmStatic fun i(message: String?, vararg args: Any?) = logger.i(message, *args)
    @JvmStatic fun i(t: Throwable?, message: String?, vararg args: Any?) = logger.i(t, message, *args)
    @JvmStatic fun i(t: Throwable?) = logger.i(t)
    @JvmStatic fun info(message: String?, vararg args: Any?) = logger.info(message, *args)
    @JvmStatic fun info(t: Throwable?, message: String?, vararg args: Any?) = logger.info(t, message, *args)
    @JvmStatic fun info(t: Throwable?) = logger.info(t)
    @JvmStatic fun w(message: String?, vararg args: Any?) = logger.w(message, *args)
    @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = logger.w(t, message, *args)
    @JvmStatic fun w(t: Throwable?) = logger.w(t)
    @JvmStatic fun warn(message: String?, vararg args: Any?) = logger.warn(message, *args)
    @JvmStatic fun warn(t: Throwable?, message: String?, vararg args: Any?) = logger.warn(t, message, *args)
    @JvmStatic fun warn(t: Throwable?) = logger.warn(t)
    @JvmStatic fun warning(message: String?, vararg args: Any?) = logger.warning(message, *args)
    @JvmStatic fun warning(t: Throwable?, message: String?, vararg args: Any?) = logger.warning(t, message, *args)
    @JvmStatic fun warning(t: Throwable?) = logger.warning(t)
    @JvmStatic fun logWarning(message: String?, vararg args: Any?) = logger.logWarning(message, *args)
    @JvmStatic fun logWarning(t: Throwable?, message: String?, vararg args: Any?) = logger.logWarning(t, message, *args)
    @JvmStatic fun logWarning(t: Throwable?) = logger.logWarning(t)
    @JvmStatic fun e(message: String?, vararg args: Any?) = logger.e(message, *args)
    @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = logger.e(t, message, *args)
    @JvmStatic fun e(t: Throwable?) = logger.e(t)
    @JvmStatic fun error(message: String?, vararg args: Any?) = logger.error(message, *args)
    @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = logger.error(t, message, *args)
    @JvmStatic fun error(t: Throwable?) = logger.error(t)
    @JvmStatic fun logError(message: String?, vararg args: Any?) = logger.logError(message, *args)
    @JvmStatic fun logError(t: Throwable?, message: String?, vararg args: Any?) = logger.logError(t, message, *args)
    @JvmStatic fun logError(t: Throwable?) = logger.logError(t)

    /**
     * logException is the only one of the two exception names with a static form here. report is
     * reached through AppLogger.logger.report.
     */
    @JvmStatic fun logException(t: Throwable?) = logger.logException(t)
}
