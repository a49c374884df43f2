package unnamed

/**
 * The analytics data sent with every event (AttributesProvider, which callers also name
 * AdobeAnalyticsGlobalDataProvider): the platform the app runs on.
 */
class GlobalAnalyticsDataProvider : AttributesProvider {
    override fun getAttributes(): Map<String, Any> =
        mapOf(ContextDataKey.PLATFORM.contextDataKey to PLATFORM)

    private companion object {
        const val PLATFORM = "android"
    }
}
