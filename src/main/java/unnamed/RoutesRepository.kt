/*
 * Exposes airport route summaries as an Observable and offers two resets. refresh empties the HTTP
 * and helper caches, and getScope deletes the stored routes. No work starts until subscription,
 * when each subscriber gets its own RoutesFetchObservable that pushes results into that
 * subscriber's emitter.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal class RoutesRepository constructor(
    private val oAuthService: OAuthTokenProvider,
    private val routesService: FlowProvider,
    private val observableConfigurer: ObservableConfigurer,
    private val routesNetworkResultMapper: RouteMapper,
    private val oAuthResponseHandler: ContentProvider2,
    private val routesDao: RoutesDao,
    private val routesOkHttpCache: okhttp3.Cache,
    private val routesNetworkHelper: RoutesNetworkHelper
) : ResultsSource {

    private fun clearRoutesDatabase() = routesDao.deleteAll()

    private fun fetchRoutes(emitter: ObservableEmitter<Resource<List<AirportSummary>>>) {
        RoutesFetchObservable(
            emitter,
            observableConfigurer,
            routesNetworkResultMapper,
            routesService,
            oAuthService,
            oAuthResponseHandler,
            routesDao,
            routesNetworkHelper
        ).subscribe()
    }

    override fun observeResults(): Observable<Resource<List<AirportSummary>>> {
        // Observable.create runs fetchRoutes once per subscription, so two subscribers start two
        // separate fetches.
        return Observable.create { emitter -> fetchRoutes(emitter) }
    }

    override fun refresh() {
        AppLogger.logger.i("Routes network cache cleared")
        routesOkHttpCache.evictAll()
        routesNetworkHelper.clearCache()
    }

    override fun getScope(): Completable {
        AppLogger.logger.i("Deleting routes database")
        // fromAction delays the delete until the returned Completable is subscribed, although the
        // log line above is written as soon as getScope is called.
        return observableConfigurer.configureCompletable(Completable.fromAction { clearRoutesDatabase() })
    }
}
