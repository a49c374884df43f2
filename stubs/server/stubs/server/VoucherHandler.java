// Stand-in for the booking services' vouchers resource (POST /sc4/baflt-bafad/rs/v1/vouchers/apply, /retrieve and
// /eligibility), which the price quote's apply-voucher dialog and the passenger details' Continue call. Apply finds the
// voucher of DataSet.VOUCHERS by its identifier, checks the owner's last name and email, its currency and expiry, that
// no booking used it yet (REDEEMED), and adds it to the vouchers applied in this session; retrieve (the app's remove)
// takes one off again. Both answer the applied vouchers, each discounting what is left of the latest price quote
// (FlightItinerariesHandler.QUOTES), with the total discount, the voucher value left over and the price left to pay.
// Eligibility refuses a voucher that is not applied, or whose owner is not among the passengers. Refusals are 422s in
// the services' error shape.
package stubs.server;

import static stubs.server.StandInServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class VoucherHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bafad/rs/v1/vouchers";

    /** The identifiers of the vouchers applied so far, in the order they were applied. */
    static final List<String> APPLIED = new CopyOnWriteArrayList<>();

    /** The identifiers of the vouchers that paid for a booking (PaymentBookingHandler): they cannot be applied again. */
    static final List<String> REDEEMED = new CopyOnWriteArrayList<>();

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
        if (request == null) {
            error(exchange, "VOUCHER_ELIGIBILITY_VALIDATION_ERROR", "No request.");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/apply")) {
            apply(exchange, request);
        } else if (path.endsWith("/retrieve")) {
            APPLIED.remove(text(request, "voucherIdentifier"));
            answer(exchange);
        } else if (path.endsWith("/eligibility")) {
            eligibility(exchange, request);
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private static void apply(HttpExchange exchange, JsonObject request) throws IOException {
        Object[] voucher = voucher(text(request, "voucherIdentifier"));
        if (voucher == null || !((String) voucher[1]).equalsIgnoreCase(String.valueOf(text(request, "lastName")).trim())
                || !((String) voucher[2]).equalsIgnoreCase(String.valueOf(text(request, "emailAddress")).trim())) {
            error(exchange, "VOUCHER_ELIGIBILITY_VALIDATION_ERROR", "No voucher with this code, name and email.");
            return;
        }
        if (REDEEMED.contains((String) voucher[0])) {
            error(exchange, "VOUCHER_ELIGIBILITY_VALIDATION_ERROR", "The voucher has paid for a booking already.");
            return;
        }
        if (LocalDate.now().plusDays((Integer) voucher[5]).isBefore(LocalDate.now())) {
            error(exchange, "FLIGHT_DATE_PAST_VOUCHER_EXPIRY", LocalDate.now().plusDays((Integer) voucher[5]).toString());
            return;
        }
        if (!voucher[4].equals(text(request, "currencyCode"))) {
            error(exchange, "VOUCHER_ELIGIBILITY_VALIDATION_ERROR", "The voucher is in " + voucher[4] + ".");
            return;
        }
        if (latestQuoteTotal() == null) {
            error(exchange, "FAREQUOTE_DATAHOLDER_NOT_FOUND", "No price quote to apply the voucher to.");
            return;
        }
        if (!APPLIED.contains((String) voucher[0])) {
            APPLIED.add((String) voucher[0]);
        }
        answer(exchange);
    }

    private static void eligibility(HttpExchange exchange, JsonObject request) throws IOException {
        List<String> lastNames = new ArrayList<>();
        for (JsonElement passenger : request.has("passengers") ? request.getAsJsonArray("passengers") : new com.google.gson.JsonArray()) {
            lastNames.add(String.valueOf(text(passenger.getAsJsonObject(), "lastName")).trim().toLowerCase());
        }
        for (JsonElement identifier : request.has("voucherIdentifiers") ? request.getAsJsonArray("voucherIdentifiers") : new com.google.gson.JsonArray()) {
            Object[] voucher = voucher(identifier.getAsString());
            if (voucher == null || !APPLIED.contains((String) voucher[0])) {
                error(exchange, "VOUCHER_ELIGIBILITY_VALIDATION_ERROR", "The voucher is not applied.");
                return;
            }
            if (!lastNames.contains(((String) voucher[1]).toLowerCase())) {
                error(exchange, "VOUCHER_ELIGIBILITY_OWNER_NOT_TRAVELLING", "The voucher's owner is not travelling.");
                return;
            }
        }
        StandInServer.send(exchange, 200, "application/json", "");
    }

    /** The applied vouchers, each taking what it can of the price still to pay, and the totals. */
    private static void answer(HttpExchange exchange) throws IOException {
        Double total = latestQuoteTotal();
        double left = total == null ? 0 : total;
        double discount = 0;
        double residual = 0;
        List<Map<String, Object>> applied = new ArrayList<>();
        for (String identifier : APPLIED) {
            Object[] voucher = voucher(identifier);
            double value = (Double) voucher[3];
            double used = Math.min(value, left);
            left -= used;
            discount += used;
            residual += value - used;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("expiryDate", LocalDate.now().plusDays((Integer) voucher[5]).toString());
            item.put("identifier", identifier);
            item.put("redeemableAmount", amount(value));
            item.put("residualAmount", amount(value - used));
            item.put("displayName", "eVoucher " + identifier);
            item.put("discountAmount", amount(used));
            item.put("voucherType", "EVOUCHER");
            item.put("voucherOwnerEmail", voucher[2]);
            applied.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appliedVouchers", applied);
        body.put("totalVoucherResidualAmount", amount(residual));
        body.put("totalVoucherDiscountAmount", amount(discount));
        body.put("displayTotalPrice", amount(left));
        StandInServer.sendJson(exchange, body);
    }

    /** The total of the price quote given last (by its transaction time), or null before any quote. */
    private static Double latestQuoteTotal() {
        Map<String, Object> latest = null;
        for (Map<String, Object> quote : FlightItinerariesHandler.QUOTES.values()) {
            if (latest == null || String.valueOf(quote.get("transactionDateTime")).compareTo(String.valueOf(latest.get("transactionDateTime"))) >= 0) {
                latest = quote;
            }
        }
        if (latest == null) {
            return null;
        }
        Map<?, ?> price = (Map<?, ?>) ((Map<?, ?>) latest.get("flightPriceQuote")).get("totalPrice");
        return Double.parseDouble((String) price.get("fare")) + Double.parseDouble((String) price.get("tax"));
    }

    private static Object[] voucher(String identifier) {
        for (Object[] voucher : DataSet.VOUCHERS) {
            if (voucher[0].equals(identifier)) {
                return voucher;
            }
        }
        return null;
    }

    private static Map<String, Object> amount(double value) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("amount", Math.round(value * 100) / 100.0);
        amount.put("currencyCode", "GBP");
        return amount;
    }


    private static void error(HttpExchange exchange, String code, String reason) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("reason", reason);
        StandInServer.send(exchange, 422, "application/json",
                new Gson().toJson(Collections.singletonMap("errors", Collections.singletonList(error))));
    }
}
