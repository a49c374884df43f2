package unnamed

/** The analytics attributes under the name that the carrier logo view injects them by. */
typealias AdobeAnalyticsDataProvider = AttributesProvider
