package unnamed;

import com.ba.mobile.common.model.shared.Airport;

/**
 * An end of a route as the logs show it: the airport's name from the airport database, or the
 * code itself when the database does not know it.
 */
public class RouteFormatter {

    public String format(String airportCode) {
        Airport airport = airportCode == null ? null : AirportDatabase.getInstance().getAirportByCode(airportCode);
        return airport != null && airport.getName() != null ? airport.getName() : airportCode;
    }
}
