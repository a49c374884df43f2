package unnamed

/**
 * How a screen is left by the back key; the log-in screen by ID names its mode.
 */
enum class BackNavigation {
    BY_ID
}
