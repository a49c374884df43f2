package unnamed

import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.data.db.FavouriteAirportsHelper

class AirportRepositoryImpl(private val baAirportsSqliteDb: BaAirportsSqliteDb) : AirportSelection {
    override val fromAirports: ArrayList<Airport> get() = baAirportsSqliteDb.getRtadAirports()

    /**
     * The favourite airports are kept by airport code in the favourites table: the view model adds
     * through containsFromAirport and removes through containsToAirport.
     */
    override fun containsFromAirport(airport: Airport) = FavouriteAirportsHelper.addFavouriteAirport(airport.airportCode)

    override val toAirports: ArrayList<Airport> get() = baAirportsSqliteDb.getLppyCities()

    override fun containsToAirport(airport: Airport) = FavouriteAirportsHelper.deleteFavouriteAirport(airport.airportCode)

    override val allAirports: List<Airport> get() {
        // Favourites that findAirport cannot resolve are dropped, so the result can be shorter
        // than the stored list.
        return FavouriteAirportsHelper.getFavouriteAirportList().mapNotNull {
            baAirportsSqliteDb.getAirport(it)
        }
    }

    override val recentAirports: ArrayList<Airport> get() = baAirportsSqliteDb.getBookFlightsAirports()
}
