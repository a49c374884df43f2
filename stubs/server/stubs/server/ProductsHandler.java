// Stand-in for the airline's product information service (sc4 baflt-bamsa products/retrieve): answers, for the
// segments asked, each cabin that the scheduled flights (DataSet.CABIN_FARES) sell with its tag line and its
// features (checked baggage, seat choice, lounge) by cabin, longer-haul flights adding meals.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ProductsHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bamsa/rs/v1/products/retrieve";

    private static final Map<String, String> TAG_LINES = Map.of(
            "M", "Great value in Economy", "W", "More space in Premium Economy",
            "C", "Lie-flat comfort in Business", "F", "Our finest cabin");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        // The cabins sold on the segments' flights, and whether any of them is long haul.
        Set<String> cabins = new LinkedHashSet<>();
        boolean longHaul = false;
        JsonArray segments = request != null && request.has("segments") ? request.getAsJsonArray("segments") : new JsonArray();
        for (JsonElement element : segments) {
            JsonObject segment = element.getAsJsonObject();
            String number = segment.has("marketingFlightNumber") ? segment.get("marketingFlightNumber").getAsString() : "";
            for (Object[] flight : DataSet.SCHEDULE) {
                if (number.endsWith((String) flight[0])) {
                    cabins.addAll(DataSet.cabinFares((String) flight[0]).keySet());
                    longHaul |= (Integer) flight[4] > 360;
                }
            }
        }
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (String cabin : cabins) {
            List<Map<String, Object>> features = new ArrayList<>();
            boolean premium = !cabin.equals("M");
            features.add(message("CHECKBAGGAGE", premium ? "2 checked bags of 32kg" : "1 checked bag of 23kg", 1));
            features.add(message("SEATSELECT", premium ? "Free seat choice" : "Seat choice from check-in", 2));
            if (cabin.equals("C") || cabin.equals("F")) {
                features.add(message("LOUNGE", "Lounge access", 3));
            }
            if (longHaul) {
                features.add(message("MEALS", "Meals and drinks included", 4));
            }
            Map<String, Object> attribute = new LinkedHashMap<>();
            attribute.put("cabinCode", cabin);
            attribute.put("tagLines", Collections.singletonMap("messageAttributes",
                    Collections.singletonList(message("TAGLINE", TAG_LINES.get(cabin), 0))));
            attribute.put("messageAttributes", features);
            attributes.add(attribute);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cabinAttributes", attributes);
        StandInServer.sendJson(exchange, body);
    }

    private static Map<String, Object> message(String id, String text, int priority) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message", text);
        message.put("messageID", id);
        message.put("applicability", "COMMON");
        message.put("priority", priority);
        return message;
    }
}
