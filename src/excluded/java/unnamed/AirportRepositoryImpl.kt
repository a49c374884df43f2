package unnamed

import com.ba.mobile.common.model.shared.Airport

class AirportRepositoryImpl(private val baAirportsSqliteDb: BaAirportsSqliteDb) : AirportSelection {
    override fun getFromAirports(): ArrayList<Airport> = baAirportsSqliteDb.getRtadAirports()

    /**
     * Membership is checked against preferences by airport code, not against the database lists.
     */
    override fun containsFromAirport(airport: Airport) = AirportPreferences.isFromAirport(airport.airportCode)

    override fun getToAirports(): ArrayList<Airport> = baAirportsSqliteDb.getLppyCities()

    override fun containsToAirport(airport: Airport) = AirportPreferences.isToAirport(airport.airportCode)

    override fun getAllAirports(): List<Airport> {
        // Favourites that findAirport cannot resolve are dropped, so the result can be shorter
        // than the stored list.
        return AirportPreferences.getFavouriteAirportList().mapNotNull {
            baAirportsSqliteDb.findAirport(it)
        }
    }

    override fun getRecentAirports(): ArrayList<Airport> = baAirportsSqliteDb.getBookFlightsAirports()
}
