package unnamed

import com.ba.mobile.common.model.shared.Airport

/**
 * The top destinations' saved search, kept in the lowest-price screens' shared search
 * (LowestPriceSearchManager), so the per-month and per-year screens open on the same cities.
 */
class LowestPriceSearchPreferences(
    private val search: LowestPriceSearchManager = LowestPriceSearchManager.getInstance(),
) : AirportPreferences {

    override val departureCityName: String?
        get() = search.departureCityName

    /** A stored code that is not three capital letters throws, as CityCode does. */
    override val departureCityCode: CityCode?
        get() = search.departureCityCode?.let { CityCode(it) }

    override fun saveAirport(airport: Airport) = search.setDepartureAirport(airport)

    override fun saveArrivalCityCode(cityCode: CityCode) = search.setDestinationCityCode(cityCode.code)

    override fun saveArrivalCityName(cityName: String) = search.setDestinationCityName(cityName)

    override fun saveDestinationPosition(position: Int) =
        search.setDestination(search.arrivalCityCode, search.arrivalCityName, position)
}
