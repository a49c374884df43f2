// Stand-in for the airline's travel document verification (/sc4/baflt-bafad/rs/v2/travelDocuments/verification,
// "right to fly"). It finds the booking of DataSet by reference and the flight by carrier and number. A flight
// within one country needs no documents checked; on a flight abroad each passenger's documents are checked, with the
// status DataSet.DOCUMENT_CHECKS holds (UNKNOWN when it holds none), so the overall status stays REQUIRED until
// every passenger passes. Errors answer with an errors body ({"errors":[{"code","reason"}]}).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TravelDocumentsHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bafad/rs/v2/travelDocuments/verification";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.notFound(exchange);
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
        DataSet.Booking booking = DataSet.bookingByReference(CheckInHandler.string(body, "bookingReference", "referenceID"));
        if (booking == null) {
            error(exchange, 404, "BOOKING_NOT_FOUND", "no booking with this reference");
            return;
        }
        DataSet.Segment segment = CheckInHandler.segment(booking, body.getAsJsonObject("flightSegment"));
        if (segment == null) {
            error(exchange, 404, "FLIGHT_NOT_FOUND", "the booking has no such flight");
            return;
        }
        DataSet.Airport from = DataSet.airport(segment.origin);
        DataSet.Airport to = DataSet.airport(segment.destination);
        boolean abroad = from == null || to == null || !from.countryCode.equals(to.countryCode);

        List<Object> passengers = new ArrayList<>();
        boolean allPassed = true;
        for (DataSet.Passenger p : booking.passengers) {
            Map<String, Object> passenger = new LinkedHashMap<>();
            List<Object> documentChecks = new ArrayList<>();
            if (abroad) {
                String status = DataSet.DOCUMENT_CHECKS.getOrDefault(booking.reference + "/" + segment.flightNumber + "/" + p.passengerId, "UNKNOWN");
                allPassed &= "PASS".equals(status);
                Map<String, Object> check = new LinkedHashMap<>();
                check.put("source", "VeriFLY");
                check.put("status", status);
                check.put("type", "ADOC");
                documentChecks.add(check);
            }
            passenger.put("additionalDocumentCheck", documentChecks);
            passenger.put("apisUpdateRequired", false);
            passenger.put("customerName", CheckInHandler.name(p));
            passengers.add(passenger);
        }

        Map<String, Object> flightSegment = new LinkedHashMap<>();
        flightSegment.put("boardingAirport", airport(segment.origin, from));
        flightSegment.put("boardingDateTime", CheckInHandler.departure(segment).toString());
        flightSegment.put("disembarkingAirportCode", airport(segment.destination, to));
        flightSegment.put("flightKey", segment.flightNumber + CheckInHandler.departure(segment).toLocalDate()
                .toString().replace("-", "") + segment.origin);
        Map<String, Object> flightDetails = new LinkedHashMap<>();
        flightDetails.put("bookingFlightSegment", Collections.singletonList(flightSegment));
        flightDetails.put("tripDestination", segment.destination);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("overallDocVerificationStatus", !abroad ? "NOT REQUIRED" : allPassed ? "PASS" : "REQUIRED");
        answer.put("flightDetails", flightDetails);
        answer.put("passenger", passengers);
        answer.put("code", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(booking.reference.getBytes(StandardCharsets.UTF_8)));
        StandInServer.sendJson(exchange, answer);
    }

    private static Map<String, Object> airport(String code, DataSet.Airport airport) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("airportCode", code);
        a.put("countryCode", airport == null ? "GB" : airport.countryCode);
        return a;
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
