/*
 * A store of airports. It takes a full list and gives recent, all and cached lists, plus lookups
 * of a code by airport name and of an airport by IATA code; both lookups may return null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.shared.Airport;

import java.util.ArrayList;
import java.util.List;

public interface AirportRepository {
    void setAirports(List<Airport> airports);

    ArrayList<Airport> getRecentAirports();

    ArrayList<Airport> getAllAirports();

    ArrayList<Airport> getCachedAirports();

    @Nullable
    String findAirportCode(String airportName);

    @Nullable
    Airport findAirport(String iataCode);

    String lookupName(String name);
}
