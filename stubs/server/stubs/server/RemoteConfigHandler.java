// Stand-in for the remote config service the Firebase Remote Config stand-in fetches from: answers
// the app's remote switches and JSON settings (terms and conditions acceptance countries, bot
// manager protected paths, outage messages, the home screen's disruption and warning banners, legal route
// restrictions, app versions) for the requesting app version.
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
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
        entries.put("MinimumAppVersion", DataSet.MINIMUM_APP_VERSION);
        for (Map.Entry<String, Object> entry : DataSet.SWITCHES.entrySet()) {
            entries.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        entries.put("SalesHubBannerURL", SalesHubBannerHandler.PATH);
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
        Map<String, Object> banner = disruptionBanner(System.currentTimeMillis());
        if (banner != null) {
            entries.put("DisruptionsBannerJSON", gson.toJson(banner));
        }
        entries.put("WarningBannerDataJSON", gson.toJson(Collections.singletonMap("warningBannerConfig", warningBannerConfig())));
        entries.put("LegalRouteRestrictionsJSON", gson.toJson(Collections.singletonMap("restrictedRoutes", legalRouteRestrictions())));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("entries", entries);
        // The state is always UPDATE here, whatever the app already holds, where Firebase Remote
        // Config's fetch can also answer NO_CHANGE, NO_TEMPLATE or EMPTY_CONFIG.
        body.put("state", "UPDATE");
        StandInServer.sendJson(exchange, body);
    }

    private static final java.time.format.DateTimeFormatter LONDON_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(java.time.ZoneId.of("Europe/London"));

    /** The outage messages whose window holds the given time. */
    static List<Map<String, Object>> activeOutages(long now) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Object[] outage : DataSet.OUTAGES) {
            if ((Long) outage[1] <= now && now < (Long) outage[2]) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("title", outage[3]);
                message.put("message", outage[0]);
                // The app reads the window as London wall-clock times without a zone.
                message.put("startDate", LONDON_TIME.format(Instant.ofEpochMilli((Long) outage[1])));
                message.put("endDate", LONDON_TIME.format(Instant.ofEpochMilli((Long) outage[2])));
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * The disruption banner that is not over yet at the given time (the first in the data set), with
     * its window as ISO date-times in UTC; null when every banner is over. The app shows it only
     * within its window.
     */
    static Map<String, Object> disruptionBanner(long now) {
        for (Object[] banner : DataSet.DISRUPTION_BANNERS) {
            if (now < (Long) banner[2]) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("message", banner[0]);
                result.put("startDate", Instant.ofEpochMilli((Long) banner[1]).atOffset(ZoneOffset.UTC).toString());
                result.put("endDate", Instant.ofEpochMilli((Long) banner[2]).atOffset(ZoneOffset.UTC).toString());
                result.put("backgroundColourHex", banner[3]);
                result.put("textColourHex", banner[4]);
                return result;
            }
        }
        return null;
    }

    /** The warning banner configuration: the data set's banners as the default configuration. */
    /** One restriction per flow of each of DataSet.LEGAL_ROUTE_RESTRICTIONS: flights arriving at its airport. */
    static List<Map<String, Object>> legalRouteRestrictions() {
        List<Map<String, Object>> restrictions = new ArrayList<>();
        for (Object[] restriction : DataSet.LEGAL_ROUTE_RESTRICTIONS) {
            for (String flow : (String[]) restriction[0]) {
                Map<String, Object> translation = new LinkedHashMap<>();
                translation.put("lang", "en");
                translation.put("alertTitle", restriction[3]);
                translation.put("alertDescription", restriction[4]);
                translation.put("alertPrimaryCallToActionTitle", restriction[5]);
                translation.put("alertPrimaryCallToActionURL", restriction[6]);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("flow", flow);
                entry.put("airportCodes", Collections.singletonList(restriction[1]));
                entry.put("directionType", "ARRIVAL");
                entry.put("flightType", "DOMESTIC_OR_INTERNATIONAL");
                entry.put("modalType", restriction[2]);
                entry.put("openInExternalBrowser", false);
                entry.put("translations", Collections.singletonList(translation));
                restrictions.add(entry);
            }
        }
        return restrictions;
    }

    static Map<String, Object> warningBannerConfig() {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Object[] banner : DataSet.WARNING_BANNERS) {
            Map<String, Object> translation = new LinkedHashMap<>();
            translation.put("lang", banner[1]);
            translation.put("bannerTitle", banner[2]);
            translation.put("bannerTitleCallToActionText", banner[3]);
            translation.put("alertTitle", banner[4]);
            translation.put("alertDescription", banner[5]);
            translation.put("bannerURL", banner[6]);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("type", banner[0]);
            entry.put("openInExternalBrowser", false);
            entry.put("translations", Collections.singletonList(translation));
            banners.add(entry);
        }
        Map<String, Object> defaults = new LinkedHashMap<>();
        defaults.put("hoursToCollection", 24);
        defaults.put("warningBanners", banners);
        return Collections.singletonMap("default", defaults);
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
