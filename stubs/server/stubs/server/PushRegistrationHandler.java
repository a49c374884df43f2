// Stand-in for the airline's push registration services (the device's registration for push
// messages and its flights, on the messaging and the baggage push paths). Registrations are kept
// in memory per device id: a device context POST stores the device's token, subscriptions and
// language, a DELETE drops the device and its flights, a flight POST replaces the device's flights.
// Each answers 204, or 400 with an errors body ({"errors":[{"code","reason"}]}) when the body
// has no deviceId (or a context has no pushToken).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PushRegistrationHandler implements HttpHandler {

    /** The messaging service (flight indexes). */
    static final String MESSAGING_PATH = "/messaging/v1/device/";
    /** The baggage push service (flight keys). */
    static final String PUSH_PATH = "/push/v1/device/";

    /** Device contexts by service and device id. */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Flight registrations by service and device id. */
    final Map<String, JsonObject> flights = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String service = path.startsWith(PUSH_PATH) ? PUSH_PATH : MESSAGING_PATH;
        String resource = path.substring(service.length());
        String method = exchange.getRequestMethod();
        JsonObject body;
        try {
            body = new Gson().fromJson(read(exchange), JsonObject.class);
        } catch (JsonParseException e) {
            body = null;
        }
        String deviceId = body == null || !body.has("deviceId") || body.get("deviceId").isJsonNull()
                ? null : body.get("deviceId").getAsString();
        if (deviceId == null || deviceId.isEmpty()) {
            badRequest(exchange, "deviceId is missing");
            return;
        }
        String key = service + deviceId;
        boolean context = service.equals(PUSH_PATH) ? resource.equals("context/registration") : resource.equals("context");
        boolean deregistration = service.equals(PUSH_PATH) ? resource.equals("context/registration") : resource.equals("registration");
        if ("POST".equals(method) && context) {
            if (!body.has("pushToken") || body.get("pushToken").isJsonNull()) {
                badRequest(exchange, "pushToken is missing");
                return;
            }
            devices.put(key, body);
        } else if ("DELETE".equals(method) && deregistration) {
            devices.remove(key);
            flights.remove(key);
        } else if ("POST".equals(method) && resource.equals("flight/registration")) {
            flights.put(key, body);
        } else {
            StandInServer.notFound(exchange);
            return;
        }
        StandInServer.send(exchange, 204, "text/plain", "");
    }

    private static void badRequest(HttpExchange exchange, String reason) throws IOException {
        Map<String, String> error = new LinkedHashMap<>();
        error.put("code", "INVALID_REQUEST");
        error.put("reason", reason);
        StandInServer.send(exchange, 400, "application/json",
                new Gson().toJson(Collections.singletonMap("errors", Collections.singletonList(error))));
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
