// Stand-in for the airline's routes service (serviced locations): answers the locations that the
// routes in DataSet serve, in the shape the app's route model reads.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoutesHandler implements HttpHandler {

    static final String PATH = "/sc4/rdu-loc/rs/v2/servicedlocations";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String type = StandInServer.matrix(exchange, "locationType");
        String origin = StandInServer.query(exchange, "origin");
        Set<String> served = new HashSet<>();
        for (String[] route : DataSet.ROUTES) {
            if (origin == null) {
                served.add(route[0]);
                served.add(route[1]);
            } else if (route[0].equalsIgnoreCase(origin)) {
                served.add(route[1]);
            } else if (route[1].equalsIgnoreCase(origin)) {
                served.add(route[0]);
            }
        }
        List<Map<String, Object>> locations = new ArrayList<>();
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            boolean typeMatches = type == null || type.equals("ALL") || type.equalsIgnoreCase(airport.type);
            if (served.contains(airport.code) && typeMatches) {
                locations.add(location(airport));
            }
        }
        StandInServer.sendJson(exchange, locations);
    }

    private static Map<String, Object> location(DataSet.Airport airport) {
        Map<String, Object> airportDetails = new LinkedHashMap<>();
        airportDetails.put("airportCode", airport.code);
        airportDetails.put("airportName", airport.name);
        airportDetails.put("latitude", airport.latitude);
        airportDetails.put("longitude", airport.longitude);
        Map<String, Object> cityDetails = new LinkedHashMap<>();
        cityDetails.put("cityCode", airport.cityCode);
        cityDetails.put("cityName", airport.cityName);
        Map<String, Object> stateDetails = new LinkedHashMap<>();
        stateDetails.put("stateCode", airport.stateCode);
        stateDetails.put("stateName", airport.stateName);
        Map<String, Object> countryDetails = new LinkedHashMap<>();
        countryDetails.put("countryCode", airport.countryCode);
        countryDetails.put("countryName", airport.countryName);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("airportDetails", airportDetails);
        location.put("cityDetails", cityDetails);
        location.put("stateDetails", stateDetails);
        location.put("countryDetails", countryDetails);
        location.put("locationType", airport.type);
        return location;
    }
}
