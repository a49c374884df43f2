package unnamed

/**
 * The analytics app sections under the name that some callers use.
 */
typealias TrackingScreen = AppSection
