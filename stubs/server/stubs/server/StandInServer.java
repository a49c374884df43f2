// Stand-in for the airline's services: one HTTP server on loopback that tests and the start
// command run instead of the live hosts. Each service is one handler in this folder; answers are
// computed from the request and the small data set in DataSet.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class StandInServer {

    private static final Logger LOG = Logger.getLogger("StandInServer");

    private HttpServer server;

    /** Starts the server on a free loopback port and returns its base URL, e.g. http://127.0.0.1:40123 */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(RoutesHandler.PATH, logged(new RoutesHandler()));
            server.createContext(RemoteConfigHandler.PATH, logged(new RemoteConfigHandler()));
            server.createContext(CurrenciesHandler.PATH, logged(new CurrenciesHandler()));
            server.createContext(MobileDataUpdateHandler.PATH, logged(new MobileDataUpdateHandler()));
            server.createContext(OAuthGrantHandler.PATH, logged(new OAuthGrantHandler()));
            server.createContext(CustomerBookingsHandler.PATH, logged(new CustomerBookingsHandler()));
            server.createContext(LowestPriceHandler.PATH, logged(new LowestPriceHandler()));
            server.createContext(SalesPagesHandler.PATH, logged(new SalesPagesHandler()));
            RewardFlightsHandler rewards = new RewardFlightsHandler();
            server.createContext(RewardFlightsHandler.LOCATIONS_PATH, logged(rewards));
            server.createContext(RewardFlightsHandler.AVAILABILITY_PATH, logged(rewards));
            server.createContext(OrdersHandler.PATH, logged(new OrdersHandler()));
            server.createContext(WeatherHandler.LOCATIONS_PATH, logged(new WeatherHandler()));
            server.createContext(WeatherHandler.FORECASTS_PATH, logged(new WeatherHandler()));
            PushRegistrationHandler push = new PushRegistrationHandler();
            server.createContext(PushRegistrationHandler.MESSAGING_PATH, logged(push));
            server.createContext(PushRegistrationHandler.PUSH_PATH, logged(push));
            RtadHandler rtad = new RtadHandler();
            server.createContext(RtadHandler.FLIGHTS_PATH, logged(rtad));
            server.createContext(RtadHandler.SEARCH_FLIGHTS_PATH, logged(rtad));
            server.createContext(RtadHandler.ROUTES_PATH, logged(rtad));
            server.createContext(RtadHandler.LOCATIONS_PATH, logged(rtad));
            CheckInHandler checkIn = new CheckInHandler();
            server.createContext(CheckInHandler.APPLICABILITY_PATH, logged(checkIn));
            server.createContext(CheckInHandler.NEW_APPLICABILITY_PATH, logged(checkIn));
            server.createContext(CheckInHandler.CHECKINS_PATH, logged(checkIn));
            server.createContext(BoardingPassHandler.NON_EC_PATH, logged(new BoardingPassHandler(checkIn)));
            server.createContext(TravelDocumentsHandler.PATH, logged(new TravelDocumentsHandler()));
            server.createContext(CustomersHandler.PATH, logged(new CustomersHandler()));
            WebPagesHandler web = new WebPagesHandler();
            server.createContext(WebPagesHandler.TRAVEL_PATH, logged(web));
            server.createContext(WebPagesHandler.INFORMATION_PATH, logged(web));
            server.createContext(LookupHandler.PATH, logged(new LookupHandler()));
            server.createContext(RecentSearchesHandler.UPDATE_PATH, logged(new RecentSearchesHandler()));
            server.createContext(RecentSearchesHandler.RETRIEVE_PATH, logged(new RecentSearchesHandler()));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            LOG.info("stand-in server at " + baseUrl());
        }
        return baseUrl();
    }

    /** Signs a member in on this server, as the sign-in stand-ins do: later calls answer that member's data. */
    public void signIn(String membershipNumber) {
        DataSet.signedInMembership = membershipNumber;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private static HttpHandler logged(HttpHandler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
            LOG.info(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
        };
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json", new com.google.gson.Gson().toJson(body));
    }

    static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "no such resource: " + exchange.getRequestURI().getPath());
    }

    /** The value of a query parameter, or null. */
    static String query(HttpExchange exchange, String name) {
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) {
            return null;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The value of a matrix parameter (";name=value") in the request path, or null. */
    static String matrix(HttpExchange exchange, String name) {
        for (String part : exchange.getRequestURI().getPath().split(";")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }
}
