package unnamed

/**
 * The app's exception logger. While enabled, each logged exception goes to the log and, with the
 * analytics event that came last before it (name, description, category), to [reporter].
 * The companion's static log and logException only write the exception to the log.
 */
class ExceptionLogger(
    private var enabled: Boolean,
    private val eventName: () -> String?,
    private val eventDescription: () -> String?,
    private val eventCategory: () -> String?,
    private val reporter: (Throwable, Map<String, Any>?) -> Unit
) : Logger2, Logger3 {

    override fun log(throwable: Throwable) = report(throwable, null)

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * The caller's context goes to [reporter] along with the last analytics event.
     */
    override fun report(throwable: Throwable, context: Map<String, String>?) {
        if (!enabled) {
            return
        }
        AppLogger.logger.logException(throwable)
        val data = HashMap<String, Any>(context ?: emptyMap())
        eventName()?.let { data[EVENT_NAME] = it }
        eventDescription()?.let { data[EVENT_DESCRIPTION] = it }
        eventCategory()?.let { data[EVENT_CATEGORY] = it }
        reporter(throwable, data)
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
