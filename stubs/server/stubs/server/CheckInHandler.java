// Stand-in for the airline's check-in services: check-in applicability
// (/sc4/{group}/rs/v1/checkinapplicabilities) and passenger acceptance (/sc4/baflt-bafad/rs/v1/checkins).
// Applicability finds the booking of DataSet by reference, the flight by carrier and number and the
// asking passenger by surname, and answers from the flight's time (the window opens a day before
// departure and closes an hour before), the cabin's bag allowance and the check-in state kept here.
// Acceptance checks the digital signature that applicability handed out, then marks each named
// passenger of that flight as accepted, with a seat and an acceptance number; later applicability
// calls and the boarding pass service read that state. The native check-in puts a journey id after the checkins
// path instead, and every passenger of that journey is accepted. Errors answer with an errors body
// ({"errors":[{"code","reason"}]}).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CheckInHandler implements HttpHandler {

    static final String APPLICABILITY_PATH = "/sc4/baflt-bafad/rs/v1/checkinapplicabilities";
    static final String NEW_APPLICABILITY_PATH = "/sc4/baflt-checkin/rs/v1/checkinapplicabilities";
    static final String CHECKINS_PATH = "/sc4/baflt-bafad/rs/v1/checkins";

    /** The app's "documents sufficient" indicator (its TIMATIC_STATUS_TIMATIC_OK text). */
    static final String DOCUMENTS_OK = "Timatic status timatic ok";

    /** A passenger accepted on a flight: seat, bags and acceptance number. */
    static final class Acceptance {
        final String seatRow, seatPosition, acceptanceNumber;
        final int bags;

        Acceptance(String seatRow, String seatPosition, int bags, String acceptanceNumber) {
            this.seatRow = seatRow;
            this.seatPosition = seatPosition;
            this.bags = bags;
            this.acceptanceNumber = acceptanceNumber;
        }

        String seat() {
            return seatRow + seatPosition;
        }
    }

    /** Accepted passengers by booking reference, flight number and passenger id (see key). */
    final Map<String, Acceptance> accepted = new ConcurrentHashMap<>();

    static String key(DataSet.Booking booking, DataSet.Segment segment, DataSet.Passenger passenger) {
        return booking.reference + "|" + segment.flightNumber + "|" + passenger.passengerId;
    }

    /** The acceptance of this passenger on this flight, or null while not checked in. */
    Acceptance acceptance(DataSet.Booking booking, DataSet.Segment segment, DataSet.Passenger passenger) {
        return accepted.get(key(booking, segment, passenger));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Applicability is posted; the app puts its acceptance requests.
        if (!"POST".equals(exchange.getRequestMethod()) && !"PUT".equals(exchange.getRequestMethod())) {
            StandInServer.notFound(exchange);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith(CHECKINS_PATH + "/")) {
            acceptJourney(exchange, exchange.getRequestURI().getPath().substring(CHECKINS_PATH.length() + 1));
            return;
        }
        JsonObject body;
        try {
            body = new Gson().fromJson(read(exchange), JsonObject.class);
        } catch (JsonParseException e) {
            body = null;
        }
        if (body == null) {
            error(exchange, 400, "INVALID_REQUEST", "no JSON body");
            return;
        }
        DataSet.Booking booking = DataSet.bookingByReference(string(body, "bookingReference", "referenceID"));
        if (booking == null) {
            error(exchange, 404, "BOOKING_NOT_FOUND", "no booking with this reference");
            return;
        }
        DataSet.Segment segment = segment(booking, body.getAsJsonObject("flightSegment"));
        if (segment == null) {
            error(exchange, 404, "FLIGHT_NOT_FOUND", "the booking has no such flight");
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith(CHECKINS_PATH)) {
            accept(exchange, body, booking, segment);
        } else {
            applicability(exchange, body, booking, segment);
        }
    }

    private void applicability(HttpExchange exchange, JsonObject body, DataSet.Booking booking, DataSet.Segment segment)
            throws IOException {
        JsonArray asked = body.has("passenger") ? body.getAsJsonArray("passenger") : new JsonArray();
        String surname = asked.size() == 0 ? null : string(asked.get(0).getAsJsonObject(), "customerName", "lastName");
        if (!booking.hasSurname(surname)) {
            error(exchange, 404, "PASSENGER_NOT_FOUND", "no passenger of this booking has this surname");
            return;
        }
        String timeStatus = timeStatus(segment);
        boolean open = timeStatus.equals("OK");

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("checkinApplicable", open);
        answer.put("checkinAvailable", open);
        answer.put("expressCheckinApplicable", open);
        Map<String, Object> flight = new LinkedHashMap<>();
        flight.put("bookingFlightSegment", flightSegment(segment));
        flight.put("checkinOpeningTime", departure(segment).minusHours(24).toString());
        flight.put("checkinOpenTime", departure(segment).minusHours(24).toString());
        flight.put("flightTimeEligible", timeStatus);
        flight.put("journeyId", journeyId(booking, segment));
        answer.put("flightApplicabilityDetails", flight);
        // The asked passenger (by first name too, when given) comes first: the app reads the first entry as theirs.
        DataSet.Passenger first = passengerByName(booking, string(asked.get(0).getAsJsonObject(), "customerName", "firstName"), surname);
        List<Object> passengers = new ArrayList<>();
        for (int i = 0; i < booking.passengers.size(); i++) {
            Map<String, Object> detail = passengerApplicability(booking, segment, booking.passengers.get(i), i);
            if (booking.passengers.get(i) == first) {
                passengers.add(0, detail);
            } else {
                passengers.add(detail);
            }
        }
        answer.put("passengerApplicabilityDetails", passengers);
        answer.put("overallDocVerificationStatus", "NOT REQUIRED");
        answer.put("digitalSignature", signature(booking, segment));
        StandInServer.sendJson(exchange, answer);
    }

    private Map<String, Object> passengerApplicability(DataSet.Booking booking, DataSet.Segment segment,
                                                       DataSet.Passenger passenger, int index) {
        Acceptance acceptance = acceptance(booking, segment, passenger);
        String row = acceptance != null ? acceptance.seatRow : seatRow(booking, segment);
        String position = acceptance != null ? acceptance.seatPosition : seatPosition(index);
        Map<String, Object> dcs = new LinkedHashMap<>();
        dcs.put("apisUpdateRequired", false);
        dcs.put("boardingPassPrinted", false);
        dcs.put("cabinClass", segment.cabin);
        dcs.put("infantAlsoPresent", false);
        dcs.put("passengerAccepted", acceptance != null);
        dcs.put("passengerAgeCategory", passenger.type);
        dcs.put("passengerGender", passenger.title.equals("Mr") ? "M" : "F");
        dcs.put("passengerName", name(passenger));
        dcs.put("seatReference", Collections.singletonMap("seatLocator", seatLocator(row, position)));
        dcs.put("seatNumber", row + position);
        dcs.put("changeSeatEligibility", acceptance == null);
        dcs.put("uniquePassengerReference", booking.reference + passenger.passengerId);
        dcs.put("passengerId", passenger.passengerId);
        dcs.put("uniqueProductIdentifier", journeyId(booking, segment) + "-" + passenger.passengerId);
        dcs.put("passengerFlightId", journeyId(booking, segment) + "-" + passenger.passengerId);
        if (acceptance != null) {
            dcs.put("passengerAcceptanceNumber", acceptance.acceptanceNumber);
        }
        dcs.put("ticketInformation", ticket(booking, passenger));
        Map<String, Object> allowance = new LinkedHashMap<>();
        allowance.put("ticketed", amount("amount", 23 * bagAllowance(segment), "KG"));
        allowance.put("total", amount("quantity", bagAllowance(segment), "PC"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("baggageAllowance", allowance);
        detail.put("passengerDCSInformation", dcs);
        return detail;
    }

    private void accept(HttpExchange exchange, JsonObject body, DataSet.Booking booking, DataSet.Segment segment)
            throws IOException {
        if (!signature(booking, segment).equals(string(body, "digitalSignature"))) {
            error(exchange, 403, "INVALID_SIGNATURE", "the digital signature does not match this flight");
            return;
        }
        if (!timeStatus(segment).equals("OK")) {
            error(exchange, 409, "CHECKIN_CLOSED", "check-in is not open for this flight");
            return;
        }
        // The older request names passengers (passengerDCSRecord), the newer one a passenger id (passengerRecord).
        List<DataSet.Passenger> passengers = new ArrayList<>();
        List<Integer> bags = new ArrayList<>();
        if (body.has("passengerDCSRecord")) {
            for (JsonElement record : body.getAsJsonArray("passengerDCSRecord")) {
                JsonObject r = record.getAsJsonObject();
                DataSet.Passenger p = passengerByName(booking, string(r, "passengerName", "firstName"),
                        string(r, "passengerName", "lastName"));
                if (p != null) {
                    passengers.add(p);
                    bags.add(r.has("intendedBaggageCount") ? r.get("intendedBaggageCount").getAsInt() : 0);
                }
            }
        } else if (body.has("passengerRecord")) {
            JsonObject r = body.getAsJsonObject("passengerRecord");
            for (DataSet.Passenger p : booking.passengers) {
                if (p.passengerId.equals(string(r, "passengerId"))) {
                    passengers.add(p);
                    bags.add(r.has("intendedBaggageCount") ? r.get("intendedBaggageCount").getAsInt() : 0);
                }
            }
        }
        if (passengers.isEmpty()) {
            error(exchange, 400, "NO_PASSENGER", "no passenger of this booking is named in the request");
            return;
        }
        List<Object> details = new ArrayList<>();
        for (int i = 0; i < passengers.size(); i++) {
            DataSet.Passenger p = passengers.get(i);
            String row = seatRow(booking, segment);
            String position = seatPosition(booking.passengers.indexOf(p));
            Acceptance acceptance = accepted.computeIfAbsent(key(booking, segment, p),
                    k -> new Acceptance(row, position, 0, String.format("%03d", accepted.size() + 1)));
            acceptance = new Acceptance(acceptance.seatRow, acceptance.seatPosition, bags.get(i), acceptance.acceptanceNumber);
            accepted.put(key(booking, segment, p), acceptance);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("passengerName", name(p));
            List<String> tags = new ArrayList<>();
            for (int b = 1; b <= acceptance.bags; b++) {
                tags.add(segment.flightNumber.substring(0, 2) + String.format("%06d", Math.abs((key(booking, segment, p) + b).hashCode()) % 1_000_000));
            }
            detail.put("baggageReference", tags);
            detail.put("seatReference", Collections.singletonMap("seatLocator", seatLocator(acceptance.seatRow, acceptance.seatPosition)));
            detail.put("uniquePassengerReference", booking.reference + p.passengerId);
            detail.put("passengerAccepted", true);
            detail.put("ticketInformation", ticket(booking, p));
            detail.put("sufficientDocumentationIndicator", DOCUMENTS_OK);
            details.add(detail);
        }
        StandInServer.sendJson(exchange, Collections.singletonMap("acceptedPassengerDetails", details));
    }

    /**
     * The native check-in's acceptance of a whole journey (put to the checkins path followed by the
     * journey id that applicability handed out): every passenger of the booking is accepted on that
     * flight, keeping a seat and bags already given; answers the journey id and checkedIn.
     */
    private void acceptJourney(HttpExchange exchange, String journeyId) throws IOException {
        int dash = journeyId.indexOf('-');
        DataSet.Booking booking = dash < 0 ? null : DataSet.bookingByReference(journeyId.substring(0, dash));
        String flight = dash < 0 ? "" : journeyId.substring(dash + 1);
        DataSet.Segment segment = booking == null || flight.length() < 3 ? null
                : segment(booking, flight.substring(0, 2), flight.substring(2));
        if (segment == null) {
            error(exchange, 404, "JOURNEY_NOT_FOUND", "no booking has this journey");
            return;
        }
        if (!timeStatus(segment).equals("OK")) {
            error(exchange, 409, "CHECKIN_CLOSED", "check-in is not open for this flight");
            return;
        }
        for (DataSet.Passenger p : booking.passengers) {
            String row = seatRow(booking, segment);
            String position = seatPosition(booking.passengers.indexOf(p));
            accepted.computeIfAbsent(key(booking, segment, p),
                    k -> new Acceptance(row, position, 0, String.format("%03d", accepted.size() + 1)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("journeyId", journeyId(booking, segment));
        answer.put("checkedIn", true);
        StandInServer.sendJson(exchange, answer);
    }

    // ---- the data behind the answers

    /** The segment of the booking with the carrier and number named in the request's flightIdentifier. */
    static DataSet.Segment segment(DataSet.Booking booking, JsonObject flightSegment) {
        if (flightSegment == null) {
            return null;
        }
        return segment(booking, string(flightSegment, "flightIdentifier", "carrierCode"),
                string(flightSegment, "flightIdentifier", "flightNumber"));
    }

    /** The segment flown under this carrier and number ("BA" and "1442", "01442" or "BA1442"). */
    static DataSet.Segment segment(DataSet.Booking booking, String carrier, String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        for (DataSet.Segment s : booking.segments) {
            String c = s.flightNumber.substring(0, 2);
            String n = s.flightNumber.substring(2);
            if ((carrier == null || carrier.equalsIgnoreCase(c)) && !digits.isEmpty()
                    && Integer.parseInt(n) == Integer.parseInt(digits)) {
                return s;
            }
        }
        return null;
    }

    static DataSet.Passenger passengerByName(DataSet.Booking booking, String firstName, String lastName) {
        for (DataSet.Passenger p : booking.passengers) {
            if (p.lastName.equalsIgnoreCase(lastName == null ? "" : lastName.trim())
                    && (firstName == null || p.firstName.equalsIgnoreCase(firstName.trim()))) {
                return p;
            }
        }
        return null;
    }

    /** TOO_EARLY until a day before departure, CLOSED from an hour before, OK between. */
    static String timeStatus(DataSet.Segment segment) {
        java.time.OffsetDateTime now = java.time.OffsetDateTime.now();
        java.time.OffsetDateTime departure = departure(segment);
        if (now.isBefore(departure.minusHours(24))) {
            return "TOO_EARLY";
        }
        return now.isAfter(departure.minusHours(1)) ? "CLOSED" : "OK";
    }

    /** The departure at the origin airport's offset, as the bookings service gives it. */
    static java.time.OffsetDateTime departure(DataSet.Segment segment) {
        DataSet.Airport from = DataSet.airport(segment.origin);
        return segment.departure().atOffset(from == null ? java.time.ZoneOffset.UTC : DataSet.offset(from));
    }

    /** Checked bags per passenger by cabin: economy one, premium economy and business two, first three. */
    static int bagAllowance(DataSet.Segment segment) {
        switch (segment.cabin) {
            case "W":
            case "C":
            case "J":
                return 2;
            case "F":
                return 3;
            default:
                return 1;
        }
    }

    static String journeyId(DataSet.Booking booking, DataSet.Segment segment) {
        return booking.reference + "-" + segment.flightNumber;
    }

    /** The row offered on this flight: the same for the whole booking, so its passengers sit together. */
    static String seatRow(DataSet.Booking booking, DataSet.Segment segment) {
        return String.valueOf(10 + Math.abs(journeyId(booking, segment).hashCode()) % 20);
    }

    static String seatPosition(int passengerIndex) {
        return String.valueOf("ABCDEFGHJK".charAt(Math.max(passengerIndex, 0) % 10));
    }

    /** A signature over the booking, flight and departure, that acceptance must hand back. */
    static String signature(DataSet.Booking booking, DataSet.Segment segment) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (journeyId(booking, segment) + "|" + segment.departure()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> flightSegment(DataSet.Segment segment) {
        Map<String, Object> identifier = new LinkedHashMap<>();
        identifier.put("carrierCode", segment.flightNumber.substring(0, 2));
        identifier.put("flightNumber", segment.flightNumber.substring(2));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("boardingAirportCode", segment.origin);
        s.put("boardingDateTime", departure(segment).toString());
        s.put("disembarkingAirportCode", segment.destination);
        s.put("flightIdentifier", identifier);
        return s;
    }

    static Map<String, Object> name(DataSet.Passenger passenger) {
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("firstName", passenger.firstName);
        name.put("lastName", passenger.lastName);
        name.put("title", passenger.title);
        return name;
    }

    /** The passenger's e-ticket number: airline prefix, then a number from the booking and passenger. */
    static String ticketNumber(DataSet.Booking booking, DataSet.Passenger passenger) {
        return "125" + String.format("%010d", Math.abs((booking.reference + passenger.passengerId).hashCode()) % 10_000_000_000L);
    }

    private static Map<String, Object> ticket(DataSet.Booking booking, DataSet.Passenger passenger) {
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("ticketNumber", Collections.singletonMap("ticketNumberSingular", ticketNumber(booking, passenger)));
        ticket.put("eticket", true);
        return ticket;
    }

    private static Map<String, Object> seatLocator(String row, String position) {
        Map<String, Object> locator = new LinkedHashMap<>();
        locator.put("seatRowNumber", row);
        locator.put("position", position);
        return locator;
    }

    private static Map<String, Object> amount(String field, int value, String units) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put(field, value);
        amount.put("units", units);
        return amount;
    }

    /** The string at this path of nested objects, or null. */
    static String string(JsonObject object, String... path) {
        JsonElement e = object;
        for (String name : path) {
            if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has(name)) {
                return null;
            }
            e = e.getAsJsonObject().get(name);
        }
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static void error(HttpExchange exchange, int status, String code, String reason) throws IOException {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("reason", reason);
        StandInServer.send(exchange, status, "application/json",
                new Gson().toJson(Collections.singletonMap("errors", Collections.singletonList(error))));
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
