// Stand-in for the remote config service the Firebase Remote Config stand-in fetches from: answers
// the app's remote switches and JSON settings (terms and conditions acceptance countries, bot
// manager protected paths, outage messages, app versions) for the requesting app version.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RemoteConfigHandler implements HttpHandler {

    static final String PATH = "/remoteconfig/v1/fetch";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Gson gson = new Gson();
        String appVersion = StandInServer.query(exchange, "appVersion");
        Map<String, String> entries = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : DataSet.SWITCHES.entrySet()) {
            entries.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        entries.put("MinimumAppVersion", DataSet.MINIMUM_APP_VERSION);
        entries.put("NewAppVersionAvailable",
                String.valueOf(appVersion != null && compareVersions(appVersion, DataSet.LATEST_APP_VERSION) < 0));
        entries.put("TermsAndConditionsAcceptanceJSON",
                gson.toJson(Collections.singletonMap("countryCodes", DataSet.TERMS_ACCEPTANCE_COUNTRIES)));
        entries.put("BOTProtectedUrlsJSON", gson.toJson(Collections.singletonMap("paths", DataSet.PROTECTED_PATHS)));
        entries.put("TopDestinationsJSON", gson.toJson(Collections.singletonMap("TopDestinations",
                Collections.singletonMap("Destination", DataSet.TOP_DESTINATIONS.stream()
                        .map(city -> Collections.singletonMap("CityCode", city)).collect(java.util.stream.Collectors.toList())))));
        entries.put("OutageMessageDataJSON",
                gson.toJson(Collections.singletonMap("outageMessages", activeOutages(System.currentTimeMillis()))));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("entries", entries);
        body.put("state", "UPDATE");
        StandInServer.sendJson(exchange, body);
    }

    /** The outage messages whose window holds the given time. */
    static List<Map<String, Object>> activeOutages(long now) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Object[] outage : DataSet.OUTAGES) {
            if ((Long) outage[1] <= now && now < (Long) outage[2]) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("message", outage[0]);
                message.put("startDate", outage[1]);
                message.put("endDate", outage[2]);
                messages.add(message);
            }
        }
        return messages;
    }

    /** Compares dotted version numbers part by part; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
