// Stand-in for the airline's flight itineraries service (sc4 baflt-mavl flightitineraries): prices the chosen flights
// of an availability search. The request names each chosen flight segment with its cabin and the passenger counts; the
// quote sums DataSet.CABIN_FARES of those flights and cabins per passenger type (each paying passenger the fare, an
// infant a tenth of it; the fares are tax inclusive, as availability shows them, with no online booking fee) and echoes
// the quoted segments, their local times with the airports' offsets, each segment's baggage allowance by its cabin, the
// terms (each flight's cabin and fare) and the fare rules (the change fee a tenth of the fare unless fully flexible).
// For a signed-in member (the request's bearer token, DataSet.memberOf) the quote offers paying part of the fare with
// Avios: DataSet.AVIOS_STEP points for each AVIOS_STEP_OFF GBP off, each step below the total, eligible while the
// member's balance covers it. Quotes are kept by transaction id for later calls; a flight or cabin that the
// schedule doesn't sell answers an error.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FlightItinerariesHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-mavl/rs/v1/flightitineraries";

    /** The quotes given so far, by the request's transaction id. */
    static final Map<String, Map<String, Object>> QUOTES = new ConcurrentHashMap<>();

    private static final Map<String, String> CABIN_NAMES = Map.of(
            "M", "Economy", "W", "Premium Economy", "C", "Business", "F", "First");

    private static final String[][] AGE_CATEGORIES = {
            {"numberOfAdults", "ADULT"}, {"numberOfYoungAdults", "YOUNG_ADULT"},
            {"numberOfChildren", "CHILD"}, {"numberOfInfants", "INFANT"}};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.notFound(exchange);
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (request == null || !request.has("selectedFlightDetails")) {
            error(exchange, "UNEXPECTED_TECHNICAL_EXCEPTION", "No flights were chosen.");
            return;
        }
        // One adult's fare of all chosen segments, and the segments as quoted.
        int fare = 0;
        List<Map<String, Object>> segments = new ArrayList<>();
        List<Map<String, String>> terms = new ArrayList<>(List.of(parameter("1", "HEADER", "Fare conditions")));
        for (JsonElement detail : request.getAsJsonArray("selectedFlightDetails")) {
            for (JsonElement chosen : detail.getAsJsonObject().getAsJsonArray("selectedFlightSegment")) {
                JsonObject segment = chosen.getAsJsonObject();
                JsonObject flight = segment.getAsJsonObject("basicFlight");
                String number = text(flight.get("flightNumber")).replaceFirst("^[A-Z]{2}", "");
                String cabin = text(segment.get("cabinCode"));
                Integer cabinFare = DataSet.cabinFares(number).get(cabin);
                if (cabinFare == null) {
                    error(exchange, "FLIGHT_NOT_AVAILABLE", "Flight " + number + " sells no cabin " + cabin + ".");
                    return;
                }
                fare += cabinFare;
                segments.add(quotedSegment(flight, number, cabin, restriction(request)));
                terms.add(parameter(String.valueOf(terms.size() + 1), "BULLET", "Flight " + number + " " + name(flight, "departureAirport") + " to "
                        + name(flight, "arrivalAirport") + ": " + CABIN_NAMES.get(cabin) + ", £" + cabinFare + " per adult"));
            }
        }

        JsonObject counts = request.getAsJsonObject("passengerCount");
        List<Map<String, Object>> perPassenger = new ArrayList<>();
        double total = 0;
        for (String[] category : AGE_CATEGORIES) {
            int count = counts != null && counts.has(category[0]) ? counts.get(category[0]).getAsInt() : 0;
            if (count > 0) {
                double each = category[1].equals("INFANT") ? Math.round(fare / 10.0) : fare;
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("passengerAgeCategory", category[1]);
                value.put("flightPrice", price(each));
                perPassenger.add(value);
                total += each * count;
            }
        }
        Map<String, Object> priceQuote = new LinkedHashMap<>();
        priceQuote.put("currencyCode", "GBP");
        priceQuote.put("totalPrice", price(total));
        priceQuote.put("passengerTypeTicketValue", perPassenger);
        priceQuote.put("hboFare", false);

        Map<String, Object> trip = new LinkedHashMap<>();
        trip.put("quotedFlightSegment", segments);
        trip.put("tripEticketable", true);
        trip.put("itineraryIncludesSecureFlight", false);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flightPriceQuote", priceQuote);
        // The quote's fees: no online booking fee for any passenger type.
        body.put("feesAndSurcharges", Collections.singletonMap("onlineBookingFeeDetails", Map.of(
                "totalAdminFee", "0.00", "adultAdminFee", "0.00", "childAdminFee", "0.00", "infantAdminFee", "0.00")));
        body.put("quotedFlightTrip", trip);
        body.put("transactionDateTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        body.put("changeOrRefundRestricted", false);
        body.put("termsAndConditions", Collections.singletonMap("displayInformation", terms));
        body.put("quotedPriceRule", List.of(fareRules(request, segments, fare)));
        String transaction = exchange.getRequestHeaders().getFirst("Transaction-Id");
        DataSet.Customer member = DataSet.customerByMembership(DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (member != null) {
            body.put("discountInformation", aviosDiscounts(member, total, transaction));
        }
        QUOTES.put(transaction == null ? "" : transaction, body);
        StandInServer.sendJson(exchange, body);
    }

    /** The Avios discounts of the quote's total for the member: each step's points and amount off, eligible by balance. */
    private static Map<String, Object> aviosDiscounts(DataSet.Customer member, double total, String transaction) {
        List<Map<String, Object>> offers = new ArrayList<>();
        for (int step = 1; step <= DataSet.AVIOS_STEPS && step * DataSet.AVIOS_STEP_OFF < total; step++) {
            int points = step * DataSet.AVIOS_STEP;
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("referenceId", "AVIOS-" + points);
            offer.put("loyaltyDetails", Map.of("avios", points));
            offer.put("discountDetails", Map.of("currencyCode", "GBP",
                    "amount", String.format(Locale.ROOT, "%.2f", (double) step * DataSet.AVIOS_STEP_OFF)));
            offer.put("eligible", points <= member.aviosBalance);
            offer.put("selectedDiscount", false);
            offer.put("discountPerPassengerType", List.of());
            offers.add(offer);
        }
        Map<String, Object> discounts = new LinkedHashMap<>();
        discounts.put("totalDiscountPerOffer", offers);
        discounts.put("discountType", "PERMANENT");
        discounts.put("liabilityId", member.membershipNumber + "-" + (transaction == null ? "" : transaction));
        return discounts;
    }

    /** A display parameter of the quote's terms or baggage allowance. */
    private static Map<String, String> parameter(String id, String type, String value) {
        return Map.of("parameterId", id, "parameterType", type, "parameterValue", value);
    }

    /** An airport of the request's flight by its city and name in the data set, else its code. */
    private static String name(JsonObject flight, String end) {
        DataSet.Airport airport = DataSet.airport(text(flight.get(end)));
        return airport == null ? text(flight.get(end)) : airport.cityName + " " + airport.name;
    }

    /** The fare rules of the whole trip: its cancellation and rule application, from the restriction and the fare. */
    private static Map<String, Object> fareRules(JsonObject request, List<Map<String, Object>> segments, int fare) {
        @SuppressWarnings("unchecked") Map<String, Object> first = (Map<String, Object>) ((Map<String, Object>) segments.get(0).get("fullFlight")).get("basicFlight");
        @SuppressWarnings("unchecked") Map<String, Object> last = (Map<String, Object>) ((Map<String, Object>) segments.get(segments.size() - 1).get("fullFlight")).get("basicFlight");
        boolean flexible = restriction(request).equals("FULLY_FLEXIBLE");
        List<Map<String, String>> rules = List.of(
                Map.of("ruleCategoryCode", "PE", "ruleText", flexible ? "1. changes and refunds before departure are free of charge."
                        : String.format(Locale.ROOT, "1. changes before departure cost £%d per passenger. 2. the fare is not refundable.", Math.round(fare / 10.0))),
                Map.of("ruleCategoryCode", "RU", "ruleText", "the fare of £" + fare + " per adult applies to the " + segments.size() + " flight(s) quoted together."));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cityPair", first.get("departureAirport") + "" + last.get("arrivalAirport"));
        answer.put("mostRestrictiveRule", true);
        answer.put("ruleDetails", rules);
        return answer;
    }

    /** The fare's restriction as asked: fully flexible, or else restricted. */
    private static String restriction(JsonObject request) {
        JsonObject asked = request.getAsJsonObject("originalCabinRestriction");
        String type = asked == null ? null : text(asked.get("restrictionType"));
        return type != null && type.endsWith("FULLY_FLEXIBLE") ? "FULLY_FLEXIBLE" : "RESTRICTED";
    }

    private static Map<String, Object> quotedSegment(JsonObject flight, String number, String cabin,
            String restriction) {
        Map<String, Object> basic = new LinkedHashMap<>();
        basic.put("carrierCode", "BA");
        basic.put("flightNumber", number);
        basic.put("departureAirport", text(flight.get("departureAirport")));
        basic.put("departureDateTime", zoned(text(flight.get("departureDateTime")), text(flight.get("departureAirport"))));
        basic.put("arrivalAirport", text(flight.get("arrivalAirport")));
        basic.put("arrivalDateTime", zoned(text(flight.get("arrivalDateTime")), text(flight.get("arrivalAirport"))));
        Map<String, Object> cabinClass = new LinkedHashMap<>();
        // The schedule sells each cabin in one selling class, named as the cabin (as availability gives it).
        cabinClass.put("sellingClass", cabin);
        Map<String, Object> cabinRestriction = new LinkedHashMap<>();
        cabinRestriction.put("cabinCode", cabin);
        cabinRestriction.put("hboFare", false);
        cabinRestriction.put("restrictionType", restriction);
        cabinClass.put("cabinRestriction", cabinRestriction);
        Map<String, Object> quoted = new LinkedHashMap<>();
        quoted.put("fullFlight", Collections.singletonMap("basicFlight", basic));
        quoted.put("flightQuote", Collections.singletonMap("quotedCabinClass", cabinClass));
        Map<String, Object> cabinShown = new LinkedHashMap<>();
        cabinShown.put("name", CABIN_NAMES.get(cabin));
        cabinShown.put("code", cabin);
        quoted.put("cabin", cabinShown);
        // The cabin's baggage allowance, as the products service words it: premium cabins two checked bags of 32kg.
        boolean premium = !cabin.equals("M");
        quoted.put("baggageDisplayInformation", Map.of("operatingCarrierCode", "BA", "operatingCarrierDisplayName", "BA",
                "checkedBaggage", allowance("checked", premium ? "2 bags" : "1 bag", premium ? "32kg" : "23kg"),
                "handBaggage", allowance("hand", "1 handbag and 1 cabin bag", "23kg")));
        return quoted;
    }

    /** A baggage allowance as the service lists it: each half header followed by its value. */
    private static Map<String, Object> allowance(String kind, String bags, String weight) {
        return Map.of("displayInformation", List.of(
                parameter(kind + "Bags", "HALF_HEADER", "Allowance"),
                parameter(kind + "BagsValue", "TEXT", bags + " per person"),
                parameter(kind + "Weight", "HALF_HEADER", "Weight"),
                parameter(kind + "WeightValue", "TEXT", "Up to " + weight + " each")));
    }

    /** A local time at an airport, as the service writes it: with the airport's offset. */
    private static String zoned(String local, String airport) {
        DataSet.Airport known = airport == null ? null : DataSet.airport(airport);
        if (local == null || known == null) {
            return local;
        }
        return LocalDateTime.parse(local).atOffset(DataSet.offset(known)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static Map<String, Object> price(double amount) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("fare", String.format(Locale.ROOT, "%.2f", amount));
        price.put("tax", "0.00");
        return price;
    }

    /** A value the request gives as text, or as an object holding it under its one field (a code's "code"). */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                return text(field.getValue());
            }
            return null;
        }
        return value.getAsString();
    }

    private static void error(HttpExchange exchange, String code, String reason) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("reason", reason);
        StandInServer.send(exchange, 422, "application/json",
                new Gson().toJson(Collections.singletonMap("errors", Collections.singletonList(error))));
    }
}
