/*
 * Writes tagged lines to logcat through Log.println, one priority per group of names: d, debug,
 * log and logDebug at DEBUG, i and info at INFO, warn and logWarning at WARN, and e, error and
 * logError at ERROR. Each name has a two-argument form and one taking a Throwable. No level is
 * filtered here, so every call reaches Log.
 */
package unnamed

import android.util.Log

/**
 * Tagged diagnostic lines, written straight to android.util.Log under the callers' tag, at the
 * level each name gives.
 */
object DiagnosticLogger {

    /**
     * A null message is written as an empty string.
     */
    @JvmStatic fun d(tag: String?, message: String?) = Log.println(Log.DEBUG, tag, message ?: "")
    /**
     * The stack trace follows the message after a newline; for example d("Net", "failed", ex)
     * writes "failed", a line break, then the trace of ex at DEBUG. A null Throwable gives an
     * empty trace, leaving the message and a trailing newline.
     */
    @JvmStatic fun d(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.DEBUG, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun debug(tag: String?, message: String?) = Log.println(Log.DEBUG, tag, message ?: "")
    @JvmStatic fun debug(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.DEBUG, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun log(tag: String?, message: String?) = Log.println(Log.DEBUG, tag, message ?: "")
    @JvmStatic fun log(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.DEBUG, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun logDebug(tag: String?, message: String?) = Log.println(Log.DEBUG, tag, message ?: "")
    @JvmStatic fun logDebug(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.DEBUG, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    /**
     * The INFO pair, with the same message and trace handling as the DEBUG forms.
     */
    @JvmStatic fun i(tag: String?, message: String?) = Log.println(Log.INFO, tag, message ?: "")
    @JvmStatic fun i(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.INFO, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun info(tag: String?, message: String?) = Log.println(Log.INFO, tag, message ?: "")
    @JvmStatic fun info(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.INFO, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    /**
     * The WARN pair, built the same way.
     */
    @JvmStatic fun warn(tag: String?, message: String?) = Log.println(Log.WARN, tag, message ?: "")
    @JvmStatic fun warn(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.WARN, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun logWarning(tag: String?, message: String?) = Log.println(Log.WARN, tag, message ?: "")
    @JvmStatic fun logWarning(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.WARN, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    /**
     * The ERROR pair; ERROR is the highest priority this object writes.
     */
    @JvmStatic fun e(tag: String?, message: String?) = Log.println(Log.ERROR, tag, message ?: "")
    @JvmStatic fun e(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.ERROR, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun error(tag: String?, message: String?) = Log.println(Log.ERROR, tag, message ?: "")
    @JvmStatic fun error(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.ERROR, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
    @JvmStatic fun logError(tag: String?, message: String?) = Log.println(Log.ERROR, tag, message ?: "")
    @JvmStatic fun logError(tag: String?, message: String?, t: Throwable?) =
        Log.println(Log.ERROR, tag, (message ?: "") + '\n' + Log.getStackTraceString(t))
}
