// Stand-in for the airline's SOAP service that answers a signed-in member's account summary with
// their upcoming flights (mobilecustomercontroller WSAuthenticateAndGetUpcomingFlightsV2), which the
// app calls right after login and on home's refresh. The member is the one whose access token the
// request's AccessToken element carries (DataSet.SESSIONS, filled by the token exchange); the answer
// is that member's CustomerSummary from DataSet (name, membership, e-mail, tier, Avios, tier points).
// An unknown or missing token answers a WSError.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class UpcomingFlightsHandler implements HttpHandler {

    static final String PATH = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetUpcomingFlightsV2.jws";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String token = BoardingPassHandler.element(request, "AccessToken");
        String membership = token == null ? null : DataSet.SESSIONS.get(token);
        DataSet.Customer customer = membership == null ? null : DataSet.customerByMembership(membership);
        StringBuilder x = new StringBuilder();
        if (customer == null) {
            x.append("<WSError><Reason>Your session has expired. Please log in again.</Reason><Code>MOB21001</Code></WSError>");
        } else {
            x.append("<CustomerSummary><CustomerName>");
            tag(x, "Title", customer.title);
            tag(x, "FirstName", customer.firstName);
            tag(x, "LastName", customer.lastName);
            x.append("</CustomerName>");
            tag(x, "MembershipNumber", customer.membershipNumber);
            tag(x, "CustomerUsername", customer.email);
            tag(x, "UniversalCustomerID", customer.customerId);
            tag(x, "DateOfBirth", DataSet.MEMBER_BIRTH_DATES.get(customer.membershipNumber));
            tag(x, "BAMilesBalance", String.valueOf(customer.aviosBalance));
            tag(x, "ExecClubTier", customer.tier);
            tag(x, "ExecClubTierPoints", String.valueOf(customer.tierPoints));
            tag(x, "PreferredEmailAddress", customer.email);
            x.append("</CustomerSummary>");
        }
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                        + "<m:authenticateAndGetUpcomingFlightsV2Response xmlns:m=\"http://www.ba.com/wsdl/mobilecustomercontrollerv2\">"
                        + "<AuthenticateAndGetUpcomingFlightsResponse>" + x + "</AuthenticateAndGetUpcomingFlightsResponse>"
                        + "</m:authenticateAndGetUpcomingFlightsV2Response></env:Body></env:Envelope>");
    }

    private static void tag(StringBuilder x, String name, String value) {
        if (value != null) {
            x.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(name).append('>');
        }
    }
}
