package unnamed

/**
 * The app's exception logger. While enabled, each logged exception goes to the log and, with the
 * analytics event that came last before it (name, description, category), to [reporter].
 * The companion's static log and logException only write the exception to the log.
 */
class ExceptionLogger(
    private val enabled: Boolean,
    private val eventName: () -> String?,
    private val eventDescription: () -> String?,
    private val eventCategory: () -> String?,
    private val reporter: (Throwable, Map<String, Any>?) -> Unit
) : Logger2, Logger3 {

    override fun log(throwable: Throwable) {
        if (!enabled) {
            return
        }
        AppLogger.logger.logException(throwable)
        val context = HashMap<String, Any>()
        eventName()?.let { context[EVENT_NAME] = it }
        eventDescription()?.let { context[EVENT_DESCRIPTION] = it }
        eventCategory()?.let { context[EVENT_CATEGORY] = it }
        reporter(throwable, context)
    }

    companion object {
        const val EVENT_NAME = "last.event.name"
        const val EVENT_DESCRIPTION = "last.event.description"
        const val EVENT_CATEGORY = "last.event.category"

        @JvmStatic
        fun log(e: Exception?) = AppLogger.logger.logException(e)

        @JvmStatic
        fun logException(e: Exception?) = AppLogger.logger.logException(e)
    }
}
