package unnamed

/**
 * The interaction tracker under the name that some callers use.
 */
typealias TrackInteraction = AppSectionTracker
