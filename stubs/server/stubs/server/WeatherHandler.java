// Stand-in for the outside weather service (location search by geoposition and the 5-day daily
// forecast, on the environment's weather host): the location is the DataSet airport nearest to
// the query, and each day's forecast is computed from its latitude, the season and the date.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class WeatherHandler implements HttpHandler {

    static final String LOCATIONS_PATH = "/locations/v1/cities/geoposition/search.json";
    static final String FORECASTS_PATH = "/forecasts/v1/daily/5day/";

    private static final int DAYS = 5;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(LOCATIONS_PATH)) {
            DataSet.Airport airport = nearest(StandInServer.query(exchange, "q"));
            if (airport == null) {
                StandInServer.send(exchange, 400, "text/plain", "q must be latitude,longitude");
            } else {
                StandInServer.sendJson(exchange, location(airport));
            }
        } else if (path.startsWith(FORECASTS_PATH) && path.endsWith(".json")) {
            String key = path.substring(FORECASTS_PATH.length(), path.length() - ".json".length());
            DataSet.Airport airport = byCode(key);
            if (airport == null) {
                StandInServer.notFound(exchange);
            } else {
                boolean metric = Boolean.parseBoolean(StandInServer.query(exchange, "metric"));
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                StandInServer.sendJson(exchange, forecast(airport, metric, base));
            }
        } else {
            StandInServer.notFound(exchange);
        }
    }

    private static DataSet.Airport nearest(String q) {
        String[] parts = q == null ? new String[0] : q.split(",");
        if (parts.length != 2) {
            return null;
        }
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lon = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        DataSet.Airport best = null;
        double bestDistance = Double.MAX_VALUE;
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            double distance = Math.pow(airport.latitude - lat, 2) + Math.pow(airport.longitude - lon, 2);
            if (distance < bestDistance) {
                best = airport;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static DataSet.Airport byCode(String code) {
        for (DataSet.Airport airport : DataSet.AIRPORTS) {
            if (airport.code.equalsIgnoreCase(code)) {
                return airport;
            }
        }
        return null;
    }

    /** Whole hours from the longitude. */
    private static int gmtOffset(DataSet.Airport airport) {
        return (int) Math.round(airport.longitude / 15);
    }

    private static Map<String, Object> location(DataSet.Airport airport) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("Version", 1);
        location.put("Key", airport.code);
        location.put("Type", "City");
        location.put("Rank", 10);
        location.put("LocalizedName", airport.cityName);
        location.put("EnglishName", airport.cityName);
        location.put("PrimaryPostalCode", "");
        location.put("Region", names(region(airport), regionName(region(airport))));
        location.put("Country", names(airport.countryCode, airport.countryName));
        if (airport.stateCode != null) {
            Map<String, Object> area = names(airport.stateCode, airport.stateName);
            area.put("Level", 1);
            area.put("LocalizedType", "State");
            area.put("EnglishType", "State");
            area.put("CountryID", airport.countryCode);
            location.put("AdministrativeArea", area);
        }
        // The offset comes only from the longitude, so it ignores real time zone borders and
        // daylight saving, unlike the real service, which gives a place's actual local zone. For
        // example, longitude -3.7 gives -3.7 / 15 = -0.25, which rounds to offset 0, while
        // Madrid's real offset is +1 or +2. IsDaylightSaving is always false here.
        int offset = gmtOffset(airport);
        Map<String, Object> timeZone = new LinkedHashMap<>();
        String zone = ZoneOffset.ofHours(offset).getId();
        timeZone.put("Code", "UTC" + (offset == 0 ? "" : zone));
        timeZone.put("Name", "UTC" + (offset == 0 ? "" : zone));
        timeZone.put("GmtOffset", (double) offset);
        timeZone.put("IsDaylightSaving", false);
        location.put("TimeZone", timeZone);
        Map<String, Object> geoPosition = new LinkedHashMap<>();
        geoPosition.put("Latitude", airport.latitude);
        geoPosition.put("Longitude", airport.longitude);
        location.put("GeoPosition", geoPosition);
        location.put("IsAlias", false);
        location.put("SupplementalAdminAreas", Collections.emptyList());
        location.put("DataSets", Collections.emptyList());
        return location;
    }

    private static Map<String, Object> names(String id, String name) {
        Map<String, Object> names = new LinkedHashMap<>();
        names.put("ID", id);
        names.put("LocalizedName", name);
        names.put("EnglishName", name);
        return names;
    }

    /** The world region from the coordinates. */
    private static String region(DataSet.Airport airport) {
        if (airport.longitude < -30) {
            return airport.latitude >= 12 ? "NAM" : "SAM";
        }
        if (airport.longitude < 60) {
            if (airport.latitude >= 35) {
                return "EUR";
            }
            return airport.longitude >= 35 && airport.latitude >= 12 ? "MEA" : "AFR";
        }
        return airport.latitude < -10 ? "OCN" : "ASI";
    }

    private static String regionName(String region) {
        switch (region) {
            case "NAM": return "North America";
            case "SAM": return "South America";
            case "EUR": return "Europe";
            case "MEA": return "Middle East";
            case "AFR": return "Africa";
            case "OCN": return "Oceania";
            default: return "Asia";
        }
    }

    private static Map<String, Object> forecast(DataSet.Airport airport, boolean metric, String base) {
        ZoneOffset offset = ZoneOffset.ofHours(gmtOffset(airport));
        LocalDate today = LocalDate.now(offset);
        String link = base + FORECASTS_PATH + airport.code;
        List<Map<String, Object>> days = new ArrayList<>();
        double warmest = -Double.MAX_VALUE;
        OffsetDateTime warmestDate = null;
        for (int i = 0; i < DAYS; i++) {
            LocalDate date = today.plusDays(i);
            OffsetDateTime at = date.atTime(7, 0).atOffset(offset);
            Random random = new Random(airport.code.hashCode() * 31L + date.toEpochDay());
            // Mean temperature: cooler away from the equator, with a seasonal swing that is
            // opposite in the southern hemisphere.
            double latitude = Math.abs(airport.latitude);
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 196) / 365.25);
            double mean = 30 - 0.35 * latitude + 0.15 * latitude * (airport.latitude >= 0 ? season : -season)
                    + (random.nextDouble() * 4 - 2);
            double max = mean + 4;
            double min = mean - 4;
            if (max > warmest) {
                warmest = max;
                warmestDate = at;
            }
            double cloud = random.nextDouble();
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("Date", at.toString());
            day.put("EpochDate", (int) at.toEpochSecond());
            Map<String, Object> temperature = new LinkedHashMap<>();
            temperature.put("Minimum", reading(min, metric));
            temperature.put("Maximum", reading(max, metric));
            day.put("Temperature", temperature);
            day.put("Day", sky(cloud, max, false));
            day.put("Night", sky(cloud, min, true));
            day.put("Sources", Collections.singletonList("StandIn"));
            day.put("MobileLink", link + "?day=" + (i + 1));
            day.put("Link", link + "?day=" + (i + 1));
            days.add(day);
        }
        Map<String, Object> headline = new LinkedHashMap<>();
        headline.put("EffectiveDate", warmestDate.toString());
        headline.put("EffectiveEpochDate", (int) warmestDate.toEpochSecond());
        headline.put("Severity", 7);
        headline.put("Text", "Warmest on " + warmestDate.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL,
                java.util.Locale.UK) + " at " + Math.round(metric ? warmest : warmest * 9 / 5 + 32) + (metric ? "C" : "F"));
        headline.put("Category", "temperature");
        headline.put("EndEpochDate", 0);
        headline.put("MobileLink", link);
        headline.put("Link", link);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Headline", headline);
        body.put("DailyForecasts", days);
        return body;
    }

    private static Map<String, Object> reading(double celsius, boolean metric) {
        Map<String, Object> reading = new LinkedHashMap<>();
        double value = metric ? celsius : celsius * 9 / 5 + 32;
        reading.put("Value", Math.round(value * 10) / 10.0);
        reading.put("Unit", metric ? "C" : "F");
        reading.put("UnitType", metric ? 17 : 18);
        return reading;
    }

    /** The sky from the cloud cover: clear, partly cloudy, mostly cloudy, or showers (snow when freezing). */
    private static Map<String, Object> sky(double cloud, double celsius, boolean night) {
        int icon;
        String phrase;
        String precipitation = null;
        if (cloud < 0.25) {
            icon = night ? 33 : 1;
            phrase = night ? "Clear" : "Sunny";
        } else if (cloud < 0.5) {
            icon = night ? 35 : 3;
            phrase = night ? "Partly cloudy" : "Partly sunny";
        } else if (cloud < 0.75) {
            icon = night ? 38 : 6;
            phrase = "Mostly cloudy";
        } else if (celsius <= 0) {
            icon = night ? 44 : 22;
            phrase = night ? "Mostly cloudy w/ snow" : "Snow";
            precipitation = "Snow";
        } else {
            icon = night ? 40 : 12;
            phrase = night ? "Mostly cloudy w/ showers" : "Showers";
            precipitation = "Rain";
        }
        Map<String, Object> sky = new LinkedHashMap<>();
        sky.put("Icon", icon);
        sky.put("IconPhrase", phrase);
        sky.put("HasPrecipitation", precipitation != null);
        if (precipitation != null) {
            sky.put("PrecipitationType", precipitation);
            sky.put("PrecipitationIntensity", cloud > 0.9 ? "Moderate" : "Light");
        }
        return sky;
    }
}
