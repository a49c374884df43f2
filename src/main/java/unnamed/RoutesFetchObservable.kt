/*
 * Supplies the list of airport routes through NetworkBoundResource, with the local routes table as
 * cache. Local rows come from the DAO, and shouldFetch ignores them and asks the network helper
 * whether the cache has expired. The network call first obtains a token when the current one is
 * invalid, the route mapper converts the response, and convertLocalResult writes the list back by
 * replacing all stored routes.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer

class RoutesFetchObservable(
        emitter: ObservableEmitter<Resource<List<AirportSummary>>>,
        observableConfigurer: ObservableConfigurer,
        private val routesNetworkResultMapper: RouteMapper,
        private val routesService: FlowProvider,
        private val oAuthService: OAuthTokenProvider,
        private val oAuthResponseHandler: ContentProvider2,
        private val routesDao: RoutesDao,
        private val routesNetworkHelper: RoutesNetworkHelper
) : NetworkBoundResource<RouteList, List<AirportSummary>>(emitter, observableConfigurer) {

    public override fun init() {}

    public override fun loadFromDb(): Observable<List<AirportSummary>> = routesDao.getAllRoutes().toObservable()

    public override fun createNetworkCall(): Observable<RouteList> =
            if (oAuthService.isTokenValid()) {
                routesService.getFlow()
            } else {
                // andThen subscribes to the routes flow only after the token request completes.
                oAuthResponseHandler.getContent().andThen(routesService.getFlow())
            }

    override fun getTag(): String = RoutesFetchObservable::class.java.simpleName

    override fun getConverter(): ObservableTransformer<RouteList, List<AirportSummary>> =
        routesNetworkResultMapper.asRouteMapper()

    public override fun convertLocalResult(result: List<AirportSummary>): Observable<List<AirportSummary>> =
        scheduler
                .configureObservable(Observable.fromCallable { insertRoutes(this, result) })

    override fun shouldFetch(localData: List<AirportSummary>): Boolean = routesNetworkHelper.isExpired

    companion object {

        private fun insertRoutes(routesObservable: RoutesFetchObservable, list: List<AirportSummary>): List<AirportSummary> {
            routesObservable.routesDao.replaceAllRoutes(*list.toTypedArray())
            AppLogger.info("Routes inserted in database: %s", list.size)
            return list
        }
    }
}
