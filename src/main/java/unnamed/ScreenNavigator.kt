package unnamed

/**
 * Navigation between app screens.
 */
interface ScreenNavigator {

    /**
     * Transition to [screen].
     */
    fun navigateTo(screen: AppScreen)

    /** Suspending navigation step. */
    suspend fun awaitNavigation()

    /** Resets the navigation. */
    fun reset()
}
