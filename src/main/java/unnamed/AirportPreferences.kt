package unnamed

import com.ba.mobile.common.model.shared.Airport

/**
 * The lowest-price screens' saved search: the departure city picked for the top destinations and
 * the arrival city (and its 1-based position in the list) last opened from it.
 */
interface AirportPreferences {
    val departureCityName: String?

    val departureCityCode: CityCode?

    /** Makes the airport's city the departure city. */
    fun saveAirport(airport: Airport)

    fun saveArrivalCityCode(cityCode: CityCode)

    fun saveArrivalCityName(cityName: String)

    fun saveDestinationPosition(position: Int)
}
