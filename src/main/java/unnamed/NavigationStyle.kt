package unnamed

/**
 * What the toolbar's home button shows and does: nothing, the drawer's burger, or back.
 */
enum class NavigationStyle {
    NONE,
    BURGER,
    BACK,
}
