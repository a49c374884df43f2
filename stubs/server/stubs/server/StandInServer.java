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
            server.createContext(SalesHubBannerHandler.PATH, logged(new SalesHubBannerHandler()));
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
            server.createContext(NewBoardingPassHandler.PATH, logged(new NewBoardingPassHandler(checkIn)));
            server.createContext(TravelDocumentsHandler.PATH, logged(new TravelDocumentsHandler()));
            server.createContext(CustomersHandler.PATH, logged(new CustomersHandler()));
            server.createContext(PaymentBookingHandler.PATH, logged(new PaymentBookingHandler()));
            server.createContext(PaymentOptionsHandler.PATH, logged(new PaymentOptionsHandler()));
            UpgradeOfferHandler upgrades = new UpgradeOfferHandler();
            server.createContext(UpgradeOfferHandler.OFFER_PATH, logged(upgrades));
            server.createContext(UpgradeOfferHandler.PRICE_PATH, logged(upgrades));
            UpgradePaymentHandler upgradePayments = new UpgradePaymentHandler();
            server.createContext(UpgradePaymentHandler.OPTIONS_PATH, logged(upgradePayments));
            server.createContext(UpgradePaymentHandler.UPGRADE_PATH, logged(upgradePayments));
            server.createContext(VoucherHandler.PATH, logged(new VoucherHandler()));
            LoyaltyHandler loyalty = new LoyaltyHandler();
            server.createContext(LoyaltyHandler.ACCOUNTS_PATH, logged(loyalty));
            server.createContext(LoyaltyHandler.TRANSACTIONS_PATH, logged(loyalty));
            WebPagesHandler web = new WebPagesHandler();
            server.createContext(WebPagesHandler.TRAVEL_PATH, logged(web));
            server.createContext(WebPagesHandler.INFORMATION_PATH, logged(web));
            server.createContext(IfeHandler.PATH, logged(new IfeHandler()));
            server.createContext(LookupHandler.PATH, logged(new LookupHandler()));
            server.createContext(RecentSearchesHandler.UPDATE_PATH, logged(new RecentSearchesHandler()));
            server.createContext(RecentSearchesHandler.RETRIEVE_PATH, logged(new RecentSearchesHandler()));
            server.createContext(AvailabilityHandler.PATH, logged(new AvailabilityHandler()));
            server.createContext(ProductsHandler.PATH, logged(new ProductsHandler()));
            server.createContext(FlightItinerariesHandler.PATH, logged(new FlightItinerariesHandler()));
            server.createContext(TokenExchangeHandler.PATH, logged(new TokenExchangeHandler()));
            server.createContext(UpcomingFlightsHandler.PATH, logged(new UpcomingFlightsHandler()));
            server.createContext(PaidSeatHandler.PATH, logged(new PaidSeatHandler()));
            server.createContext(TimelineHandler.PATH, logged(new TimelineHandler()));
            BaggageHandler baggage = new BaggageHandler();
            server.createContext(BaggageHandler.STATUS_PATH, logged(baggage));
            server.createContext(BaggageHandler.RECEIPT_PATH, logged(baggage));
            Auth0Handler auth0 = new Auth0Handler();
            server.createContext(Auth0Handler.AUTHORIZE_PATH, logged(auth0));
            server.createContext(Auth0Handler.TOKEN_PATH, logged(auth0));
            server.createContext(Auth0Handler.JWKS_PATH, logged(auth0));
            server.createContext(Auth0Handler.LOGOUT_PATH, logged(auth0));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            LOG.info("stand-in server at " + baseUrl());
        }
        return baseUrl();
    }

    /** The header with which the HTTPS front tells the handlers the host that the client addressed. */
    static final String FORWARDED_HOST = "X-Forwarded-Host";

    private com.sun.net.httpserver.HttpsServer httpsServer;
    private java.security.cert.X509Certificate certificate;

    /**
     * Starts this server and an HTTPS front for it on another loopback port (the Auth0 SDK reaches
     * https domains only), with a key pair and self-signed certificate made here; the front passes
     * every request on to this server. Returns the front's base URL, e.g. https://127.0.0.1:40124;
     * clients trust it through {@link #trustStore()}.
     */
    public synchronized String startHttps() throws IOException {
        start();
        if (httpsServer == null) {
            try {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                java.security.KeyPair keys = generator.generateKeyPair();
                org.bouncycastle.x509.X509V3CertificateGenerator cert = new org.bouncycastle.x509.X509V3CertificateGenerator();
                javax.security.auth.x500.X500Principal name = new javax.security.auth.x500.X500Principal("CN=localhost");
                long now = System.currentTimeMillis();
                cert.setSerialNumber(java.math.BigInteger.valueOf(now));
                cert.setIssuerDN(name);
                cert.setSubjectDN(name);
                cert.setNotBefore(new java.util.Date(now - 3_600_000L));
                cert.setNotAfter(new java.util.Date(now + 86_400_000L));
                cert.setPublicKey(keys.getPublic());
                cert.setSignatureAlgorithm("SHA256withRSA");
                cert.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false,
                        new org.bouncycastle.asn1.x509.GeneralNames(new org.bouncycastle.asn1.x509.GeneralName[] {
                                new org.bouncycastle.asn1.x509.GeneralName(org.bouncycastle.asn1.x509.GeneralName.iPAddress,
                                        InetAddress.getLoopbackAddress().getHostAddress()),
                                new org.bouncycastle.asn1.x509.GeneralName(org.bouncycastle.asn1.x509.GeneralName.dNSName, "localhost")}));
                certificate = cert.generate(keys.getPrivate());
                java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setKeyEntry("tls", keys.getPrivate(), new char[0], new java.security.cert.Certificate[] {certificate});
                javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                keyManagers.init(store, new char[0]);
                javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
                httpsServer = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                httpsServer.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            httpsServer.createContext("/", this::forward);
            httpsServer.setExecutor(Executors.newCachedThreadPool());
            httpsServer.start();
            LOG.info("stand-in server's HTTPS front at https://" + httpsServer.getAddress().getHostString() + ":" + httpsServer.getAddress().getPort());
        }
        return "https://" + httpsServer.getAddress().getHostString() + ":" + httpsServer.getAddress().getPort();
    }

    /** A PKCS12 trust store (password "changeit") holding the HTTPS front's certificate, written to a temporary file: its path. */
    public synchronized String trustStore() throws IOException {
        java.io.File file = java.io.File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("stand-in", certificate);
            store.store(out, "changeit".toCharArray());
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        return file.getPath();
    }

    /** Passes a request that reached the HTTPS front on to this server, and its answer back. */
    private void forward(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(baseUrl()
                + exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query)).openConnection(java.net.Proxy.NO_PROXY);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(exchange.getRequestMethod());
        exchange.getRequestHeaders().forEach((key, values) -> {
            if (!key.equalsIgnoreCase("Host") && !key.equalsIgnoreCase("Content-Length") && !key.equalsIgnoreCase("Connection")) {
                values.forEach(value -> connection.addRequestProperty(key, value));
            }
        });
        connection.setRequestProperty(FORWARDED_HOST, exchange.getRequestHeaders().getFirst("Host"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        java.io.InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] answer = in == null ? new byte[0] : in.readAllBytes();
        connection.getHeaderFields().forEach((key, values) -> {
            if (key != null && !key.equalsIgnoreCase("Content-Length") && !key.equalsIgnoreCase("Transfer-Encoding")
                    && !key.equalsIgnoreCase("Connection") && !key.equalsIgnoreCase("Date")) {
                exchange.getResponseHeaders().put(key, values);
            }
        });
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Ends every member's session on this server, as when they expire: calls with their access tokens are refused. */
    public void endSessions() {
        DataSet.SESSIONS.clear();
    }

    /** Marks a booking's flight as disrupted for this reason (e.g. "Cancelled"), or clears it when reason is null. */
    public void disrupt(String bookingReference, String flightNumber, String reason) {
        if (reason == null) {
            DataSet.DISRUPTIONS.remove(bookingReference + "/" + flightNumber);
        } else {
            DataSet.DISRUPTIONS.put(bookingReference + "/" + flightNumber, reason);
        }
    }

    /** Sets one of the remote settings that the remote config service answers (DataSet.SWITCHES). */
    public void setSwitch(String name, Object value) {
        DataSet.SWITCHES.put(name, value);
    }

    public synchronized void stop() {
        if (httpsServer != null) {
            httpsServer.stop(0);
            httpsServer = null;
        }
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

    /** A member of a JSON request as text, or null when the object, the member or its value is missing. */
    static String text(com.google.gson.JsonObject object, String member) {
        return object == null || !object.has(member) || object.get(member).isJsonNull() ? null : object.get(member).getAsString();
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
