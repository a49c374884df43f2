package unnamed;

public final class EntityProviderFactory implements ModuleProvider {
    /**
     * Builds the network error logging interceptor through AnalyticsModule, then passes it through
     * requireProvided.
     */
    public static NetworkErrorLoggingInterceptor create(
            AnalyticsManager analyticsManager,
            AdobeAnalyticsDataProvider adobeAnalyticsDataProvider,
            Logger3 logger,
            NetworkErrorTracker networkErrorTracker
    ) {
        AnalyticsModule.Companion companion = AnalyticsModule.Companion;
        NetworkErrorLoggingInterceptor interceptor =
                companion.provideAdobeAnalyticsTracker(
                        analyticsManager,
                        adobeAnalyticsDataProvider,
                        logger,
                        networkErrorTracker
                );
        return OptionalWrapper.requireProvided(interceptor);
    }
}
