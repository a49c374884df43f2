/*
 * Streams airport summary lists wrapped in Resource, plus a Completable and refresh.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable

interface ResultsSource {

    fun observeResults(): Observable<Resource<List<AirportSummary>>>

    fun getScope(): Completable

    fun refresh()
}
