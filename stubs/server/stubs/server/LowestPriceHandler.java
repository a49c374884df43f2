// Stand-in for the airline's lowest-price search service (a Solr index of the cheapest fares):
// /solr/lpbm/select (cheapest fare per destination for the year), /solr/lpbd/select (the same,
// per month or per destination) and /solr/lpbd/lpbdcalendar (per day). The fare documents are
// computed from the flights and cabin fares of DataSet (SCHEDULE, CABIN_FARES): a return trip
// adds the fare back on the reverse route, and the season and the weekday raise the fare. A
// query's "field:value" terms (in q and each fq, joined by AND, with OR groups) pick the
// documents; group.field keeps the cheapest document of each group; fl names the fields returned.
// The index is read-only; the queries answered are counted per departure city (QUERIES).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LowestPriceHandler implements HttpHandler {

    static final String PATH = "/solr/";

    /** Nights away that return fares are filed under. */
    private static final List<Integer> NIGHTS = Arrays.asList(3, 7, 14);

    /** Days ahead that fares are filed for. */
    private static final int DAYS_AHEAD = 365;

    /** Queries answered, per departure city. */
    static final Map<String, Integer> QUERIES = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/solr/lpbm/select") && !path.startsWith("/solr/lpbd/select")
                && !path.startsWith("/solr/lpbd/lpbdcalendar")) {
            StandInServer.notFound(exchange);
            return;
        }
        Map<String, List<String>> params = params(exchange.getRequestURI().getRawQuery());
        List<Map<String, Set<String>>> clauses = new ArrayList<>();
        for (String name : Arrays.asList("q", "fq")) {
            for (String clause : params.getOrDefault(name, new ArrayList<>())) {
                clauses.add(parseClause(clause));
            }
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Map<String, Object>> docs = new ArrayList<>();
        for (Map<String, Object> doc : documents(clauses, today)) {
            if (matches(doc, clauses)) {
                docs.add(doc);
            }
        }
        for (Map<String, Set<String>> clause : clauses) {
            Set<String> from = clause.get("departure_city");
            if (from != null) {
                from.forEach(city -> QUERIES.merge(city, 1, Integer::sum));
            }
        }
        docs.sort(Comparator.comparingDouble(d -> (Double) d.get("lowest_price")));
        String groupField = first(params, "group.field");
        Set<String> fields = new HashSet<>();
        for (String fl : params.getOrDefault("fl", new ArrayList<>())) {
            fields.addAll(Arrays.asList(fl.split(",")));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        if (groupField != null && !"true".equals(first(params, "group.main"))) {
            // One group per value of the field, cheapest first, each with its cheapest document.
            Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> doc : docs) {
                groups.computeIfAbsent(doc.get(groupField), key -> new ArrayList<>());
                if (groups.get(doc.get(groupField)).isEmpty()) {
                    groups.get(doc.get(groupField)).add(select(doc, fields));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Object, List<Map<String, Object>>> group : groups.entrySet()) {
                Map<String, Object> docList = new LinkedHashMap<>();
                docList.put("numFound", group.getValue().size());
                docList.put("start", 0);
                docList.put("docs", group.getValue());
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("groupValue", group.getKey());
                entry.put("doclist", docList);
                list.add(entry);
            }
            Map<String, Object> grouped = new LinkedHashMap<>();
            grouped.put("matches", docs.size());
            grouped.put("groups", list);
            body.put("grouped", Map.of(groupField, grouped));
        } else {
            List<Map<String, Object>> out = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (Map<String, Object> doc : docs) {
                if (groupField == null || seen.add(doc.get(groupField))) {
                    out.add(select(doc, fields));
                }
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("numFound", out.size());
            response.put("start", 0);
            response.put("docs", out);
            body.put("response", response);
        }
        StandInServer.sendJson(exchange, body);
    }

    /**
     * The cheapest document to each arrival city of a query ("field:value AND ..."), cheapest
     * first: what the sales pages quote their destination tiles from.
     */
    static List<Map<String, Object>> cheapestPerDestination(String query) {
        List<Map<String, Set<String>>> clauses = List.of(parseClause(query));
        List<Map<String, Object>> docs = new ArrayList<>();
        for (Map<String, Object> doc : documents(clauses, LocalDate.now(ZoneOffset.UTC))) {
            if (matches(doc, clauses)) {
                docs.add(doc);
            }
        }
        docs.sort(Comparator.comparingDouble(d -> (Double) d.get("lowest_price")));
        List<Map<String, Object>> cheapest = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (Map<String, Object> doc : docs) {
            if (seen.add(doc.get("arrival_city"))) {
                cheapest.add(doc);
            }
        }
        return cheapest;
    }

    /**
     * The fare documents from the departure cities or airports that the query names (every
     * departure when it names none), one per route, cabin, trip type, nights and outbound day.
     */
    private static List<Map<String, Object>> documents(List<Map<String, Set<String>>> clauses, LocalDate today) {
        Set<String> from = constraint(clauses, "departure_city");
        Set<String> fromAirport = constraint(clauses, "departure_airport");
        Set<String> cabins = constraint(clauses, "cabin");
        Set<String> tripTypes = constraint(clauses, "trip_type");
        List<Map<String, Object>> docs = new ArrayList<>();
        for (Object[] flight : DataSet.SCHEDULE) {
            DataSet.Airport origin = DataSet.airport((String) flight[1]);
            DataSet.Airport destination = DataSet.airport((String) flight[2]);
            if (origin == null || destination == null
                    || (from != null && !from.contains(origin.cityCode))
                    || (fromAirport != null && !fromAirport.contains(origin.code))) {
                continue;
            }
            Map<String, Integer> fares = DataSet.cabinFares((String) flight[0]);
            for (Map.Entry<String, Integer> fare : fares.entrySet()) {
                String cabin = fare.getKey();
                if (cabins != null && !cabins.contains(cabin)) {
                    continue;
                }
                for (String tripType : Arrays.asList("OW", "RT")) {
                    if (tripTypes != null && !tripTypes.contains(tripType)) {
                        continue;
                    }
                    double tripFare = "RT".equals(tripType) ? fare.getValue() + returnFare(flight, cabin, fare.getValue()) : fare.getValue();
                    for (int nights : "OW".equals(tripType) ? List.of(0) : NIGHTS) {
                        for (int day = 1; day <= DAYS_AHEAD; day++) {
                            LocalDate out = today.plusDays(day);
                            docs.add(document(origin, destination, cabin, tripType, nights, out, tripFare * season(out)));
                        }
                    }
                }
            }
        }
        return docs;
    }

    private static Map<String, Object> document(DataSet.Airport origin, DataSet.Airport destination, String cabin,
                                                String tripType, int nights, LocalDate out, double price) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("departure_city", origin.cityCode);
        doc.put("dep_city_name", origin.cityName);
        doc.put("departure_airport", origin.code);
        doc.put("arrival_city", destination.cityCode);
        doc.put("arr_city_name", destination.cityName);
        doc.put("arrival_airport", destination.code);
        doc.put("region_code", region(destination.countryCode));
        doc.put("cabin", cabin);
        doc.put("trip_type", tripType);
        doc.put("number_of_nights", String.valueOf(nights));
        doc.put("outbound_date", out.atStartOfDay(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        doc.put("inbound_date", "RT".equals(tripType)
                ? out.plusDays(nights).atStartOfDay(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) : null);
        doc.put("month_string", out.format(DateTimeFormatter.ofPattern("yyyy-MM")));
        doc.put("lowest_price", Math.round(price * 100) / 100.0);
        doc.put("rounded_lowest_price", String.valueOf(Math.round(price)));
        doc.put("currency_code", "GBP");
        doc.put("is_sales_fare", out.getMonthValue() == 1 ? "Y" : "N");
        doc.put("is_tax_included", true);
        return doc;
    }

    /** Summer and December cost a fifth more, Fridays and Sundays a tenth more. */
    private static double season(LocalDate day) {
        double factor = day.getMonthValue() >= 6 && day.getMonthValue() <= 8 || day.getMonthValue() == 12 ? 1.2 : 1.0;
        if (day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            factor *= 1.1;
        }
        return factor;
    }

    /** The lowest-price filter's region of a destination country. */
    private static String region(String countryCode) {
        switch (countryCode) {
            case "US":
            case "CA":
                return "NOA";
            case "AE":
                return "MDE";
            case "JP":
                return "FEA";
            default:
                return "EUK";
        }
    }

    /** The fare back: the same cabin on a flight of the reverse route, else the outbound fare. */
    private static int returnFare(Object[] outbound, String cabin, int outboundFare) {
        for (Object[] flight : DataSet.SCHEDULE) {
            if (flight[1].equals(outbound[2]) && flight[2].equals(outbound[1])) {
                Integer fare = DataSet.cabinFares((String) flight[0]).get(cabin);
                if (fare != null) {
                    return fare;
                }
            }
        }
        return outboundFare;
    }

    /**
     * A clause "f:v AND g:(x OR y) AND h:z OR h:w" as field -> allowed values ("*" allows any);
     * start_date and end_date bound outbound_date.
     */
    private static Map<String, Set<String>> parseClause(String clause) {
        Map<String, Set<String>> terms = new LinkedHashMap<>();
        for (String part : clause.trim().split("\\s+AND\\s+")) {
            String field = null;
            for (String alternative : part.split("\\s+OR\\s+")) {
                // "f:(a OR b)": an alternative with no field of its own belongs to the one before it.
                String term = alternative.trim().replace("(", "").replace(")", "");
                int colon = term.indexOf(':');
                if (colon > 0) {
                    field = term.substring(0, colon).trim();
                    term = term.substring(colon + 1);
                }
                if (field != null) {
                    terms.computeIfAbsent(field, key -> new HashSet<>()).add(term.trim().replace("\"", ""));
                }
            }
        }
        return terms;
    }

    private static boolean matches(Map<String, Object> doc, List<Map<String, Set<String>>> clauses) {
        for (Map<String, Set<String>> clause : clauses) {
            for (Map.Entry<String, Set<String>> term : clause.entrySet()) {
                String field = term.getKey();
                if (field.equals("start_date") || field.equals("end_date")) {
                    LocalDate out = ZonedDateTime.parse((String) doc.get("outbound_date")).toLocalDate();
                    for (String bound : term.getValue()) {
                        LocalDate date = ZonedDateTime.parse(bound).toLocalDate();
                        if (field.equals("start_date") ? out.isBefore(date) : out.isAfter(date)) {
                            return false;
                        }
                    }
                } else if (!term.getValue().contains("*")) {
                    Object value = doc.get(field);
                    if (value == null || !term.getValue().contains(String.valueOf(value))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static Set<String> constraint(List<Map<String, Set<String>>> clauses, String field) {
        for (Map<String, Set<String>> clause : clauses) {
            Set<String> values = clause.get(field);
            if (values != null && !values.contains("*")) {
                return values;
            }
        }
        return null;
    }

    private static Map<String, Object> select(Map<String, Object> doc, Set<String> fields) {
        if (fields.isEmpty()) {
            return doc;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            if (doc.get(field.trim()) != null) {
                out.put(field.trim(), doc.get(field.trim()));
            }
        }
        return out;
    }

    /** Query parameters, repeated names kept in order (the paths carry newlines the app's API writes). */
    private static Map<String, List<String>> params(String rawQuery) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).trim();
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8).trim();
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String first(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
