package unnamed

/**
 * Sends each action to the analytics manager as an event named by the action's key, with the
 * action's data under that key and the global analytics attributes of the moment.
 */
class ActionListenerImpl(
    private val analyticsManager: AnalyticsTracker3,
    private val analyticsGlobalDataProvider: AttributesProvider,
) : ActionListener {

    override fun handleAction(actionName: AnalyticsKey, data: String?) {
        val key = actionName.contextDataKey
        analyticsManager.logEvent(key, mapOf(key to data), analyticsGlobalDataProvider.attributes)
    }
}
