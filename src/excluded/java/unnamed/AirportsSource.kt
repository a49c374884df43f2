package unnamed

import com.ba.mobile.common.model.shared.Airport

interface AirportsSource {
    /**
     * Failures arrive wrapped in Result rather than thrown.
     */
    fun getAirports(): RoutesRepository<Result<List<Airport>>>
}
