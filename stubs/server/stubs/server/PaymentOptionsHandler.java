// Stand-in for the booking services' payment options (POST /sc4/baflt-bafad/rs/v1/paymentoptions, or PUT as
// the older payment screens' message factory sends it), which the payment screen asks before it takes a card.
// The answer is computed from the request: the cards of
// DataSet.PAYMENT_CARDS taken in the booking's currency (pricingInformation.bookingCurrency) on the
// quoted route (the airports of selectedFlightDetails), the billing countries of the data set's airports
// with the billing or residence country as the default (left out when the operation is
// CHANGE_BILLING_COUNTRY), the billing address fields, the important information (the travel documents of the route's countries), the merchant (DataSet.PAYMENT_MERCHANT_ID) and a
// new payment management id. The member of the bearer token gets the cards they saved (DataSet.SAVED_CARDS)
// as stored payment methods: expired when their expiry month has passed, usable when their scheme is among
// the cards taken. A request without flights is refused with 422 and the services' error shape.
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
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class PaymentOptionsHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bafad/rs/v1/paymentoptions";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) && !"PUT".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST or PUT only");
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        List<String> routeCountries = routeCountries(request == null ? null : request.getAsJsonArray("selectedFlightDetails"));
        if (routeCountries.isEmpty()) {
            StandInServer.send(exchange, 422, "application/json",
                    "{\"errors\":[{\"code\":\"422\",\"codeAlias\":\"PAY422\",\"message\":\"no flights to pay for\"}]}");
            return;
        }
        StandInServer.sendJson(exchange, options(request, routeCountries, exchange.getRequestHeaders().getFirst("Authorization")));
    }

    /** The payment options of a payment in the request's currency on a route through these countries. */
    static Map<String, Object> options(JsonObject request, List<String> routeCountries, String authorization) {
        String currency = text(request.getAsJsonObject("pricingInformation"), "bookingCurrency");

        List<Map<String, Object>> cards = new ArrayList<>();
        List<String> taken = new ArrayList<>();
        for (Object[] card : DataSet.PAYMENT_CARDS) {
            @SuppressWarnings("unchecked") Collection<String> currencies = (Collection<String>) card[3];
            @SuppressWarnings("unchecked") Collection<String> countries = (Collection<String>) card[4];
            if ((currencies == null || currencies.contains(currency))
                    && (countries == null || routeCountries.stream().anyMatch(countries::contains))) {
                cards.add(card(card));
                taken.add((String) card[0]);
            }
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("billingAddressInformation", Map.of("billingAddressRequirements", Map.of(
                "mandatoryFields", fields("AddressLine1", "PostCode", "Country"),
                "optionalFields", fields("AddressLine2", "AddressLine3", "State"))));
        if (!"CHANGE_BILLING_COUNTRY".equals(text(request, "operation"))) {
            answer.put("billingCountries", billingCountries(request));
        }
        answer.put("customerAuthenticated", DataSet.memberOf(authorization) != null);
        Map<String, Object> importantInformation = new LinkedHashMap<>();
        importantInformation.put("displayInformation", importantInformation(routeCountries));
        importantInformation.put("isCheckedBaggageInfo", false);
        importantInformation.put("isHandBaggageInfo", false);
        answer.put("importantInformation", importantInformation);
        answer.put("paymentControlMethod", "PCI_PROXY");
        String paymentId = UUID.randomUUID().toString();
        answer.put("paymentManagementDataID", paymentId);
        answer.put("paymentMethods", Map.of(
                "payInPerson", Map.of("collectBillingAddress", false),
                "paymentCards", Map.of("collectBillingAddress", true, "paymentCard", cards)));
        answer.put("storedPaymentMethods",
                storedPaymentMethods(DataSet.memberOf(authorization), taken));
        Map<String, Object> threeDSecure = new LinkedHashMap<>();
        threeDSecure.put("enabled", true);
        threeDSecure.put("name", "Cardinal");
        threeDSecure.put("version", "2.0");
        threeDSecure.put("transactionId", paymentId);
        answer.put("threeDSecure", threeDSecure);
        answer.put("merchantId", DataSet.PAYMENT_MERCHANT_ID);
        return answer;
    }

    /** The travel documents the route's countries (by their names in the data set) ask each passenger for. */
    private static List<Map<String, String>> importantInformation(List<String> routeCountries) {
        List<String> names = new ArrayList<>();
        for (String code : routeCountries) {
            DataSet.AIRPORTS.stream().filter(airport -> airport.countryCode.equals(code)).findFirst()
                    .filter(airport -> !names.contains(airport.countryName)).ifPresent(airport -> names.add(airport.countryName));
        }
        String text = names.size() > 1 ? "Each passenger needs a valid passport to travel between " + String.join(" and ", names) + "."
                : "Each passenger needs photo identification to travel within " + names.get(0) + ".";
        return List.of(Map.of("parameterId", "1", "parameterType", "HEADER", "parameterValue", "Travel documents"),
                Map.of("parameterId", "2", "parameterType", "TEXT", "parameterValue", text));
    }

    private static Map<String, Object> card(Object[] card) {
        Map<String, Object> answer = new LinkedHashMap<>();
        double surcharge = (Double) card[5];
        answer.put("flatFeeSurcharge", false);
        List<String> optional = Arrays.asList((String[]) card[6]);
        answer.put("paymentPageFieldRequirements", Map.of(
                "mandatoryFields", fields("Scheme", "CardNumber", "ExpiryDate", "CSCNumber", "NameOnCard"),
                "optionalFields", Map.of("fieldName", optional)));
        answer.put("schemeCode", card[0]);
        answer.put("pciproxySchemeCode", card[0]);
        answer.put("schemeType", card[2]);
        answer.put("schemeDisplayName", card[1]);
        answer.put("schemeName", card[1]);
        answer.put("securityCardNeeded", true);
        for (String surchargeFor : new String[] {"surcharge", "surchargeForAdults", "surchargeForChildren",
                "surchargeForInfants", "surchargeForYoungAdults"}) {
            answer.put(surchargeFor, surcharge);
        }
        answer.put("type", card[2]);
        return answer;
    }

    /** The cards the member saved, as the payment options list them. */
    private static List<Map<String, Object>> storedPaymentMethods(String member, List<String> taken) {
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Object[] saved : DataSet.SAVED_CARDS) {
            if (!saved[0].equals(member)) {
                continue;
            }
            Object[] scheme = scheme((String) saved[1]);
            String number = (String) saved[2];
            YearMonth expiry = YearMonth.now().plusMonths((Integer) saved[3]);
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("addressLine1", saved[5]);
            address.put("postalCode", saved[6]);
            address.put("country", saved[7]);
            address.put("countryName", saved[8]);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("billingAddress", address);
            details.put("cardToken", saved[9]);
            details.put("countryOfIssue", saved[7]);
            details.put("expiryDate", String.format("%02d/%02d", expiry.getMonthValue(), expiry.getYear() % 100));
            details.put("nameOnCard", saved[4]);
            details.put("scheme", scheme[1]);
            details.put("customerReference", member);
            details.put("pciproxySchemeCode", scheme[0]);
            details.put("schemeType", scheme[2]);
            details.put("cardType", scheme[2]);
            Map<String, Object> method = new LinkedHashMap<>();
            method.put("cardBin", number.substring(0, 6));
            method.put("defaultCard", saved[10]);
            method.put("expired", expiry.isBefore(YearMonth.now()));
            method.put("maskedCardNumber", "*".repeat(number.length() - 4) + number.substring(number.length() - 4));
            method.put("paymentCardDetails", details);
            method.put("usable", taken.contains(scheme[0]));
            stored.add(method);
        }
        return stored;
    }

    /** The saved card of the member with this token, if it has not expired; else null. */
    static Object[] savedCard(String member, String token) {
        for (Object[] saved : DataSet.SAVED_CARDS) {
            if (saved[0].equals(member) && saved[9].equals(token) && (Integer) saved[3] >= 0) {
                return saved;
            }
        }
        return null;
    }

    private static Object[] scheme(String code) {
        for (Object[] card : DataSet.PAYMENT_CARDS) {
            if (card[0].equals(code)) {
                return card;
            }
        }
        throw new IllegalArgumentException("no card scheme " + code);
    }

    private static Map<String, Object> fields(String... names) {
        return Map.of("fieldName", Arrays.asList(names));
    }

    /** The countries of the data set's airports by name; the default is the billing country asked for, else the residence. */
    private static Map<String, Object> billingCountries(JsonObject request) {
        Map<String, String> byName = new TreeMap<>();
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            byName.put(airport.countryName, airport.countryCode);
        }
        List<Map<String, String>> countries = new ArrayList<>();
        byName.forEach((name, code) -> countries.add(Map.of("countryCode", code, "countryName", name)));
        String wanted = text(request, "billingAddressCountry");
        if (wanted == null || !byName.containsValue(wanted)) {
            wanted = text(request, "countryOfResidence");
        }
        String chosen = wanted != null && byName.containsValue(wanted) ? wanted : countries.get(0).get("countryCode");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("billingCountry", countries);
        answer.put("defaultBillingCountryCode", chosen);
        return answer;
    }

    /** The countries of the airports the selected flights leave from and arrive at. */
    private static List<String> routeCountries(JsonArray details) {
        List<String> countries = new ArrayList<>();
        for (JsonElement detail : details == null ? new JsonArray() : details) {
            JsonArray selected = detail.getAsJsonObject().getAsJsonArray("selectedFlightSegment");
            for (JsonElement segment : selected == null ? new JsonArray() : selected) {
                // The older screens send each segment whole, its basic flight inside fullFlight.
                JsonObject whole = segment.getAsJsonObject().getAsJsonObject("fullFlight");
                JsonObject flight = (whole == null ? segment.getAsJsonObject() : whole).getAsJsonObject("basicFlight");
                for (String end : new String[] {"departureAirport", "arrivalAirport"}) {
                    String code = text(flight, end);
                    for (DataSet.Airport airport : DataSet.AIRPORTS) {
                        if (airport.code.equals(code)) {
                            countries.add(airport.countryCode);
                        }
                    }
                }
            }
        }
        return countries;
    }
}
