/*
 * Turns the route results stream into a stream of distinct airports and writes each emitted list
 * to the SQLite airport store before passing it on. Only success and error emissions reach the map
 * step. An upstream error ends the stream with one final error that carries the last route data
 * seen, whatever its status.
 */
package unnamed

import androidx.tracing.Trace

import com.ba.mobile.common.model.shared.Airport
import io.reactivex.Observable

class RouteAirportsRepositoryImpl(
    private val routesRepository: ResultsSource,
    private val baAirportsSqliteDbInterface: BaAirportsSqliteDb
)  : AirportsSource {
    override fun getAirports(): Observable<Resource<List<Airport>>> {

        var tempAirports: List<RouteAirport>? = listOf()
        return routesRepository
            .observeResults()
            .doOnNext {
                tempAirports = it.data
            }
            .onErrorReturn { Resource(Status.ERROR, tempAirports) }
            .filter { it.status == Status.SUCCESS || it.status == Status.ERROR }
            .map {
                // Converting to a set and back drops duplicate airports by equality while keeping
                // first-seen order.
                val populatedAirports = Resource(it.status, it.data?.map {
                    it.toAirport()
                }?.toSet()?.toList())

                Trace.beginSection("populateAirportsFromRoutesApi")
                try {
                    baAirportsSqliteDbInterface.setAirports(populatedAirports.data)
                } finally {
                    Trace.endSection()
                }

                return@map populatedAirports
            }
    }
}
