package unnamed

import java.util.ServiceLoader

/**
 * The handlers registered through [ServiceLoader]
 */
val providers: Collection<ox0> =
    ServiceLoader.load(ox0::class.java, ox0::class.java.classLoader).iterator().asSequence().toList()

/** Passes an exception to the uncaught exception handler of the current thread */
fun reportException(exception: Throwable) {
    val thread = Thread.currentThread()
    // Without a handler set on this thread, Java falls back to the thread group's handler.
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}
