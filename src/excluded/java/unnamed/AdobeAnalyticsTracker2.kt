package unnamed

internal class AdobeAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsDataProvider: AnalyticsDataProvider
) : TrackScreenTracker {
    override fun trackScreen(
        appSectionEnum: AdobeAppSection,
        screenStateEnum: AdobeScreenState,
        subSection: String?,
        contextData: Map<String, Any?>
    ) {
        // The enums are reduced to their plain tracking values.
        val adobeAppSection = appSectionEnum.appSection
        val adobeScreenState = screenStateEnum.screenState
        // Global data comes first, so on duplicate keys the per-call contextData wins.
        analyticsManager.logTransaction(
            adobeAppSection,
            adobeScreenState,
            subSection,
            adobeAnalyticsDataProvider.appGlobalContextData + contextData
        )
    }
}
