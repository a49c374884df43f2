// Stand-in for the airline's reward flight (Avios) services: /productlocations lists the places
// reward flights go to (regions, countries, cities and airports served by the routes of
// DataSet.SCHEDULE), and /availableflightdates gives, day by day, whether a cabin has reward seats
// for the party from an origin city to a destination city, country or region. The reward seats
// of a flight on a day are computed from its number and the date, only in the cabins it sells
// (DataSet.CABIN_FARES). Each availability search is kept (SEARCHES), newest last.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RewardFlightsHandler implements HttpHandler {

    static final String LOCATIONS_PATH = "/sc4/baflt-bafad/rs/v1/productlocations";
    static final String AVAILABILITY_PATH = "/sc4/baflt-bafad/rs/v1/availableflightdates";

    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The availability searches answered: origin, destination, cabin and party size. */
    static final List<String> SEARCHES = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(LOCATIONS_PATH)) {
            StandInServer.sendJson(exchange, Collections.singletonMap("location", locations()));
        } else if (path.startsWith(AVAILABILITY_PATH)) {
            availability(exchange);
        } else {
            StandInServer.notFound(exchange);
        }
    }

    /** Region, country, city and airport of every airport that a scheduled flight touches. */
    private static List<Map<String, Object>> locations() {
        Map<String, Map<String, Object>> regions = new LinkedHashMap<>();
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            if (!served(airport.code)) {
                continue;
            }
            Map<String, Object> region = child(regions, region(airport.countryCode), regionName(airport.countryCode), "REGION");
            Map<String, Object> country = child(children(region), airport.countryCode, airport.countryName, "COUNTRY");
            Map<String, Object> city = child(children(country), airport.cityCode, airport.cityName, "CITY");
            child(children(city), airport.code, airport.name, "AIRPORT");
        }
        return flatten(regions);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> children(Map<String, Object> parent) {
        return (Map<String, Map<String, Object>>) parent.get("children");
    }

    private static Map<String, Object> child(Map<String, Map<String, Object>> siblings, String code, String name, String type) {
        return siblings.computeIfAbsent(code, key -> {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("code", code);
            location.put("name", name);
            location.put("type", type);
            location.put("children", new LinkedHashMap<String, Map<String, Object>>());
            return location;
        });
    }

    /** The tree as the app reads it: each location's children under "location". */
    private static List<Map<String, Object>> flatten(Map<String, Map<String, Object>> locations) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> location : locations.values()) {
            Map<String, Object> copy = new LinkedHashMap<>(location);
            copy.put("location", flatten(children(location)));
            copy.remove("children");
            out.add(copy);
        }
        return out;
    }

    private static boolean served(String airportCode) {
        for (Object[] flight : DataSet.SCHEDULE) {
            if (flight[1].equals(airportCode) || flight[2].equals(airportCode)) {
                return true;
            }
        }
        return false;
    }

    private static String region(String countryCode) {
        switch (countryCode) {
            case "US":
            case "CA":
                return "NOA";
            case "AE":
                return "MDE";
            case "JP":
                return "FEA";
            default:
                return "EUK";
        }
    }

    private static String regionName(String countryCode) {
        switch (region(countryCode)) {
            case "NOA":
                return "North America";
            case "MDE":
                return "Middle East";
            case "FEA":
                return "Far East";
            default:
                return "Europe";
        }
    }

    private static void availability(HttpExchange exchange) throws IOException {
        String origin = StandInServer.matrix(exchange, "originCity");
        String destinationCity = StandInServer.matrix(exchange, "destinationCity");
        String destinationCountry = StandInServer.matrix(exchange, "destinationCountry");
        String destinationRegion = StandInServer.matrix(exchange, "destinationContinent");
        String cabin = cabinCode(StandInServer.matrix(exchange, "cabin"));
        String pax = StandInServer.matrix(exchange, "paxCount");
        String obStart = StandInServer.matrix(exchange, "obStartDate");
        String obEnd = StandInServer.matrix(exchange, "obEndDate");
        String ibStart = StandInServer.matrix(exchange, "ibStartDate");
        String ibEnd = StandInServer.matrix(exchange, "ibEndDate");
        if (origin == null || obStart == null || obEnd == null || cabin == null || pax == null) {
            StandInServer.send(exchange, 400, "text/plain", "originCity, obStartDate, obEndDate, cabin and paxCount are required");
            return;
        }
        int party = Integer.parseInt(pax);
        List<String> destinations = new ArrayList<>();
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            boolean named = airport.cityCode.equals(destinationCity) || airport.countryCode.equals(destinationCountry)
                    || region(airport.countryCode).equals(destinationRegion);
            if (named && !airport.cityCode.equals(origin) && !destinations.contains(airport.cityCode)) {
                destinations.add(airport.cityCode);
            }
        }
        SEARCHES.add(origin + ">" + destinations + " " + cabin + " x" + party);
        List<Map<String, Object>> journeys = new ArrayList<>();
        journeys.add(journey(true, origin, destinations, cabin, party, obStart, obEnd));
        if (ibStart != null && ibEnd != null) {
            journeys.add(journey(false, origin, destinations, cabin, party, ibStart, ibEnd));
        }
        StandInServer.sendJson(exchange, Collections.singletonMap("preferredJourney", journeys));
    }

    /** One direction: per destination, a '1' or '0' for each day from start to end. */
    private static Map<String, Object> journey(boolean outbound, String origin, List<String> destinations, String cabin,
                                               int party, String start, String end) {
        LocalDate first = LocalDate.parse(start, COMPACT);
        LocalDate last = LocalDate.parse(end, COMPACT);
        List<Map<String, Object>> availability = new ArrayList<>();
        for (String destination : destinations) {
            String from = outbound ? origin : destination;
            String to = outbound ? destination : origin;
            StringBuilder days = new StringBuilder();
            boolean any = false;
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                boolean open = rewardSeats(from, to, cabin, day) >= party;
                any |= open;
                days.append(open ? '1' : '0');
            }
            if (!any) {
                continue;
            }
            Map<String, Object> cabinAvailability = new LinkedHashMap<>();
            cabinAvailability.put("cabin", cabinName(cabin));
            cabinAvailability.put("availability", days.toString());
            Map<String, Object> journeyAvailability = new LinkedHashMap<>();
            journeyAvailability.put("originCity", from);
            journeyAvailability.put("destinationCity", to);
            journeyAvailability.put("cabinAvailability", Collections.singletonList(cabinAvailability));
            availability.add(journeyAvailability);
        }
        Map<String, Object> journey = new LinkedHashMap<>();
        journey.put("outbound", outbound);
        journey.put("startDate", first.toString());
        journey.put("endDate", last.toString());
        journey.put("originCity", Collections.singletonList(outbound ? origin : String.join(",", destinations)));
        journey.put("destinationCity", outbound ? destinations : Collections.singletonList(origin));
        journey.put("journeyAvailability", availability);
        return journey;
    }

    /** Reward seats left on the day's flights between two cities in a cabin: 0 to 4 per flight. */
    private static int rewardSeats(String fromCity, String toCity, String cabin, LocalDate day) {
        int seats = 0;
        for (Object[] flight : DataSet.SCHEDULE) {
            DataSet.Airport from = DataSet.airport((String) flight[1]);
            DataSet.Airport to = DataSet.airport((String) flight[2]);
            if (from != null && to != null && from.cityCode.equals(fromCity) && to.cityCode.equals(toCity)
                    && DataSet.cabinFares((String) flight[0]).containsKey(cabin)) {
                seats += Math.floorMod(Integer.parseInt((String) flight[0]) * 31 + day.getDayOfYear() * 7, 5);
            }
        }
        return seats;
    }

    /** The app names the cabin by its lower-case type ("economy", "premium_economy", ...). */
    private static String cabinCode(String cabin) {
        if (cabin == null) {
            return null;
        }
        if (cabin.startsWith("premium")) {
            return "W";
        }
        if (cabin.startsWith("business") || cabin.startsWith("club")) {
            return "C";
        }
        if (cabin.startsWith("first")) {
            return "F";
        }
        return "M";
    }

    private static String cabinName(String code) {
        switch (code) {
            case "W":
                return "PREMIUM_ECONOMY";
            case "C":
                return "BUSINESS";
            case "F":
                return "FIRST";
            default:
                return "ECONOMY";
        }
    }
}
