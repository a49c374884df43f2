package unnamed

/**
 * Called to respond to an event that has occurred.
 */
interface ActionListener
{
    /**
     * Handle the specified action.
     * @param actionName The action that has been performed.
     * @param data The data associated with the action.
     */
    fun handleAction(actionName: AnalyticsKey, data: String?)
}
