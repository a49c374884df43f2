// Stand-in for the airline's order retrieval service (sc4 baflt-ora orders): answers the bookings
// of DataSet in the shape the app's retrieve-order responses read.
//   POST /sc4/baflt-ora/rs/v1/orders/retrieve                  {bookingReferences}      -> bookingRecords
//   POST /sc4/baflt-ora/rs/v1/orders/{pnr}/passengers/retrieve {lastName}               -> the booking's passengers
//   POST /sc4/baflt-ora/rs/v1/orders/{pnr}/retrieve            {lastName, firstName}    -> bookingRecord
// A booking is found only when a passenger of it has the given last name (and first name, when given);
// otherwise the answer is 404 with the app's order-not-found code (BAFLT_ORA_9010). Each found booking
// is remembered, and the list call answers only references that were found before (the bookings the
// device has been shown).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class OrdersHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-ora/rs/v1/orders";

    /** References of the bookings that a passenger's names have opened. */
    private final Set<String> found = ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String rest = exchange.getRequestURI().getPath().substring(PATH.length());
        JsonObject body = body(exchange);
        if (rest.equals("/retrieve")) {
            List<Object> records = new ArrayList<>();
            if (body.has("bookingReferences")) {
                body.getAsJsonArray("bookingReferences").forEach(ref -> {
                    DataSet.Booking booking = DataSet.bookingByReference(ref.getAsString());
                    if (booking != null && found.contains(booking.reference)) {
                        records.add(record(booking));
                    }
                });
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bookingRecords", records);
            StandInServer.sendJson(exchange, answer);
            return;
        }
        String[] parts = rest.split("/");
        // "", pnr, "retrieve" or "", pnr, "passengers", "retrieve"
        if (parts.length < 3) {
            StandInServer.notFound(exchange);
            return;
        }
        DataSet.Booking booking = DataSet.bookingByReference(parts[1]);
        String lastName = string(body, "lastName");
        if (booking == null || !booking.hasSurname(lastName)) {
            StandInServer.send(exchange, 404, "application/json", "{\"errors\":[{\"code\":\"BAFLT_ORA_9010\",\"message\":\"booking not found\"}]}");
            return;
        }
        if (parts.length == 4 && parts[2].equals("passengers") && parts[3].equals("retrieve")) {
            found.add(booking.reference);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bookingReference", reference(booking));
            answer.put("passengers", passengers(booking));
            answer.put("knownGroup", booking.isGroup());
            StandInServer.sendJson(exchange, answer);
        } else if (parts.length == 3 && parts[2].equals("retrieve")) {
            String firstName = string(body, "firstName");
            if (firstName != null && !firstName.isEmpty() && !hasPassenger(booking, firstName, lastName)) {
                StandInServer.send(exchange, 404, "application/json", "{\"errors\":[{\"code\":\"BAFLT_ORA_9010\",\"message\":\"passenger not found\"}]}");
                return;
            }
            found.add(booking.reference);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bookingRecord", record(booking));
            StandInServer.sendJson(exchange, answer);
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private static boolean hasPassenger(DataSet.Booking booking, String firstName, String lastName) {
        for (DataSet.Passenger p : booking.passengers) {
            if (p.firstName.equalsIgnoreCase(firstName.trim()) && p.lastName.equalsIgnoreCase(lastName.trim())) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> record(DataSet.Booking booking) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("bookingReference", reference(booking));
        record.put("passenger", passengers(booking));
        List<Object> segments = new ArrayList<>();
        for (int i = 0; i < booking.segments.size(); i++) {
            segments.add(segment(booking.segments.get(i), i));
        }
        Map<String, Object> itinerary = new LinkedHashMap<>();
        itinerary.put("flightSegments", segments);
        record.put("itinerary", itinerary);
        record.put("mmbCode", null);
        record.put("knownGroup", booking.isGroup());
        // Disruption is always answered as false here, whatever has happened to the flights,
        // whereas the real order service marks a booking that has been disrupted.
        record.put("isBookingDisrupted", false);
        return record;
    }

    private static Map<String, Object> reference(DataSet.Booking booking) {
        Map<String, Object> reference = new LinkedHashMap<>();
        reference.put("referenceID", booking.reference);
        reference.put("companyID", "BA");
        return reference;
    }

    private static List<Object> passengers(DataSet.Booking booking) {
        List<Object> list = new ArrayList<>();
        List<String> segmentIds = new ArrayList<>();
        for (int i = 0; i < booking.segments.size(); i++) {
            segmentIds.add(segmentId(i));
        }
        // The ticket also covers each flight under the id the app files its flights by
        // (departure-carrier-number-origin), which the app looks a passenger's ticket up by.
        for (DataSet.Segment s : booking.segments) {
            segmentIds.add(CheckInHandler.departure(s).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))
                    + "-" + s.flightNumber.substring(0, 2) + "-" + Integer.parseInt(s.flightNumber.substring(2)) + "-" + s.origin);
        }
        int n = 0;
        for (DataSet.Passenger p : booking.passengers) {
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("title", p.title);
            passenger.put("firstName", p.firstName);
            passenger.put("lastName", p.lastName);
            passenger.put("ageCategory", "CHD".equals(p.type) ? "CHILD" : "INF".equals(p.type) ? "INFANT" : "ADULT");
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("ticketNumber", ticketNumber(booking, n++));
            ticket.put("segmentIdList", segmentIds);
            passenger.put("ticketDetails", Arrays.asList(ticket));
            list.add(passenger);
        }
        return list;
    }

    private static String segmentId(int index) {
        return "S" + (index + 1);
    }

    static String ticketNumber(DataSet.Booking booking, int passengerIndex) {
        // 13 digits: the airline's ticketing prefix, then digits derived from the reference and passenger.
        long digits = Math.abs((long) booking.reference.hashCode()) % 1_000_000_000L;
        return String.format("125%09d%d", digits, passengerIndex);
    }

    private static Map<String, Object> segment(DataSet.Segment s, int index) {
        String carrier = s.flightNumber.substring(0, 2);
        String number = s.flightNumber.substring(2);
        OffsetDateTime departure = CheckInHandler.departure(s);
        OffsetDateTime arrival = s.arrival().atOffset(UpcomingFlightsHandler.offset(s.destination));
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("segmentId", segmentId(index));
        Map<String, Object> marketed = new LinkedHashMap<>();
        marketed.put("carrierCode", carrier);
        marketed.put("number", number);
        segment.put("marketedFlight", marketed);
        Map<String, Object> operated = new LinkedHashMap<>();
        operated.put("carrierCode", carrier);
        operated.put("number", number);
        // The carrier name is built from the carrier code, for example "BA operating carrier",
        // where the real service gives the operating airline's name.
        operated.put("carrierName", carrier + " operating carrier");
        segment.put("operatedFlight", operated);
        segment.put("departureAirport", airport(s.origin));
        Object[] schedule = TimelineHandler.schedule(s);
        segment.put("departureTerminal", schedule == null ? null : schedule[6]);
        segment.put("departureDateTime", departure.toString());
        segment.put("arrivalAirport", airport(s.destination));
        segment.put("arrivalTerminal", schedule == null ? null : schedule[7]);
        segment.put("arrivalDateTime", arrival.toString());
        segment.put("flown", s.departure().isBefore(LocalDateTime.now()));
        // Every flight is answered as non-stop and confirmed ("HK"), whatever the flight, where
        // the real service reports each flight's own stops and status.
        segment.put("numberOfStops", 0);
        segment.put("statusCode", "HK");
        Map<String, Object> cabin = new LinkedHashMap<>();
        cabin.put("code", s.cabin);
        cabin.put("name", cabinName(s.cabin));
        segment.put("cabin", cabin);
        segment.put("sellingClass", "M".equals(s.cabin) ? "Y" : s.cabin);
        segment.put("isFlightDisrupted", false);
        segment.put("disruptionStatuses", null);
        segment.put("flightDuration", Duration.between(departure, arrival).toString());
        return segment;
    }

    private static String cabinName(String code) {
        switch (code) {
            case "F": return "First";
            case "C": return "Business";
            case "W": return "Premium Economy";
            default: return "Economy";
        }
    }

    private static Map<String, Object> airport(String code) {
        Map<String, Object> airport = new LinkedHashMap<>();
        for (DataSet.Airport a : DataSet.AIRPORTS) {
            if (a.code.equals(code)) {
                airport.put("airportCode", a.code);
                airport.put("airportName", a.name);
                airport.put("cityCode", a.cityCode);
                airport.put("cityName", a.cityName);
            }
        }
        return airport;
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject o = text.isBlank() ? null : new Gson().fromJson(text, JsonObject.class);
            return o == null ? new JsonObject() : o;
        }
    }
}
