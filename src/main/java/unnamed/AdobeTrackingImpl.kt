/*
 * Reports a user interaction as an analytics event whose single context value is built from the
 * app section and the key.
 */
package unnamed

class AdobeTrackingImpl(private val analyticsManager: AnalyticsManager, private val adobeAnalyticsDataProvider: AdobeAnalyticsDataProvider): TrackInteraction {

    override fun trackInteraction(appSectionEnum: AppSection, key: String, format: String) {
        // The format string gets the section first and the key second, so "%s|%s" with "home" and
        // "tap" gives "home|tap".
        analyticsManager.logEvent(
            AnalyticsKey.INTERACTIONS_ACTION.contextDataKey,
            mapOf(AnalyticsKey.INTERACTIONS_EVAR.contextDataKey to String.format(
                format,
                appSectionEnum.appSection,
                key)),
            adobeAnalyticsDataProvider.getAttributes()
        )
    }

}
