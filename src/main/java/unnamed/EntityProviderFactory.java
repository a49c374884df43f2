/*
 * Static factory returning a Marker built by AnalyticsModule's provideAdobeAnalyticsTracker from
 * the analytics manager, data provider, logger and network error tracker; the result passes
 * through OptionalWrapper.requireProvided before it is returned.
 */
package unnamed;

public final class EntityProviderFactory implements ProviderFactory5 {
    public static Marker create(
            AnalyticsManager analyticsManager,
            AttributesProvider adobeAnalyticsDataProvider,
            Logger2 logger,
            NetworkErrorTracker networkErrorTracker
    ) {
        AnalyticsModule.Companion companion = AnalyticsModule.Companion;
        Marker interceptor =
                companion.provideAdobeAnalyticsTracker(
                        analyticsManager,
                        adobeAnalyticsDataProvider,
                        logger,
                        networkErrorTracker
                );
        return OptionalWrapper.requireProvided(interceptor);
    }
}
