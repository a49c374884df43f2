// Stand-in for the booking services' customers resource (GET /sc4/baflt-bafad/rs/v1/customers): the
// signed-in member's details and travel companions, which the passenger details screen offers as
// passengers. The member is the one whose sign-in issued the request's bearer token (DataSet.memberOf);
// with none, 401 with the services' error shape.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomersHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bafad/rs/v1/customers";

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
                    "{\"errors\":[{\"code\":\"401\",\"codeAlias\":\"STC401\",\"message\":\"no signed-in customer\"}]}");
            return;
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("customerSummary", summary(customer));
        List<Object> companions = new ArrayList<>();
        int n = 0;
        for (String[] c : DataSet.COMPANIONS) {
            if (c[0].equals(customer.membershipNumber)) {
                Map<String, Object> companion = new LinkedHashMap<>();
                companion.put("name", name(c[1], c[2], c[3]));
                companion.put("companionID", customer.customerId + "-" + (++n));
                companion.put("gender", c[4]);
                companion.put("dateOfBirth", c[5]);
                companions.add(companion);
            }
        }
        details.put("travelCompanion", companions);
        StandInServer.sendJson(exchange, Map.of("customerDetails", details));
    }

    private static Map<String, Object> summary(DataSet.Customer customer) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("customerID", customer.customerId);
        summary.put("universalCustomerID", customer.customerId);
        summary.put("dateOfBirth", DataSet.MEMBER_BIRTH_DATES.getOrDefault(customer.membershipNumber, "1980-01-01"));
        summary.put("customerName", name(customer.title, customer.firstName, customer.lastName));
        summary.put("customerPreferredAddress", Map.of("countryDetail", Map.of("countryCode", "GB", "countryName", "United Kingdom"),
                "address", Map.of(), "occupancyUsage", "HOME"));
        summary.put("preferredEmailAddress", customer.email);
        summary.put("membershipNumber", customer.membershipNumber);
        summary.put("execClubTier", customer.tier.toUpperCase());
        summary.put("houseHoldAccountBalance", Map.of());
        summary.put("loyaltyAccountBalance", Map.of());
        summary.put("baenrolmentProgramme", "BA_CLUB");
        return summary;
    }

    private static Map<String, Object> name(String title, String first, String last) {
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("title", title);
        name.put("firstName", first);
        name.put("lastName", last);
        return name;
    }
}
