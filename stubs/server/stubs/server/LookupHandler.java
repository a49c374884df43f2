// Stand-in for the airline's cabin lookup (/lookup/jsonp/cabinHelper/getCabinsForRoute/{from}/{to}/{language}):
// answers the cabins that the scheduled flights in DataSet offer between the two airports or cities.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LookupHandler implements HttpHandler {

    static final String PATH = "/lookup";

    private static final String CABINS_FOR_ROUTE = PATH + "/jsonp/cabinHelper/getCabinsForRoute/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(CABINS_FOR_ROUTE)) {
            StandInServer.notFound(exchange);
            return;
        }
        String[] route = path.substring(CABINS_FOR_ROUTE.length()).split("/");
        if (route.length < 2) {
            StandInServer.notFound(exchange);
            return;
        }
        Map<String, String> cabins = new LinkedHashMap<>();
        for (Object[] flight : flights(route[0], route[1])) {
            for (String cabin : DataSet.cabinFares((String) flight[0]).keySet()) {
                cabins.put(cabin, cabin);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("reply", cabins);
        StandInServer.sendJson(exchange, answer);
    }

    /** The scheduled flights from the origin to the destination (airport or city codes). */
    static List<Object[]> flights(String origin, String destination) {
        List<Object[]> flights = new ArrayList<>();
        for (Object[] flight : DataSet.SCHEDULE) {
            if (servesLocation((String) flight[1], origin) && servesLocation((String) flight[2], destination)) {
                flights.add(flight);
            }
        }
        return flights;
    }

    /** Whether the airport is the given airport or lies in the given city. */
    static boolean servesLocation(String airportCode, String location) {
        if (airportCode.equalsIgnoreCase(location)) {
            return true;
        }
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            if (airport.code.equals(airportCode)) {
                return location.equalsIgnoreCase(airport.cityCode);
            }
        }
        return false;
    }
}
