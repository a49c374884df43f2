package unnamed

/**
 * Implemented by classes that want to be told when a screen is shown.
 */
interface ScreenListener {
    /**
     * Invoked when a screen is shown.
     *
     * @param screen The screen that is shown.
     */
    fun onScreen(screen: AppScreen)
}
