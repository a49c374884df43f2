package unnamed;

public final class ProviderModules implements ProviderFactory {

    /**
     * Passes every dependency unchanged, in the same order, to the platform module, then checks
     * the result with requireProvided.
     */
    public static ResultsSource provideProviderScope(OAuthTokenProvider oAuthTokenProvider, FlowProvider flowProvider, ObservableConfigurer configurer, RouteMapper routeMapper, ContentProvider contentProvider, RoutesNetworkHelper routesNetworkHelper, RoutesDao routesDao, DiskCache diskCache) {
        return ProvisionChecks.requireProvided(PlatformModule.INSTANCE.createProviderScope(oAuthTokenProvider, flowProvider, configurer, routeMapper, contentProvider, routesNetworkHelper, routesDao, diskCache));
    }
}
