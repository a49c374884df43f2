package unnamed

/**
 * A screen that hosts the older log-in: it makes the [UpdateHook] that the log-in reports its
 * refreshes to, hands itself on as the activity, and opens its drawer.
 */
interface UpdateHookHost : UpdateHook.UiDecoupler, HasDrawerMenu {
    fun createUiDecoupler(): UpdateHook

    override fun getRefreshListener(): RefreshListener = createUiDecoupler()
}
