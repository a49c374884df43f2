package unnamed

/**
 * The screen tracker under the name that some callers use.
 */
typealias TrackScreenTracker = ScreenTracker
