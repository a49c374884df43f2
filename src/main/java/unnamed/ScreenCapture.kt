package unnamed

/**
 * The store that the drawer saves a screenshot into before feedback opens, under the name that
 * the toolbar and drawer use.
 */
typealias ScreenCapture = BitmapFileStore
