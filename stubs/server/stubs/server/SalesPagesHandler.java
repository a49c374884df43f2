// Stand-in for the airline's sales pages gateway (/sales/v1/pages): a POST of a campaign page's URL
// (and campaign name) answers the page's components: a header with the sale's countdown, a "plan a
// trip" button and a carousel of destination tiles. The campaigns are DataSet.SALES_CAMPAIGNS (by
// the path of the page URL); each tile quotes the cheapest fare to a destination, computed by the
// lowest-price stand-in from DataSet's flights and fares for the campaign's city, cabin and trip.
// An unknown page answers 404. Pages served are counted per campaign (VIEWS).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SalesPagesHandler implements HttpHandler {

    static final String PATH = "/sales/v1/pages";

    /** Pages served, per campaign path. */
    static final Map<String, Integer> VIEWS = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST a page request");
            return;
        }
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        String pageUrl = request == null || !request.has("pageUrl") ? null : request.get("pageUrl").getAsString();
        String path = pageUrl == null ? null : URI.create(pageUrl).getPath();
        String[] campaign = path == null ? null : DataSet.SALES_CAMPAIGNS.get(path);
        if (campaign == null) {
            StandInServer.send(exchange, 404, "text/plain", "no sales page at " + pageUrl);
            return;
        }
        VIEWS.merge(path, 1, Integer::sum);
        String campaignName = request.has("campaignName") && !request.get("campaignName").isJsonNull()
                ? request.get("campaignName").getAsString() : path.substring(path.lastIndexOf('/') + 1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");

        List<Object> components = new ArrayList<>();
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("type", "pageHeader");
        header.put("title", campaign[0]);
        header.put("text", campaign[1]);
        header.put("countdownTitle", "Sale ends in");
        header.put("countdownDays", Integer.parseInt(campaign[6]));
        header.put("displayLayout", "saleBackgroundBanner");
        header.put("analyticsTag", campaignName + "-header");
        Map<String, Object> terms = new LinkedHashMap<>();
        terms.put("text", "Terms and conditions");
        terms.put("url", base + "/travel/home/");
        header.put("callToActionList", List.of(terms));
        components.add(header);

        Map<String, Object> planTrip = new LinkedHashMap<>();
        planTrip.put("type", "planTrip");
        planTrip.put("text", "Find flights");
        planTrip.put("analyticsTag", campaignName + "-plantrip");
        planTrip.put("displayLayout", "primaryButton");
        components.add(planTrip);

        boolean isReturn = "RT".equals(campaign[4]);
        List<Object> tiles = new ArrayList<>();
        String query = "departure_city:" + campaign[2] + " AND cabin:" + campaign[3] + " AND trip_type:" + campaign[4]
                + " AND number_of_nights:" + campaign[5];
        for (Map<String, Object> fare : LowestPriceHandler.cheapestPerDestination(query)) {
            long price = Math.round((Double) fare.get("lowest_price"));
            Map<String, Object> tile = new LinkedHashMap<>();
            tile.put("analyticsTag", campaignName + "-" + fare.get("arrival_city"));
            tile.put("cabinCode", campaign[3]);
            tile.put("currencyCode", fare.get("currency_code"));
            tile.put("datatype", "lowestPrice");
            tile.put("destinationCityName", fare.get("arr_city_name"));
            tile.put("destinationCode", fare.get("arrival_city"));
            tile.put("image", base + "/images/" + fare.get("arrival_city"));
            tile.put("imageAltText", (String) fare.get("arr_city_name"));
            tile.put("numberOfNights", Integer.parseInt(campaign[5]));
            tile.put("originCode", fare.get("departure_city"));
            tile.put("originCityName", fare.get("dep_city_name"));
            tile.put("price", (double) price);
            tile.put("priceText", "£" + price);
            tile.put("priceType", isReturn ? "Return" : "One Way");
            tiles.add(tile);
        }
        Map<String, Object> carousel = new LinkedHashMap<>();
        carousel.put("type", "tileListCarousel");
        carousel.put("title", "From " + DataSet.AIRPORTS.stream().filter(a -> a.cityCode.equals(campaign[2]))
                .findFirst().map(a -> a.cityName).orElse(campaign[2]));
        carousel.put("items", tiles);
        components.add(carousel);

        StandInServer.sendJson(exchange, Map.of("components", components));
    }
}
