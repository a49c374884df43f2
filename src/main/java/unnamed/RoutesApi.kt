/*
 * Declares a Retrofit GET that emits the serviced-locations list as an RxJava Observable.
 */
package unnamed

import io.reactivex.Observable
import retrofit2.http.GET

interface RoutesApi {
    @GET("/sc4/rdu-loc/rs/v2/servicedlocations;locationType=ALL")
    fun getServicedLocations(): Observable<RouteList>
}
