package unnamed

import okhttp3.Cache

/** Provides the routes repository: the routes service's airports, kept in the routes database and HTTP cache. */
object PlatformModule {
    @Suppress("LongParameterList")
    fun createProviderScope(
        oAuthTokenProvider: OAuthTokenProvider,
        flowProvider: FlowProvider,
        configurer: ObservableConfigurer,
        routeMapper: RouteMapper,
        contentProvider: ContentProvider2,
        routesNetworkHelper: RoutesNetworkHelper,
        routesDao: RoutesDao,
        diskCache: Cache,
    ): ResultsSource = RoutesRepository(
        oAuthTokenProvider, flowProvider, configurer, routeMapper, contentProvider, routesDao, diskCache, routesNetworkHelper
    )
}
