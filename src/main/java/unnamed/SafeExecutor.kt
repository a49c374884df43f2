package unnamed

import java.util.concurrent.Callable

internal object SafeExecutor {
    /**
     * Execute [callable] and return value.
     * If exception occurred during execution, report it and return null.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun <T> callSafely(callable: Callable<T>) = try {
        callable.call()
    } catch (exception: Exception) {
        // Only Exception subclasses are caught; Errors still propagate.
        ErrorLogger.logException(exception)
        // A null result cannot be told apart from a callable that itself returned null.
        null
    }

    /**
     * Execute [runnable].
     * If exception occurred during execution, report it.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun runSafely(runnable: Runnable) {
        try {
            runnable.run()
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
        }
    }

    /**
     * Runs on the calling thread; nothing here switches threads.
     */
    fun runOnWorker(method: () -> Unit) {
        runSafely {
            method.invoke()
        }
    }
}
