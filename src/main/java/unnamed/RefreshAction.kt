package unnamed

/** Refreshes a repository when invoked (RefreshActions.refreshRepository clears the flight cache). */
fun interface RefreshAction {
    fun refresh()
}
