// Stand-in for the booking services' bookings resource (POST /sc4/baflt-bafad/rs/v2/bookings), where
// the payment screen books its quote with a tokenized card. A request with a card token, at least
// one passenger and the quote's flights (selectedFlightDetails) gets a new booking reference; the
// booking (its owner from the bearer token, its flights and passengers) is kept in
// DataSet.NEW_BOOKINGS, where my bookings, the orders and the other booking stand-ins find it. The vouchers
// the request carries (appliedVouchers, applied through VoucherHandler) pay their part and are redeemed: a
// second booking or application with them is refused; a voucher's residual amount is issued to an e-mail
// address, which the answer names. A request without a card token, passengers or flights, or with a voucher
// not applied or already used, is refused with 422 and the services' error shape.
// So is a payment with a saved card (isSavedCardUsed) whose alias is no unexpired card of the member's.
package stubs.server;

import static stubs.server.StandInServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaymentBookingHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bafad/rs/v2/bookings";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        JsonObject card = request == null ? null : request.getAsJsonObject("paymentCard");
        String token = card == null || !card.has("tokenizationId") ? null : card.get("tokenizationId").getAsString();
        JsonArray bookingPassengers = request == null ? null : request.getAsJsonArray("bookingPassengers");
        List<DataSet.Segment> segments = segments(request == null ? null : request.getAsJsonArray("selectedFlightDetails"));
        if (token == null || token.isEmpty() || bookingPassengers == null || bookingPassengers.size() == 0
                || segments.isEmpty()) {
            StandInServer.send(exchange, 422, "application/json",
                    "{\"errors\":[{\"code\":\"422\",\"codeAlias\":\"BKG422\",\"message\":\"no card, passengers or flights to book\"}]}");
            return;
        }
        // A saved card (isSavedCardUsed) pays only when its alias is an unexpired card that the member saved.
        if (card.has("isSavedCardUsed") && card.get("isSavedCardUsed").getAsBoolean() && PaymentOptionsHandler.savedCard(
                DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization")), text(card, "aliasCC")) == null) {
            StandInServer.send(exchange, 422, "application/json",
                    "{\"errors\":[{\"code\":\"422\",\"codeAlias\":\"BKG423\",\"message\":\"no such saved card\"}]}");
            return;
        }
        // The vouchers applied on the quote pay their part of it: each must be applied in this session and not used
        // by another booking. What a voucher leaves over (its residual amount) is issued as a new voucher to the
        // e-mail address the request names for it, else to the voucher's owner.
        JsonArray vouchers = request.has("appliedVouchers") && request.get("appliedVouchers").isJsonArray()
                ? request.getAsJsonArray("appliedVouchers") : new JsonArray();
        List<String> redeemed = new ArrayList<>();
        String residualEmail = null;
        for (JsonElement element : vouchers) {
            JsonObject voucher = element.getAsJsonObject();
            String identifier = text(voucher, "identifier");
            if (!VoucherHandler.APPLIED.contains(identifier) || VoucherHandler.REDEEMED.contains(identifier)) {
                StandInServer.send(exchange, 422, "application/json",
                        "{\"errors\":[{\"code\":\"422\",\"codeAlias\":\"VOUCHER_ELIGIBILITY_VALIDATION_ERROR\",\"message\":\"voucher "
                                + identifier + " is not applied or is used\"}]}");
                return;
            }
            redeemed.add(identifier);
            JsonObject residual = voucher.has("residualAmount") && voucher.get("residualAmount").isJsonObject()
                    ? voucher.getAsJsonObject("residualAmount") : null;
            if (residual != null && residual.has("amount") && residual.get("amount").getAsDouble() > 0) {
                JsonObject issuance = request.has("residualVoucherIssuance") && request.get("residualVoucherIssuance").isJsonObject()
                        ? request.getAsJsonObject("residualVoucherIssuance") : null;
                residualEmail = issuance != null && text(issuance, "email") != null ? text(issuance, "email")
                        : text(voucher, "voucherOwnerEmail");
            }
        }
        VoucherHandler.REDEEMED.addAll(redeemed);
        VoucherHandler.APPLIED.removeAll(redeemed);
        List<DataSet.Passenger> passengers = new ArrayList<>();
        String payerEmail = null;
        for (JsonElement element : bookingPassengers) {
            JsonObject passenger = element.getAsJsonObject();
            JsonObject details = passenger.getAsJsonObject("customerDetails");
            JsonObject name = details.getAsJsonObject("name");
            String type = "CHILD".equals(text(details, "ageCategory")) ? "CHD"
                    : "INFANT".equals(text(details, "ageCategory")) ? "INF" : "ADT";
            passengers.add(new DataSet.Passenger("P" + (passengers.size() + 1), text(name, "title"),
                    text(name, "firstName"), text(name, "lastName"), type, null));
            if (passenger.has("payer") && passenger.get("payer").getAsBoolean()) {
                payerEmail = text(details, "emailAddress");
            }
        }
        String owner = DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String reference = DataSet.newBookingReference();
        DataSet.NEW_BOOKINGS.add(new DataSet.Booking(reference, owner, segments, passengers));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bookingReference", reference);
        answer.put("customerAuthenticated", true);
        answer.put("emailStatus", payerEmail != null);
        answer.put("savedCardIndicator", "CARDHASNOTBEENSAVED");
        if (residualEmail != null) {
            answer.put("residualVoucherEmailAddress", residualEmail);
        }
        StandInServer.sendJson(exchange, answer);
    }

    /**
     * The booked flights, in the order the request lists them: each selected segment's basic flight
     * (carrier, number, airports, local departure and arrival) in the cabin it was quoted in. The times are the
     * quote's, as FlightItinerariesHandler writes them: local, with the airport's offset.
     */
    private static List<DataSet.Segment> segments(JsonArray details) {
        List<DataSet.Segment> segments = new ArrayList<>();
        if (details == null) {
            return segments;
        }
        for (JsonElement detail : details) {
            JsonArray selected = detail.getAsJsonObject().getAsJsonArray("selectedFlightSegment");
            for (JsonElement element : selected == null ? new JsonArray() : selected) {
                JsonObject segment = element.getAsJsonObject();
                JsonObject flight = segment.getAsJsonObject("basicFlight");
                String departure = text(flight, "departureDateTime");
                String arrival = text(flight, "arrivalDateTime");
                if (departure == null || arrival == null) {
                    continue;
                }
                LocalDateTime leaves = LocalDateTime.parse(departure, DateTimeFormatter.ISO_DATE_TIME);
                String cabin = "M";
                JsonArray cabins = segment.getAsJsonArray("quotableCabinClasses");
                if (cabins != null && cabins.size() > 0) {
                    String code = text(cabins.get(0).getAsJsonObject().getAsJsonObject("cabinRestriction"), "cabinCode");
                    cabin = code == null ? cabin : code;
                }
                String number = text(flight, "flightNumber");
                segments.add(DataSet.Segment.on(text(flight, "carrierCode") + "0000".substring(Math.min(4, number.length())) + number,
                        text(flight, "departureAirport"), text(flight, "arrivalAirport"), leaves,
                        LocalDateTime.parse(arrival, DateTimeFormatter.ISO_DATE_TIME).toLocalTime(), cabin));
            }
        }
        return segments;
    }
}
