package unnamed

/**
 * The toolbar's drawer listener under the name that ToolbarActivity uses.
 */
internal typealias DlToolbarDrawerListener = ToolbarDrawerListener
