// Stand-in for the airline's flight availability service (sc4 baflt-mavl availabilities): answers the flights of
// DataSet.SCHEDULE between the searched origin and destination (airports or cities) on the searched day, with each
// cabin that DataSet.CABIN_FARES sells priced for the passenger mix, a calendar of the cheapest fare around the day,
// and, for a return search, a link per cabin to the next segment's search. Searches are kept by id so that the links
// can be followed later; a route or day without flights answers the NO_ITINERARY_FOUND_FOR_REQUESTED_SEGMENT error.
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
        if ("POST".equals(exchange.getRequestMethod()) && path.equals(PATH)) {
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

        List<Map<String, Object>> options = new ArrayList<>();
        int cheapest = Integer.MAX_VALUE;
        if (!date.isBefore(LocalDate.now())) {
            for (Object[] flight : DataSet.SCHEDULE) {
                if (LookupHandler.servesLocation((String) flight[1], origin)
                        && LookupHandler.servesLocation((String) flight[2], destination)) {
                    Map<String, Object> option = option(flight, date, paying, infants, nextLink);
                    options.add(option);
                    cheapest = Math.min(cheapest, lowestFare((String) flight[0]));
                }
            }
        }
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
        // Local arrival time: the departure moved by the flight time and by the change of offset.
        LocalDateTime arrival = departure.plusMinutes(minutes)
                .plusSeconds(DataSet.offset(to).getTotalSeconds() - DataSet.offset(from).getTotalSeconds());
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
