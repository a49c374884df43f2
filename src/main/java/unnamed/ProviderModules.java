/*
 * Provider module with one static factory that passes eight dependencies to
 * PlatformModule.createProviderScope and returns the result through
 * ProviderFactory5.requireNonNull.
 */
package unnamed;

public final class ProviderModules implements TypedSource {

    public static ResultsSource provideProviderScope(OAuthTokenProvider oAuthTokenProvider, FlowProvider flowProvider, ObservableConfigurer configurer, RouteMapper routeMapper, ContentProvider2 contentProvider, RoutesNetworkHelper routesNetworkHelper, RoutesDao routesDao, okhttp3.Cache diskCache) {
        return ProviderFactory5.requireNonNull(PlatformModule.INSTANCE.createProviderScope(oAuthTokenProvider, flowProvider, configurer, routeMapper, contentProvider, routesNetworkHelper, routesDao, diskCache));
    }
}
