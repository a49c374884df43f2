// Stand-in for the airline's flight status service (real-time arrivals and departures): flights by
// number, by route and by airport, on the api host. Each flight comes from the daily schedule in
// DataSet; its times, delay, gate and status are computed from the schedule, the date asked for and
// the clock. The handler remembers when each flight's status last changed, which later answers
// report as the leg's update time.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RtadHandler implements HttpHandler {

    /** Flights by number (the next flight and the tracked flights). */
    static final String FLIGHTS_PATH = "/sc4/baflt-rtad/rs/v1/flights/";
    /** The search screens' flights by number, by route and by airport. */
    static final String SEARCH_FLIGHTS_PATH = "/sc4/baflt-bafad/rs/v1/flights/";
    static final String ROUTES_PATH = "/sc4/baflt-bafad/rs/v1/routes/";
    static final String LOCATIONS_PATH = "/sc4/baflt-bafad/rs/v1/locations/";

    private static final String CARRIER = "BA";

    /** Per flight and date: the status last answered and when it changed. */
    private final Map<String, Object[]> lastStatus = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        List<Map<String, Object>> flights = new ArrayList<>();
        try {
            if (path.startsWith(FLIGHTS_PATH) || path.startsWith(SEARCH_FLIGHTS_PATH)) {
                // {carrier}-{number};scheduledDepartureDate=yyyy-MM-dd or ;scheduledArrivalDate=yyyy-MM-dd
                String[] parts = path.substring(path.indexOf("/flights/") + "/flights/".length()).split(";");
                int dash = parts[0].indexOf('-');
                if (dash < 0 || !parts[0].substring(0, dash).equalsIgnoreCase(CARRIER)) {
                    StandInServer.notFound(exchange);
                    return;
                }
                int number = Integer.parseInt(parts[0].substring(dash + 1));
                String arrival = StandInServer.matrix(exchange, "scheduledArrivalDate");
                String departure = StandInServer.matrix(exchange, "scheduledDepartureDate");
                for (Object[] row : DataSet.SCHEDULE) {
                    if (Integer.parseInt((String) row[0]) == number) {
                        LocalDate date = LocalDate.parse(arrival != null ? arrival : departure);
                        add(flights, row, arrival != null ? departureDateForArrival(row, date) : date, now);
                    }
                }
            } else if (path.startsWith(ROUTES_PATH)) {
                // {from}-{to}/flights;scheduledDepartureDate=yyyy-MM-dd;cityOrAirport=AIRPORT
                String[] route = path.substring(ROUTES_PATH.length(), path.indexOf('/', ROUTES_PATH.length())).split("-");
                String arrival = StandInServer.matrix(exchange, "scheduledArrivalDate");
                String departure = StandInServer.matrix(exchange, "scheduledDepartureDate");
                for (Object[] row : DataSet.SCHEDULE) {
                    if (route.length == 2 && row[1].equals(route[0].toUpperCase()) && row[2].equals(route[1].toUpperCase())) {
                        LocalDate date = LocalDate.parse(arrival != null ? arrival : departure);
                        add(flights, row, arrival != null ? departureDateForArrival(row, date) : date, now);
                    }
                }
            } else if (path.startsWith(LOCATIONS_PATH)) {
                // {code}/flights;startTimeRange=..;endTimeRange=..;arrivalsOrDepartures=..;cityOrAirport=AIRPORT
                String code = path.substring(LOCATIONS_PATH.length(), path.indexOf('/', LOCATIONS_PATH.length())).toUpperCase();
                boolean arrivals = "ARRIVALS".equalsIgnoreCase(StandInServer.matrix(exchange, "arrivalsOrDepartures"));
                DataSet.Airport airport = DataSet.airport(code);
                if (airport == null) {
                    StandInServer.notFound(exchange);
                    return;
                }
                LocalDate today = now.withOffsetSameInstant(DataSet.offset(airport)).toLocalDate();
                LocalTime from = time(StandInServer.matrix(exchange, "startTimeRange"), LocalTime.MIN);
                LocalTime to = time(StandInServer.matrix(exchange, "endTimeRange"), LocalTime.MAX);
                for (Object[] row : DataSet.SCHEDULE) {
                    if (row[arrivals ? 2 : 1].equals(code)) {
                        LocalDate date = arrivals ? departureDateForArrival(row, today) : today;
                        LocalTime at = (arrivals ? arrival(row, date) : departure(row, date)).toLocalTime();
                        if (!at.isBefore(from) && !at.isAfter(to)) {
                            add(flights, row, date, now);
                        }
                    }
                }
            } else {
                StandInServer.notFound(exchange);
                return;
            }
        } catch (NumberFormatException | DateTimeParseException | StringIndexOutOfBoundsException e) {
            StandInServer.send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
            return;
        }
        if (flights.isEmpty()) {
            // The service's "no flights found" error.
            StandInServer.send(exchange, 404, "application/json",
                    "{\"code\":\"BAFLT-BAFAD-9002\",\"message\":\"No flights found\"}");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("flight", flights);
        StandInServer.sendJson(exchange, body);
    }

    private static LocalTime time(String value, LocalTime otherwise) {
        try {
            return value == null ? otherwise : LocalTime.parse(value.length() > 5 ? value.substring(0, 5) : value);
        } catch (DateTimeParseException e) {
            return otherwise;
        }
    }

    private static DataSet.Airport origin(Object[] row) {
        return DataSet.airport((String) row[1]);
    }

    private static DataSet.Airport destination(Object[] row) {
        return DataSet.airport((String) row[2]);
    }

    private static OffsetDateTime departure(Object[] row, LocalDate date) {
        return date.atTime(LocalTime.parse((String) row[3])).atOffset(DataSet.offset(origin(row)));
    }

    private static OffsetDateTime arrival(Object[] row, LocalDate date) {
        return departure(row, date).plusMinutes((Integer) row[4]).withOffsetSameInstant(DataSet.offset(destination(row)));
    }

    /** The departure date of the flight that arrives on this date. */
    private static LocalDate departureDateForArrival(Object[] row, LocalDate arrivalDate) {
        LocalDate date = arrivalDate;
        while (arrival(row, date).toLocalDate().isAfter(arrivalDate)) {
            date = date.minusDays(1);
        }
        return date;
    }

    /** Minutes late: three flights in ten run late, by the flight and the date. */
    private static int delay(Object[] row, LocalDate date) {
        int draw = Math.floorMod((row[0] + "/" + date).hashCode(), 10);
        return draw < 3 ? 20 + draw * 15 : 0;
    }

    private void add(List<Map<String, Object>> flights, Object[] row, LocalDate date, OffsetDateTime now) {
        DataSet.Airport origin = origin(row);
        DataSet.Airport destination = destination(row);
        OffsetDateTime scheduledDeparture = departure(row, date);
        OffsetDateTime scheduledArrival = arrival(row, date);
        int delay = delay(row, date);
        OffsetDateTime estimatedDeparture = scheduledDeparture.plusMinutes(delay);
        OffsetDateTime estimatedArrival = scheduledArrival.plusMinutes(delay);
        boolean departed = !now.isBefore(estimatedDeparture);
        boolean arrived = !now.isBefore(estimatedArrival);

        String departureStatus = departed ? (delay > 15 ? "DEPARTED_LATE" : "DEPARTED") : (delay > 0 ? "DELAYED" : "ON_TIME");
        String arrivalStatus = arrived ? (delay > 15 ? "ARRIVED_LATE" : "ARRIVED") : (delay > 0 ? "DELAYED" : "ON_TIME");

        Map<String, Object> timings = new LinkedHashMap<>();
        timings.put("scheduledDepartureDateTime", eventDate(scheduledDeparture));
        timings.put("scheduledArrivalDateTime", eventDate(scheduledArrival));
        if (!departed) {
            timings.put("estimatedDepartureDateTime", eventDate(estimatedDeparture));
        } else {
            timings.put("actualDepartureDateTime", eventDate(estimatedDeparture));
        }
        if (!arrived) {
            timings.put("estimatedArrivalDateTime", eventDate(estimatedArrival));
        } else {
            timings.put("actualArrivalDateTime", eventDate(estimatedArrival));
        }

        Map<String, Object> currentOrigin = movement(origin, (String) row[6], scheduledDeparture);
        Map<String, Object> gate = gate(row, estimatedDeparture, now);
        if (gate != null) {
            currentOrigin.put("gate", Collections.singletonList(gate));
        }
        Map<String, Object> legStatus = new LinkedHashMap<>();
        legStatus.put("publicDepartureStatus", departureStatus);
        legStatus.put("publicArrivalStatus", arrivalStatus);

        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("currentOrigin", currentOrigin);
        leg.put("currentDestination", movement(destination, (String) row[7], scheduledArrival));
        leg.put("legTimings", timings);
        leg.put("legStatus", legStatus);
        leg.put("aircraftForFlightLeg", Collections.singletonMap("aircraft", Collections.singletonMap("aircraftType", row[5])));
        Map<String, Object> duration = new LinkedHashMap<>();
        duration.put("measure", row[4]);
        duration.put("unitOfTime", "MINUTE");
        leg.put("legDuration", duration);
        leg.put("exactMatch", true);
        leg.put("updateDateTime", updated(row[0] + "/" + date, departureStatus + arrivalStatus
                + (gate == null ? "" : gate.get("gateStatusCode")), now).toString());

        Map<String, Object> number = new LinkedHashMap<>();
        number.put("airlineCode", CARRIER);
        number.put("number", row[0]);
        Map<String, Object> flight = new LinkedHashMap<>();
        flight.put("operatingFlightNumber", number);
        flight.put("originDate", date.toString());
        flight.put("flightLeg", Collections.singletonList(leg));
        flights.add(flight);
    }

    /** When the flight's status was first seen as it is now. */
    private OffsetDateTime updated(String key, String status, OffsetDateTime now) {
        Object[] last = lastStatus.compute(key, (k, previous) ->
                previous != null && previous[0].equals(status) ? previous : new Object[] {status, now});
        return (OffsetDateTime) last[1];
    }

    /** The gate opens an hour before departure; boarding starts 45 minutes and ends 10 minutes before. */
    private static Map<String, Object> gate(Object[] row, OffsetDateTime departure, OffsetDateTime now) {
        long minutes = Duration.between(now, departure).toMinutes();
        if (minutes > 60 || minutes < 0) {
            return null;
        }
        String status;
        String code;
        if (minutes > 45) {
            status = "GATE_OPEN";
            code = "GTO";
        } else if (minutes > 20) {
            status = "BOARDING";
            code = "BST";
        } else if (minutes > 10) {
            status = "FINAL_BOARDING";
            code = "BEN";
        } else {
            status = "GATE_CLOSED";
            code = "GCL";
        }
        Map<String, Object> gate = new LinkedHashMap<>();
        gate.put("gateNumber", "A" + (1 + Integer.parseInt((String) row[0]) % 30));
        gate.put("gateStatus", status);
        gate.put("gateStatusCode", code);
        return gate;
    }

    private static Map<String, Object> movement(DataSet.Airport airport, String terminal, OffsetDateTime at) {
        Map<String, Object> airportNames = new LinkedHashMap<>();
        airportNames.put("airportCode", airport.code);
        airportNames.put("airportName", airport.name);
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("cityCode", airport.cityCode);
        city.put("cityName", airport.cityName);
        Map<String, Object> movement = new LinkedHashMap<>();
        movement.put("airport", airportNames);
        movement.put("city", city);
        movement.put("localDateTime", at.toString());
        movement.put("passengerTerminal", terminal);
        return movement;
    }

    /** Local time with its offset, and the same instant in UTC. */
    private static Map<String, Object> eventDate(OffsetDateTime at) {
        Map<String, Object> date = new LinkedHashMap<>();
        date.put("local", at.withSecond(0).withNano(0).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        date.put("utc", at.withOffsetSameInstant(ZoneOffset.UTC).withSecond(0).withNano(0)
                .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return date;
    }
}
