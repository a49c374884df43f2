package unnamed

/**
 * The web screens' tracker (screen views in the WEB section, and actions) under the name that the
 * mobile web view model injects.
 */
typealias MobileWebAnalytics = NavigationTracker
