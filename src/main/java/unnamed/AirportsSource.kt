package unnamed

import com.ba.mobile.common.model.shared.Airport
import io.reactivex.Observable

interface AirportsSource {
    /**
     * Failures arrive wrapped in Resource rather than thrown.
     */
    fun getAirports(): Observable<Resource<List<Airport>>>
}
