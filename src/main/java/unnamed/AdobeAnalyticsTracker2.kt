/*
 * Logs a screen view to the analytics manager, mapping the section and screen enums to their
 * values and adding global context data to the per-call data.
 */
package unnamed

internal class AdobeAnalyticsTracker2(
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsDataProvider: AdobeAnalyticsDataProvider
) : TrackScreenTracker {
    override fun trackScreen(
        appSectionEnum: AppSection,
        appScreenEnum: AppScreen,
        subSection: String?,
        contextData: Map<String, Any?>
    ) {
        val adobeAppSection = appSectionEnum.appSection
        val adobeScreenState = appScreenEnum.screenState
        // In the map sum, per-call contextData entries override global entries that share a key.
        analyticsManager.logTransaction(
            adobeAppSection,
            adobeScreenState,
            subSection,
            adobeAnalyticsDataProvider.appGlobalContextData + contextData
        )
    }
}
