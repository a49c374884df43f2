package unnamed

/**
 * The analytics data sent with every event (AttributesProvider, which callers also name
 * AdobeAnalyticsGlobalDataProvider): the platform the app runs on. Each call gives a new map,
 * which screens add their own context data to.
 */
class GlobalAnalyticsDataProvider : AttributesProvider {
    override fun getAttributes(): MutableMap<String, Any> =
        mutableMapOf(ContextDataKey.PLATFORM.contextDataKey to PLATFORM)

    private companion object {
        const val PLATFORM = "android"
    }
}
