// Stand-in for the airline's recent searches XML services (mobile customer controller, POST
// .../WSUpdateSearchV1.jws and .../WSRetrieveSearchesV1.jws): a member's flight searches kept on
// this server (DataSet.RECENT_SEARCHES). The member is the one whose sign-in issued the request's
// AccessToken (DataSet.SIGNED_IN), else the member who signed in last. An update with Operation
// "Create" stores the request's search first (an equal older one is dropped); a retrieve answers the
// member's newest searches, up to the request's MaximumSearchesInResponse, with the route's city
// names and the booking page's query for each search computed from its parameters.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RecentSearchesHandler implements HttpHandler {

    static final String UPDATE_PATH = "/WebserviceExt/mobilecustomercontroller/WSUpdateSearchV1.jws";
    static final String RETRIEVE_PATH = "/WebserviceExt/mobilecustomercontroller/WSRetrieveSearchesV1.jws";

    /** The searches kept per member, as the services keep a handful. */
    private static final int KEPT = 8;

    private static final Pattern PARAMETER =
            Pattern.compile("<Parameter>\\s*<Name>(.*?)</Name>\\s*<Value>(.*?)</Value>\\s*</Parameter>", Pattern.DOTALL);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = element(request, "AccessToken");
        String member = token == null ? null : DataSet.SESSIONS.get(token);
        String path = exchange.getRequestURI().getPath();
        if (path.equals(UPDATE_PATH)) {
            update(exchange, request, member);
        } else if (path.equals(RETRIEVE_PATH)) {
            retrieve(exchange, request, member);
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private static void update(HttpExchange exchange, String request, String member) throws IOException {
        String error = null;
        if (member == null) {
            error = "<WSError><Code>WS-AUTH-01</Code><Reason>No customer is signed in</Reason></WSError>";
        } else if (!"Create".equals(element(request, "Operation"))) {
            error = "<WSError><Code>WS-OP-01</Code><Reason>Unknown operation</Reason></WSError>";
        } else {
            Map<String, String> search = new LinkedHashMap<>();
            Matcher parameter = PARAMETER.matcher(request);
            while (parameter.find()) {
                search.put(unescape(parameter.group(1).trim()), unescape(parameter.group(2).trim()));
            }
            LinkedList<Map<String, String>> searches = DataSet.RECENT_SEARCHES.computeIfAbsent(member, m -> new LinkedList<>());
            synchronized (searches) {
                searches.remove(search);
                searches.addFirst(search);
                while (searches.size() > KEPT) {
                    searches.removeLast();
                }
            }
        }
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<tns:UpdateSearchResponse xmlns:tns=\"http://www.airline.example/schema/ws/tUpdateSearchV1\">"
                        + (error == null ? "" : error) + "</tns:UpdateSearchResponse>");
    }

    private static void retrieve(HttpExchange exchange, String request, String member) throws IOException {
        if (member == null) {
            StandInServer.send(exchange, 401, "text/plain", "no customer is signed in");
            return;
        }
        String maximum = element(request, "MaximumSearchesInResponse");
        int limit = maximum == null ? KEPT : Integer.parseInt(maximum.trim());
        StringBuilder xml = new StringBuilder(
                "<tns:RetrieveSearchesResponse xmlns:tns=\"http://www.airline.example/schema/ws/tRetrieveSearchesV1\">"
                        + "<SearchesEnabledByCustomer>true</SearchesEnabledByCustomer>");
        LinkedList<Map<String, String>> searches = DataSet.RECENT_SEARCHES.getOrDefault(member, new LinkedList<>());
        synchronized (searches) {
            int count = 0;
            for (Map<String, String> search : searches) {
                if (count++ >= limit) {
                    break;
                }
                Map<String, String> answer = new LinkedHashMap<>(search);
                answer.put("departureLocationName", cityName(search.get("departureCityOrAirportCode")));
                answer.put("arrivalLocationName", cityName(search.get("arrivalCityOrAirportCode")));
                answer.put("url", bookingQuery(search));
                xml.append("<CustomerSearch>");
                for (Map.Entry<String, String> parameter : answer.entrySet()) {
                    xml.append("<Parameter><Name>").append(escape(parameter.getKey())).append("</Name><Value>")
                            .append(escape(parameter.getValue())).append("</Value></Parameter>");
                }
                xml.append("</CustomerSearch>");
            }
        }
        xml.append("</tns:RetrieveSearchesResponse>");
        // The older request layer (its request names the older schema) reads the answer inside a
        // SOAP envelope, as the service's other SOAP answers come.
        if (request.contains("http://www.ba.com/schema/ws/tRetrieveSearchesV1")) {
            xml.insert(0, "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                    + "<m:retrieveSearchesResponse xmlns:m=\"http://www.ba.com/wsdl/mobilecustomercontrollerv1\">");
            xml.append("</m:retrieveSearchesResponse></env:Body></env:Envelope>");
        }
        StandInServer.send(exchange, 200, "application/soap+xml", xml.toString());
    }

    /** The city of the airport with this code, else the code. */
    private static String cityName(String code) {
        DataSet.Airport airport = DataSet.airport(code);
        return airport == null ? String.valueOf(code) : airport.cityName;
    }

    /** The booking page's query for the search, in the booking search's parameter names. */
    private static String bookingQuery(Map<String, String> search) {
        StringBuilder query = new StringBuilder("?origin=").append(search.getOrDefault("departureCityOrAirportCode", ""))
                .append("&destination=").append(search.getOrDefault("arrivalCityOrAirportCode", ""))
                .append("&outboundDate=").append(isoDay(search.get("depatureDate")));
        String inbound = search.get("returnDate");
        if (inbound != null && !inbound.isEmpty()) {
            query.append("&inboundDate=").append(isoDay(inbound));
        }
        return query.append("&adultCount=").append(search.getOrDefault("numberOfAdult", "0"))
                .append("&youngAdultCount=").append(search.getOrDefault("numberOfYoungAdult", "0"))
                .append("&infantCount=").append(search.getOrDefault("numberOfInfant", "0"))
                .append("&childCount=").append(search.getOrDefault("numberOfChild", "0"))
                .append("&cabin=").append(search.getOrDefault("cabinCode", "")).toString();
    }

    private static String isoDay(String day) {
        try {
            return LocalDate.parse(day.trim(), DAY).toString();
        } catch (RuntimeException e) {
            return String.valueOf(day);
        }
    }

    /** The text of the first element with this name (any namespace prefix), or null. */
    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + name + ">(.*?)</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        return matcher.find() ? unescape(matcher.group(1).trim()) : null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
