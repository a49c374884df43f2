package unnamed

/**
 * Passes an exception to every registered handler, attaches the context to it and reports it.
 * A handler that fails is reported together with the original exception.
 */
object ExceptionReporter {

    /**
     * Every handler runs even if an earlier one throws. The exception is always reported at the
     * end, whatever the handlers or the crash reporter do.
     */
    fun handleUncaughtException(
        context: ContextChain,
        exception: Throwable,
    ) {
        val handlers = PluginRegistry.getProviders()
        for (plugin in handlers) {
            // A failing handler is reported together with the original exception, and the loop
            // moves on to the next handler.
            try {
                plugin.handleException(context, exception)
            } catch (handlerEx: Throwable) {
                PluginRegistry.reportException(addSuppressedException(exception, handlerEx))
            }
        }

        // Any failure while attaching the context is swallowed so the final report still happens.
        try {
            CrashReporter.attach(exception, ReportingContext(context))
        } catch (ex: Throwable) {
            // Do not propagate
        }

        PluginRegistry.reportException(exception)
    }
}
