package unnamed

/**
 * The provider of the analytics data sent with every event, under the name that some callers use.
 */
typealias AdobeAnalyticsGlobalDataProvider = AttributesProvider
