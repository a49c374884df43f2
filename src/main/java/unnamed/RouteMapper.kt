/*
 * Turns each RouteResponse, iterated as Routes, into one emitted list of AirportSummary objects,
 * exposed as a transformer for Observable.compose through asRouteMapper. The companion's helpers
 * flatMap each response into a per-route map collected by toList, and buildRouteState does the
 * per-route conversion.
 */
package unnamed

import com.ba.mobile.routes.model.network.Route
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.time.Instant

class RouteMapper {
    companion object {

        private fun convertRoute(mapper: RouteMapper, route: Route): AirportSummary {
            return mapper.buildRouteState(route)
        }


        private fun mapRouteResponse(
            mapper: RouteMapper,
            routeResponse: RouteResponse
        ): ObservableSource<List<AirportSummary>> {
            // toList emits only once the response is fully iterated; an empty response yields one
            // empty list.
            return Observable.fromIterable(routeResponse)
                .map { route: Route -> convertRoute(mapper, route) }
                .toList()
                .toObservable()
        }


        private fun mapRouteResponses(
            mapper: RouteMapper,
            upstream: Observable<RouteResponse>,
        ) = upstream.flatMap { response: RouteResponse -> mapRouteResponse(mapper, response) }

    }

    fun asRouteMapper(): ObservableTransformer<RouteResponse, List<AirportSummary>> = ObservableTransformer { upstream -> mapRouteResponses(this, upstream) }

    fun buildRouteState(route: Route): AirportSummary {
        return AirportSummary(
            (route.airportDetails.airportName + route.airportDetails.airportCode).hashCode().toString(),
            Instant.now().toEpochMilli(),
            route.airportDetails.airportCode,
            route.airportDetails.airportName,
            route.airportDetails.latitude,
            route.airportDetails.longitude,
            RouteCity(route.cityDetails.cityCode, route.cityDetails.cityName),
            RouteState(route.stateDetails.stateCode, route.stateDetails.stateName),
            RouteCountry(route.countryDetails.countryCode, route.countryDetails.countryName),
            route.locationType
        )
    }
}
