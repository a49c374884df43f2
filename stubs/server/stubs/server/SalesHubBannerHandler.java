// Stand-in for the airline's sales hub banner service (/sales/v1/banner): a POST of the device's locale and SIM
// countries answers home's banner for the sale that runs longest among DataSet.SALES_CAMPAIGNS: its title and strap
// line, a call to action, the campaign page's URL (which SalesPagesHandler serves), the sale's web page as fallback
// (naming the campaign in DM1_Campaign), and its window: from the start of today (UTC) to the end of its last day.
// No sale running answers 204. The answer may be cached for five minutes (Cache-Control). Banners served are
// counted per request locale (REQUESTS).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SalesHubBannerHandler implements HttpHandler {

    static final String PATH = "/sales/v1/banner";

    /** Banner requests, per device locale. */
    static final Map<String, Integer> REQUESTS = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST a banner request");
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        String locale = request == null || !request.has("deviceLocale") ? "" : request.get("deviceLocale").getAsString();
        REQUESTS.merge(locale, 1, Integer::sum);

        String salePath = null;
        int daysLeft = 0;
        for (Map.Entry<String, String[]> sale : DataSet.SALES_CAMPAIGNS.entrySet()) {
            int days = Integer.parseInt(sale.getValue()[6]);
            if (days > daysLeft) {
                salePath = sale.getKey();
                daysLeft = days;
            }
        }
        exchange.getResponseHeaders().set("Cache-Control", "max-age=300");
        if (salePath == null) {
            StandInServer.send(exchange, 204, "application/json", "");
            return;
        }
        String[] campaign = DataSet.SALES_CAMPAIGNS.get(salePath);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String campaignName = salePath.substring(salePath.lastIndexOf('/') + 1);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);

        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("startDate", today.atStartOfDay(ZoneOffset.UTC).toOffsetDateTime().toString());
        banner.put("endDate", today.plusDays(daysLeft).atStartOfDay(ZoneOffset.UTC).toOffsetDateTime().toString());
        banner.put("title", campaign[0]);
        banner.put("description", campaign[1]);
        banner.put("ctaText", "Explore the sale");
        banner.put("url", base + salePath);
        banner.put("fallbackSalesPageURL", base + "/travel" + salePath + "?DM1_Campaign=" + campaignName);
        banner.put("countdownDays", daysLeft);
        banner.put("layout", "saleBackgroundBanner");
        banner.put("countdownTitle", campaign[0] + " ends soon");
        StandInServer.sendJson(exchange, Collections.singletonMap("banner", banner));
    }
}
