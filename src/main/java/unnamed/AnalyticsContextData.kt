package unnamed

/**
 * The analytics context data keys under the name that the mobile web view model uses.
 */
typealias AnalyticsContextData = ContextDataKey
