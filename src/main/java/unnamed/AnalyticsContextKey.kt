package unnamed

/**
 * The analytics context data keys under the name that some callers use.
 */
typealias AnalyticsContextKey = ContextDataKey
