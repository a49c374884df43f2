package unnamed

/**
 * The analytics manager under the name that some callers use.
 */
typealias AnalyticsTracker3 = AnalyticsManager
