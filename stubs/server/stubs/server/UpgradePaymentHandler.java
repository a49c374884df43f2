// Stand-in for the airline's upgrade payment services of the older upgrade flow: the payment methods search
// (POST /sc4/baflt-bamsa/rs/v1/paymentmethodssearches) and the upgrade of booked flight segments (POST
// /sc4/baflt-bamsr/rs/v1/bookings/flightsegments/upgrades). Both read the booking reference and the selected
// flight segments of the request and find them in DataSet; each segment must be one of the booking's flights
// asked for in the cabin that UpgradeOfferHandler offers above it, and the request's total must be the price of
// those upgrades for every passenger of the booking, as UpgradeOfferHandler quotes it (else 422 with the
// services' error shape). The search answers the payment options of that price (PaymentOptionsHandler's cards
// in the request's currency on the booking's route). The upgrade is paid with one of the member's saved cards
// (the card token of the request's paymentCard); like the other payment stand-ins it is declined unless a test
// has set the next one paid with payNextForTest. A paid upgrade moves the booking's flights into their new cabins
// and answers the booking reference and the upgraded segments with those cabins.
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UpgradePaymentHandler implements HttpHandler {

    static final String OPTIONS_PATH = "/sc4/baflt-bamsa/rs/v1/paymentmethodssearches";
    static final String UPGRADE_PATH = "/sc4/baflt-bamsr/rs/v1/bookings/flightsegments/upgrades";

    private static volatile boolean payNext;

    /** For tests only: the next upgrade payment is taken. */
    public static void payNextForTest() {
        payNext = true;
    }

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
        JsonObject reference = request == null ? null : request.getAsJsonObject("bookingReference");
        DataSet.Booking booking = DataSet.bookingByReference(text(reference, "referenceID"));
        Map<DataSet.Segment, String> upgrades = booking == null ? new LinkedHashMap<>()
                : upgrades(booking, request.getAsJsonArray("selectedFlightSegments"));
        JsonObject pricing = request == null ? null : request.getAsJsonObject("pricingInformation");
        String total = text(pricing == null ? null : pricing.getAsJsonObject("totalPrice"), "fare");
        if (upgrades.isEmpty() || total == null || price(booking, upgrades).compareTo(new BigDecimal(total)) != 0) {
            refuse(exchange, "POU422", "no such upgrade at this price");
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (exchange.getRequestURI().getPath().equals(OPTIONS_PATH)) {
            List<String> countries = new ArrayList<>();
            for (DataSet.Segment s : upgrades.keySet()) {
                for (DataSet.Airport airport : DataSet.AIRPORTS) {
                    if (airport.code.equals(s.origin) || airport.code.equals(s.destination)) {
                        countries.add(airport.countryCode);
                    }
                }
            }
            StandInServer.sendJson(exchange, PaymentOptionsHandler.options(request, countries, authorization));
            return;
        }
        JsonObject card = request.getAsJsonObject("paymentCard");
        if (PaymentOptionsHandler.savedCard(DataSet.memberOf(authorization), text(card, "cardToken")) == null) {
            refuse(exchange, "POU423", "no such saved card");
            return;
        }
        if (!payNext) {
            refuse(exchange, "POU402", "payment declined");
            return;
        }
        payNext = false;
        List<Map<String, Object>> upgraded = new ArrayList<>();
        upgrades.forEach((s, cabin) -> upgraded.add(Map.of("flightNumber", s.flightNumber, "departureAirport", s.origin,
                "arrivalAirport", s.destination, "originalCabinCode", s.cabin, "cabinCode", cabin)));
        // The booking now holds its upgraded flights in their new cabins.
        upgrades.forEach((s, cabin) -> booking.segments.set(booking.segments.indexOf(s), s.inCabin(cabin)));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bookingReference", booking.reference);
        answer.put("upgradedFlightSegments", upgraded);
        answer.put("emailStatus", payerEmail(request) != null);
        StandInServer.sendJson(exchange, answer);
    }

    /** The booking's flights that the request upgrades, each with the cabin it asks for, if that is the one offered. */
    private static Map<DataSet.Segment, String> upgrades(DataSet.Booking booking, JsonArray segments) {
        Map<DataSet.Segment, String> upgrades = new LinkedHashMap<>();
        for (JsonElement element : segments == null ? new JsonArray() : segments) {
            JsonObject segment = element.getAsJsonObject();
            DataSet.Segment s = UpgradeOfferHandler.segment(booking, text(segment.getAsJsonObject("basicFlight"), "flightNumber"));
            JsonArray cabins = segment.getAsJsonArray("quotableCabinClasses");
            String cabin = cabins == null || cabins.size() == 0 ? null
                    : text(cabins.get(0).getAsJsonObject().getAsJsonObject("cabinRestriction"), "cabinCode");
            if (s == null || cabin == null || !cabin.equals(UpgradeOfferHandler.upgradeCabin(s))) {
                return new LinkedHashMap<>();
            }
            upgrades.put(s, cabin);
        }
        return upgrades;
    }

    /** The price of these upgrades for every passenger, fare and 5% tax by passenger type, as the quote has it. */
    private static BigDecimal price(DataSet.Booking booking, Map<DataSet.Segment, String> upgrades) {
        Map<String, BigDecimal> fares = new LinkedHashMap<>();
        upgrades.forEach((s, cabin) -> UpgradeOfferHandler.typeFares(booking, s, cabin)
                .forEach((type, fare) -> fares.merge(type, fare, BigDecimal::add)));
        BigDecimal total = BigDecimal.ZERO;
        for (DataSet.Passenger p : booking.passengers) {
            BigDecimal fare = fares.get(UpgradeOfferHandler.type(p));
            total = total.add(fare).add(UpgradeOfferHandler.share(fare, "0.05"));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private static String payerEmail(JsonObject request) {
        for (JsonElement element : request.has("bookingPassengers") ? request.getAsJsonArray("bookingPassengers") : new JsonArray()) {
            JsonObject passenger = element.getAsJsonObject();
            if (passenger.has("payer") && passenger.get("payer").getAsBoolean()) {
                return text(passenger.getAsJsonObject("customerDetails"), "emailAddress");
            }
        }
        return text(request.getAsJsonObject("thirdPartyPayer"), "emailAddress");
    }

    private static void refuse(HttpExchange exchange, String alias, String message) throws IOException {
        StandInServer.send(exchange, 422, "application/json",
                "{\"errors\":[{\"code\":\"422\",\"codeAlias\":\"" + alias + "\",\"message\":\"" + message + "\"}]}");
    }
}
