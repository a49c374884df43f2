package unnamed

/**
 * The sales hub's name for a screen whose drawer its fragments open (openDrawerMenu casts to
 * HasDrawerMenu): the same type.
 */
typealias DrawerMenuHost = HasDrawerMenu
