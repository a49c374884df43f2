/*
 * Reports an overlay message as one analytics event under the SECTION key, with a message such as
 * "App: <section>: <key>" and the provider's attributes.
 */
package unnamed

class AdobeSectionTracker(
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsDataProvider: AttributesProvider
) : TrackOverlay {
    override fun track(section: AppSection, key: String) {
        analyticsManager.logEvent(
            AnalyticsContextKey.SECTION.contextDataKey,
            mapOf(
                AnalyticsContextKey.OVERLAY_MESSAGE.contextDataKey to "App: ${section.appSection}: $key"
            ),
            adobeAnalyticsDataProvider.getAttributes()
        )
    }
}
