/*
 * Exposes the serviced-locations route list as an Observable, passing the API's stream through the
 * configurer on each call.
 */
package unnamed

import io.reactivex.Observable

class RoutesObservableRepository (private val routesApi: RoutesApi, private val observableConfigurer: ObservableConfigurer): FlowProvider {
    override fun getFlow(): Observable<RouteList> =
        observableConfigurer.configureObservable(routesApi.getServicedLocations())
}
