package unnamed

/**
 * The analytics sections under the name that the mobile web view model uses.
 */
typealias AnalyticsCategory = AppSection
