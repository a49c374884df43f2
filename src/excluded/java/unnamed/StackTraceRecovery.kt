/*
 * Resolves two class names once, when the object is first used, using a fixed fallback string if a
 * lookup throws, and captures one caller frame at that same time; recoverStackTrace hands every
 * exception back untouched.
 */
package unnamed

internal object StackTraceRecovery {
    val baseContinuationClassName: String? = runCatching {
        BaseContinuationImpl::class.java.canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

    val recoveryClassName: String? = runCatching {
        StackTraceRecovery::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }

    val callerStackTrace: StackTraceElement = CallerLocator().getCallerStackTrace()

    // Returns the exception unchanged; no stack trace is recovered
    fun <E : Throwable> recoverStackTrace(exception: E): E {
        return exception
    }
}
