package unnamed

/**
 * A screen whose navigation drawer can be opened from its fragments.
 */
interface HasDrawerMenu {
    fun openDrawer()
}
