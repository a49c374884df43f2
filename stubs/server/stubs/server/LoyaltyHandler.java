// Stand-in for the loyalty programme's member services: GET /loyalties/v1/members/accounts (the
// signed-in member's name, tier, Avios and tier points, progression to the next tier, membership
// dates and card barcode) and GET /loyalties/v1/members/transactions?start=&offset=&lang= (the
// member's statement, newest first, a page of `offset` records from the 1-based record `start`).
// The member is the one whose sign-in issued the request's bearer token (DataSet.memberOf); with
// none, 401 with the services' error shape.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LoyaltyHandler implements HttpHandler {

    static final String ACCOUNTS_PATH = "/loyalties/v1/members/accounts";
    static final String TRANSACTIONS_PATH = "/loyalties/v1/members/transactions";

    /** Tiers in order, with the tier points a collection year needs to reach (or keep) each. */
    private static final String[] TIERS = {"BLUE", "BRONZE", "SILVER", "GOLD"};
    private static final int[] TIER_POINTS_NEEDED = {0, 300, 600, 1500};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "GET only");
            return;
        }
        String membership = DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization"));
        DataSet.Customer customer = membership == null ? null : DataSet.customerByMembership(membership);
        if (customer == null) {
            StandInServer.send(exchange, 401, "application/json",
                    "{\"errors\":[{\"code\":\"401\",\"reason\":\"no signed-in member\"}]}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(TRANSACTIONS_PATH)) {
            StandInServer.sendJson(exchange, statement(customer, exchange));
        } else if (path.startsWith(ACCOUNTS_PATH)) {
            StandInServer.sendJson(exchange, account(customer));
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private static Map<String, Object> account(DataSet.Customer customer) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("preferredEmailAddress", customer.email);
        body.put("personName", Map.of("title", customer.title, "firstName", customer.firstName, "lastName", customer.lastName));
        body.put("accountBalanceCurrency", "AVIOS");

        int tier = tierIndex(customer.tier);
        Map<String, Object> membership = new LinkedHashMap<>();
        membership.put("membershipType", "ExecutiveClub");
        membership.put("currentTier", TIERS[tier]);
        membership.put("membershipNumber", customer.membershipNumber);
        membership.put("tierPoints", customer.tierPoints);
        // The data holds one collection year, so the lifetime total is this year's.
        membership.put("lifetimeTierPoints", customer.tierPoints);
        membership.put("individualAccountBalance", customer.aviosBalance);
        // The collection year and the membership end on the last day of the month a year from now.
        LocalDate yearEnd = LocalDate.now().plusYears(1).withDayOfMonth(1).plusMonths(1).minusDays(1);
        membership.put("qualificationEndDate", yearEnd.toString());
        membership.put("clubMembershipEndDate", yearEnd.toString());
        boolean top = tier == TIERS.length - 1;
        int target = top ? TIER_POINTS_NEEDED[tier] : TIER_POINTS_NEEDED[tier + 1];
        if (!top) {
            membership.put("nextTier", TIERS[tier + 1]);
        }
        String progression;
        if (top) {
            progression = customer.tierPoints >= target ? "RetainedCurrentTier" : "ProgressToRetainCurrentTier";
        } else {
            progression = customer.tierPoints >= target ? "AchievedNextTier" : "ProgressToNextTier";
        }
        membership.put("membershipProgressionState", progression);
        membership.put("membershipProgression", Map.of("qualifyingTierPoints",
                Map.of("collected", customer.tierPoints, "required", target)));
        // The card's barcode carries the membership number, the tier and the membership's end date.
        membership.put("membershipBarcode", "M1" + customer.membershipNumber + TIERS[tier].charAt(0)
                + yearEnd.format(DateTimeFormatter.BASIC_ISO_DATE));
        body.put("membershipDetails", membership);
        return body;
    }

    private static int tierIndex(String tier) {
        for (int i = 0; i < TIERS.length; i++) {
            if (TIERS[i].equalsIgnoreCase(tier)) {
                return i;
            }
        }
        return 0;
    }

    private static Map<String, Object> statement(DataSet.Customer customer, HttpExchange exchange) {
        int start = number(StandInServer.query(exchange, "start"), 1);
        int count = number(StandInServer.query(exchange, "offset"), 10);
        String lang = StandInServer.query(exchange, "lang");
        List<Object[]> rows = new ArrayList<>();
        for (Object[] t : DataSet.TRANSACTIONS) {
            if (t[0].equals(customer.membershipNumber)) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparingInt(t -> -(Integer) t[1]));
        List<Object> page = new ArrayList<>();
        for (int i = Math.max(start, 1) - 1; i < rows.size() && page.size() < count; i++) {
            Object[] t = rows.get(i);
            // Each record's date is today shifted by its stored day offset, so the statement's
            // dates move with the clock; a real statement keeps the dates on which the
            // transactions were made.
            String day = LocalDate.now().plusDays((Integer) t[1]).atTime(12, 0).atOffset(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("identifier", customer.membershipNumber + "-" + (i + 1));
            transaction.put("dateMade", day);
            transaction.put("dateProcessed", day);
            transaction.put("description", t[2]);
            String description = (String) t[2];
            if (description.contains(" BA")) {
                transaction.put("title", "BA");
                transaction.put("sectorType", "FLIGHT");
            }
            transaction.put("monetaryAmount", Map.of("amount", t[3], "currency", Map.of("currencyCode", "AVIOS")));
            transaction.put("transactionSummaries", List.of(Map.of("monetaryAmount",
                    Map.of("amount", t[4], "currency", Map.of("currencyCode", "TIER_POINTS")))));
            page.add(transaction);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("totalRecords", rows.size());
        body.put("language", lang == null ? "en" : lang);
        body.put("transactions", page);
        return body;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
