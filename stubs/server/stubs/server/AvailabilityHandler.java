// Stand-in for the airline's flight availability service (sc4 baflt-mavl availabilities): answers the flights of
// DataSet.SCHEDULE between the searched origin and destination (airports or cities) on the searched day, with each
// cabin that DataSet.CABIN_FARES sells priced for the passenger mix, a calendar of the cheapest fare around the day,
// and, for a return search, a link per cabin to the next segment's search. Searches are kept by id so that the links
// can be followed later; a route or day without flights answers the NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT error.
// The older calendar-and-flight search (GET with ';'-separated parameters) is answered from the same schedule and
// fares: per cabin, each leg's flights on its day with the single-adult fare, and the calendar around the day.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AvailabilityHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-mavl/rs/v1/availabilities";

    /** The searches answered so far, by id: their requests, which the next-segment links point back to. */
    static final Map<String, JsonObject> SEARCHES = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private static final Map<String, String> CABIN_NAMES = Map.of(
            "M", "Economy", "W", "Premium Economy", "C", "Business", "F", "First");

    private static final Map<String, String> FARE_TYPES = Map.of(
            "M", "ECONOMY", "W", "ECONOMY_PLUS", "C", "BUSINESS", "F", "FIRST");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request;
        int segment;
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(PATH + ";")) {
            Map<String, String> query = new LinkedHashMap<>();
            for (String pair : path.substring(PATH.length() + 1).split(";")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? parts[1] : "");
            }
            calendarAndFlights(exchange, query);
            return;
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals(PATH)) {
            try (InputStream in = exchange.getRequestBody()) {
                request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
            segment = 0;
        } else {
            // A next-segment link: PATH/{search id}/segments/{index}
            String[] parts = path.substring(Math.min(path.length(), PATH.length())).split("/");
            request = parts.length == 4 && parts[2].equals("segments") ? SEARCHES.get(parts[1]) : null;
            if (request == null) {
                StandInServer.notFound(exchange);
                return;
            }
            segment = Integer.parseInt(parts[3]);
        }
        JsonArray onds = request.getAsJsonArray("ondSearches");
        if (onds == null || segment >= onds.size()) {
            error(exchange, "UNEXPECTED_TECHNICAL_EXCEPTION", "The search names no such journey.");
            return;
        }
        JsonObject ond = onds.get(segment).getAsJsonObject();
        String origin = ond.get("originLocationCode").getAsString();
        String destination = ond.get("destinationLocationCode").getAsString();
        LocalDate date = LocalDate.parse(ond.get("departureDate").getAsString());
        if (origin.equalsIgnoreCase(destination)) {
            error(exchange, "CANNOT_DEPART_AND_ARRIVE_AT_SAME_CITY", "Origin and destination are the same.");
            return;
        }
        String id = String.valueOf(NEXT_ID.getAndIncrement());
        SEARCHES.put(id, request);
        String nextLink = segment + 1 < onds.size()
                ? "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH + "/" + id + "/segments/" + (segment + 1)
                : null;

        JsonObject mix = request.getAsJsonObject("passengerMix");
        int paying = count(mix, "adultCount") + count(mix, "youngAdultCount") + count(mix, "childCount");
        int infants = count(mix, "infantCount");

        List<Object[]> flights = date.isBefore(LocalDate.now()) ? new ArrayList<>() : LookupHandler.flights(origin, destination);
        List<Map<String, Object>> options = new ArrayList<>();
        for (Object[] flight : flights) {
            options.add(option(flight, date, paying, infants, nextLink));
        }
        int cheapest = cheapest(flights);
        if (options.isEmpty()) {
            error(exchange, "NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT", "No flights on " + date);
            return;
        }

        List<Map<String, Object>> entries = new ArrayList<>();
        int days = request.has("calendarDays") ? request.get("calendarDays").getAsInt() : 0;
        for (int d = -days; d <= days; d++) {
            LocalDate day = date.plusDays(d);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("date", day.toString());
            if (!day.isBefore(LocalDate.now())) {
                entry.put("cheapestSegmentPrice", price(cheapest, paying, infants));
                entry.put("cheapestJourneyPrice", price(cheapest, paying, infants));
            }
            entries.add(entry);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flightOption", options);
        body.put("calendar", Collections.singletonMap("calendarEntries", entries));
        body.put("supplementaryInformation", Collections.emptyList());
        StandInServer.sendJson(exchange, body);
    }

    private static Map<String, Object> option(Object[] flight, LocalDate date, int paying, int infants,
            String nextLink) {
        DataSet.Airport from = DataSet.airport((String) flight[1]);
        DataSet.Airport to = DataSet.airport((String) flight[2]);
        int minutes = (Integer) flight[4];
        LocalDateTime departure = LocalDateTime.of(date, LocalTime.parse((String) flight[3]));
        LocalDateTime arrival = arrival(flight, departure);
        int days = (int) (arrival.toLocalDate().toEpochDay() - date.toEpochDay());

        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("eventType", "FLIGHT_SEGMENT");
        segment.put("duration", Duration.ofMinutes(minutes).toString());
        segment.put("departureLocation", location(from, (String) flight[6]));
        segment.put("arrivalLocation", location(to, (String) flight[7]));
        segment.put("departureDateTime", departure.toString());
        segment.put("arrivalDateTime", arrival.toString());
        Map<String, Object> carrier = new LinkedHashMap<>();
        carrier.put("carrierCode", "BA");
        carrier.put("carrierName", "BA");
        carrier.put("flightNumber", flight[0]);
        segment.put("operatingCarrier", carrier);
        segment.put("marketingCarrier", carrier);
        segment.put("fareBreakPoint", true);
        Map<String, Object> aircraft = new LinkedHashMap<>();
        aircraft.put("aircraftCode", flight[5]);
        aircraft.put("aircraftName", "Aircraft " + flight[5]);
        segment.put("aircraft", aircraft);
        segment.put("haulType", minutes > 360 ? "LONGHAUL" : from.countryCode.equals(to.countryCode) ? "DOMESTIC" : "SHORTHAUL");
        segment.put("dominantSegment", true);
        segment.put("daysBetweenDepartureArrival", days);
        segment.put("stops", Collections.emptyList());

        List<Map<String, Object>> cabins = new ArrayList<>();
        int position = 0;
        for (Map.Entry<String, Integer> fare : DataSet.cabinFares((String) flight[0]).entrySet()) {
            Map<String, Object> cabin = new LinkedHashMap<>();
            double amount = price(fare.getValue(), paying, infants);
            cabin.put("availabilityInSellingClass", 9);
            cabin.put("sellingClass", Collections.singletonMap(flight[0], Collections.singletonList(fare.getKey())));
            cabin.put("flightOffer", link("http://offers/" + flight[0] + "/" + fare.getKey(), "flightOffer"));
            if (nextLink != null) {
                cabin.put("nextFlightSegment", link(nextLink, "nextFlightSegment"));
            }
            cabin.put("ticketFlexibility", "SF");
            cabin.put("taxInclusive", true);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("currencyCode", "GBP");
            price.put("lowestJourneyPrice", amount);
            price.put("lowestSegmentPrice", amount);
            price.put("discounted", false);
            price.put("taxInclusive", true);
            cabin.put("cabinPrice", price);
            cabin.put("baggageAllowance", Collections.emptyList());
            cabin.put("cabinName", CABIN_NAMES.get(fare.getKey()));
            cabin.put("productName", CABIN_NAMES.get(fare.getKey()));
            cabin.put("scarcityMessage", false);
            cabin.put("sortPosition", position++);
            cabin.put("dominantCabin", fare.getKey());
            cabin.put("dominantFareType", FARE_TYPES.get(fare.getKey()));
            cabins.add(cabin);
        }
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("flightEvents", Collections.singletonList(segment));
        option.put("availableCabinsForOption", cabins);
        option.put("duration", Duration.ofMinutes(minutes).toString());
        option.put("daysBetweenDepartureArrival", days);
        return option;
    }

    /** The lowest fare that any of the flights sells (Integer.MAX_VALUE for none). */
    private static int cheapest(List<Object[]> flights) {
        int cheapest = Integer.MAX_VALUE;
        for (Object[] flight : flights) {
            cheapest = Math.min(cheapest, lowestFare((String) flight[0]));
        }
        return cheapest;
    }

    /** Local arrival time: the departure moved by the flight time and by the change of offset. */
    private static LocalDateTime arrival(Object[] flight, LocalDateTime departure) {
        return departure.plusMinutes((Integer) flight[4]).plusSeconds(DataSet.offset(DataSet.airport((String) flight[2])).getTotalSeconds()
                - DataSet.offset(DataSet.airport((String) flight[1])).getTotalSeconds());
    }

    /**
     * The older search's answer: one element per cabin the outbound flights sell (the same cabin back on a return),
     * holding each leg's flights as order lines (outbound 1..n, then inbound) and the single-adult fare of each
     * outbound flight that sells the cabin, with its inbound flights' fares; and a calendar of the route's lowest
     * fare three days around each leg's day.
     */
    private static void calendarAndFlights(HttpExchange exchange, Map<String, String> query) throws IOException {
        String origin = query.get("outboundOrigin");
        String destination = query.get("outboundDestination");
        LocalDate outboundDate = LocalDate.parse(query.get("outboundDate"));
        LocalDate inboundDate = query.containsKey("inboundDate") ? LocalDate.parse(query.get("inboundDate")) : null;
        List<Object[]> outbound = LookupHandler.flights(origin, destination);
        List<Object[]> inbound = inboundDate == null ? new ArrayList<>() : LookupHandler.flights(destination, origin);
        if (outbound.isEmpty() || outboundDate.isBefore(LocalDate.now()) || (inboundDate != null && inbound.isEmpty())) {
            error(exchange, "NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT", "No flights on " + outboundDate);
            return;
        }
        Map<String, Object> groups = new LinkedHashMap<>();
        groups.put("outboundFlightsGroup", Collections.singletonMap("flightOrderLine", orderLines(outbound, outboundDate, 1, true)));
        if (inboundDate != null) {
            groups.put("inboundFlightsGroup", Collections.singletonMap("flightOrderLine", orderLines(inbound, inboundDate, outbound.size() + 1, false)));
        }
        List<String> cabins = new ArrayList<>();
        for (Object[] flight : outbound) {
            for (String cabin : DataSet.cabinFares((String) flight[0]).keySet()) {
                if (!cabins.contains(cabin)) {
                    cabins.add(cabin);
                }
            }
        }
        List<Map<String, Object>> elements = new ArrayList<>();
        for (String cabin : cabins) {
            Map<String, Object> combination = new LinkedHashMap<>();
            combination.put("outboundCabin", cabin);
            if (inboundDate != null) {
                combination.put("inboundCabin", cabin);
            }
            List<Map<String, Object>> inboundPrices = recommendations(inbound, outbound.size() + 1, cabin, null);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("fareInclusiveOfTax", true);
            details.put("flightDetails", groups);
            details.put("flightPrices", Collections.singletonMap("outboundFlightRecommendation",
                    recommendations(outbound, 1, cabin, inboundDate == null ? null : inboundPrices)));
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("cabinCombination", combination);
            element.put("flightsFaresAndAvailabilityDetails", details);
            elements.add(element);
        }
        List<Map<String, Object>> calendar = calendarDays(outboundDate, cheapest(outbound));
        if (inboundDate != null) {
            int inboundCheapest = cheapest(inbound);
            for (Map<String, Object> day : calendar) {
                day.put("inboundRecommendation", calendarDays(inboundDate, inboundCheapest));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cabinCombinationAndFlightAvailability", elements);
        body.put("fareExplorerCalendarAvailabilityDetails", Collections.singletonMap("calendarRecommendations",
                Collections.singletonMap("outboundCalendarRecommendation", calendar)));
        StandInServer.sendJson(exchange, body);
    }

    /** The flights as order lines, numbered from firstId, each one segment on the given day. */
    private static List<Map<String, Object>> orderLines(List<Object[]> flights, LocalDate date, int firstId, boolean outbound) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object[] flight : flights) {
            DataSet.Airport from = DataSet.airport((String) flight[1]);
            DataSet.Airport to = DataSet.airport((String) flight[2]);
            LocalDateTime departure = LocalDateTime.of(date, LocalTime.parse((String) flight[3]));
            Map<String, Object> basic = new LinkedHashMap<>();
            basic.put("carrierCode", "BA");
            basic.put("flightNumber", flight[0]);
            basic.put("departureAirport", from.code);
            basic.put("departureDateTime", departure.format(format));
            basic.put("arrivalAirport", to.code);
            basic.put("arrivalDateTime", arrival(flight, departure).format(format));
            Map<String, Object> full = new LinkedHashMap<>();
            full.put("basicFlight", basic);
            full.put("departureAirportName", from.name);
            full.put("arrivalAirportName", to.name);
            full.put("departureCityCode", from.cityCode);
            full.put("arrivalCityCode", to.cityCode);
            full.put("departureTerminal", flight[6]);
            full.put("arrivalTerminal", flight[7]);
            full.put("duration", Duration.ofMinutes((Integer) flight[4]).toString());
            full.put("aircraftType", flight[5]);
            full.put("operatingCarrier", "BA");
            full.put("operatingCarrierCode", "BA");
            full.put("marketingCarrier", "BA");
            Map<String, Object> segment = new LinkedHashMap<>();
            segment.put("fullFlight", full);
            segment.put("nextDayDeparture", false);
            segment.put("airportChangeRequired", false);
            segment.put("outbound", outbound);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", firstId + lines.size());
            line.put("segments", Collections.singletonList(segment));
            lines.add(line);
        }
        return lines;
    }

    /** The single-adult fare of each flight (line firstId on) that sells the cabin, with the return leg's fares. */
    private static List<Map<String, Object>> recommendations(List<Object[]> flights, int firstId, String cabin,
            List<Map<String, Object>> inbound) {
        List<Map<String, Object>> recommendations = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            Integer fare = DataSet.cabinFares((String) flights.get(i)[0]).get(cabin);
            if (fare != null) {
                Map<String, Object> recommendation = new LinkedHashMap<>();
                recommendation.put("flightOrderLineReference", firstId + i);
                recommendation.put("singleAdultPrice", singleAdultPrice(fare));
                recommendation.put("seatsAvailable", "9");
                Map<String, Object> segment = new LinkedHashMap<>();
                segment.put("segmentReference", 1);
                segment.put("sellingClass", cabin);
                recommendation.put("segmentDetails", Collections.singletonList(segment));
                if (inbound != null) {
                    recommendation.put("inboundRecommendation", inbound);
                }
                recommendations.add(recommendation);
            }
        }
        return recommendations;
    }

    /** The days from three before to three after the given one, from today on, each with the lowest fare. */
    private static List<Map<String, Object>> calendarDays(LocalDate date, int fare) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = -3; d <= 3; d++) {
            if (!date.plusDays(d).isBefore(LocalDate.now())) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("departureDate", date.plusDays(d).toString());
                day.put("singleAdultPrice", singleAdultPrice(fare));
                days.add(day);
            }
        }
        return days;
    }

    private static Map<String, Object> singleAdultPrice(int fare) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("fare", (double) fare);
        price.put("tax", 0.0);
        return price;
    }

    private static Map<String, Object> location(DataSet.Airport airport, String terminal) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("terminal", Collections.singletonMap("name", terminal));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("code", airport.code);
        code.put("name", airport.name);
        location.put("airport", code);
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("code", airport.cityCode);
        city.put("name", airport.cityName);
        city.put("acoApplicable", false);
        location.put("city", city);
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("code", airport.countryCode);
        country.put("name", airport.countryName);
        location.put("country", country);
        return location;
    }

    private static Map<String, Object> link(String href, String rel) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("href", href);
        link.put("rel", rel);
        return Collections.singletonMap("link", link);
    }

    /** The fare for the whole party: each paying passenger pays the fare, each infant a tenth of it. */
    static double price(int fare, int paying, int infants) {
        return fare * paying + Math.round(fare * infants / 10.0);
    }

    private static int lowestFare(String flightNumber) {
        return Collections.min(DataSet.cabinFares(flightNumber).values());
    }

    private static int count(JsonObject mix, String name) {
        return mix != null && mix.has(name) ? mix.get(name).getAsInt() : 0;
    }

    private static void error(HttpExchange exchange, String code, String reason) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("reason", reason);
        StandInServer.send(exchange, 422, "application/json",
                new Gson().toJson(Collections.singletonMap("errors", Collections.singletonList(error))));
    }
}
