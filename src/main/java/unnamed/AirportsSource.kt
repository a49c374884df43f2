package unnamed

import com.ba.mobile.common.model.shared.Airport

interface AirportsSource {
    /**
     * Failures arrive wrapped in Resource rather than thrown.
     */
    fun getAirports(): pg4<Resource<List<Airport>>>
}
