package unnamed

/**
 * The screen tracker under the name that some callers use.
 */
typealias TrackScreen = ScreenTracker
