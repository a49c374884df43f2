// Stand-in for the airline's journey timeline service (baflt-bamsr timelinecards): the cards that the
// timeline screen shows for one booking, which the request's PNRRef matrix parameter names.
//   GET /sc4/baflt-bamsr/rs/v1/bookings/customers/timelinecards;timeLineCardName=All;PNRRef={pnr}
//   -> timeLineCardDetails: cards named by timeLineCardName (CountdownCard, DepartureTerminalCard,
//      GateInformationCard, FeedbackCard), each with isCardValid, timeLineCardPriority, timeToExpiry (an
//      ISO duration) and its booking's itinerary (every flight of the booking; the app picks its flight).
// The cards follow the clock against the booking's next flight (the first not yet arrived, else its
// last): the countdown until arrival (status ON SCHEDULE, LEAVING SOON in the last 3 hours, DEPARTED,
// LANDED), the departure terminal (DataSet.SCHEDULE) until departure, the gate (DataSet.GATES) in the
// hour before departure (GATE_OPEN, BOARDING from 30 minutes, FINAL_BOARDING from 15, GATE_CLOSED from 5),
// and feedback for two days after arrival. timeToExpiry is the time to the next change (1 minute to 1
// hour). No signed-in customer answers 401; a booking that is not the customer's, or none, answers 404.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TimelineHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bamsr/rs/v1/bookings/customers/timelinecards";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String member = DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (member == null) {
            StandInServer.send(exchange, 401, "application/json", "{\"errors\":[{\"code\":\"401\",\"message\":\"no signed-in customer\"}]}");
            return;
        }
        DataSet.Booking booking = DataSet.bookingByReference(matrix(exchange.getRequestURI().getPath(), "PNRRef"));
        if (booking == null || !isCustomers(booking, member)) {
            StandInServer.send(exchange, 404, "application/json", "{\"errors\":[{\"code\":\"404\",\"message\":\"booking not found\"}]}");
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        DataSet.Segment next = booking.segments.get(booking.segments.size() - 1);
        for (DataSet.Segment segment : booking.segments) {
            if (now.isBefore(segment.arrival())) {
                next = segment;
                break;
            }
        }
        LocalDateTime departure = next.departure();
        LocalDateTime arrival = next.arrival();
        List<LocalDateTime> changes = new ArrayList<>();
        for (int minutes : new int[] {180, 60, 30, 15, 5, 0}) {
            changes.add(departure.minusMinutes(minutes));
        }
        changes.add(arrival);
        changes.add(arrival.plusDays(2));
        Duration expiry = Duration.ofHours(1);
        for (LocalDateTime change : changes) {
            if (now.isBefore(change) && Duration.between(now, change).compareTo(expiry) < 0) {
                expiry = Duration.between(now, change);
            }
        }
        String timeToExpiry = "PT" + Math.max(60, expiry.getSeconds()) + "S";
        Object[] schedule = schedule(next);
        String gate = DataSet.GATES.get(next.flightNumber);
        long minutesToGo = Duration.between(now, departure).toMinutes();

        List<Map<String, Object>> cards = new ArrayList<>();
        String status = now.isAfter(arrival) ? "LANDED" : now.isAfter(departure) ? "DEPARTED"
                : minutesToGo < 180 ? "LEAVING SOON" : "ON SCHEDULE";
        cards.add(card("CountdownCard", now.isBefore(arrival), 1, timeToExpiry, itinerary(booking, next, status, gate)));
        cards.add(card("DepartureTerminalCard", now.isBefore(departure) && schedule != null, 2, timeToExpiry,
                itinerary(booking, next, status, gate)));
        cards.add(card("GateInformationCard", gate != null && now.isBefore(departure) && minutesToGo < 60, 3, timeToExpiry,
                itinerary(booking, next, status, gate)));
        cards.add(card("FeedbackCard", now.isAfter(arrival) && now.isBefore(arrival.plusDays(2)), 4, timeToExpiry, null));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("timeLineCardDetails", cards);
        StandInServer.sendJson(exchange, answer);
    }

    private static boolean isCustomers(DataSet.Booking booking, String member) {
        if (member.equals(booking.ownerMembershipNumber)) {
            return true;
        }
        for (DataSet.Passenger passenger : booking.passengers) {
            if (member.equals(passenger.membershipNumber)) {
                return true;
            }
        }
        return false;
    }

    /** A matrix parameter of the path (";name=value"), or null. */
    private static String matrix(String path, String name) {
        for (String part : path.split(";")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static Map<String, Object> card(String name, boolean valid, int priority, String timeToExpiry,
            List<Map<String, Object>> segments) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("timeLineCardName", name);
        card.put("isCardValid", valid);
        card.put("timeLineCardPriority", priority);
        card.put("timeToExpiry", timeToExpiry);
        if (segments != null) {
            Map<String, Object> itinerary = new LinkedHashMap<>();
            itinerary.put("flightSegment", segments);
            card.put("timeLineCardData", Map.of("bookingDetails", Map.of("itinerary", itinerary)));
        }
        return card;
    }

    /** The booking's flights as the cards carry them (the app picks its flight); the next flight with its status and gate. */
    private static List<Map<String, Object>> itinerary(DataSet.Booking booking, DataSet.Segment next, String status, String gate) {
        List<Map<String, Object>> segments = new ArrayList<>();
        for (DataSet.Segment segment : booking.segments) {
            DataSet.Airport from = DataSet.airport(segment.origin);
            DataSet.Airport to = DataSet.airport(segment.destination);
            OffsetDateTime departure = segment.departure().atOffset(DataSet.offset(from));
            OffsetDateTime arrival = segment.arrival().atOffset(DataSet.offset(to));
            Object[] schedule = schedule(segment);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("marketedFlight", Map.of("carrierCode", segment.flightNumber.substring(0, 2), "number", segment.flightNumber.substring(2)));
            item.put("departureAirport", airport(from));
            item.put("arrivalAirport", airport(to));
            item.put("scheduledDepartureDateTime", departure.toString());
            item.put("scheduledArrivalDateTime", arrival.toString());
            item.put("flightDuration", Duration.between(departure, arrival).toString());
            if (schedule != null) {
                item.put("departureTerminal", schedule[6]);
                item.put("arrivalTerminal", schedule[7]);
                item.put("haulType", ((Integer) schedule[4]) > 360 ? "LONG_HAUL" : "SHORT_HAUL");
            }
            item.put("publicDepartureStatus", segment == next ? status
                    : LocalDateTime.now().isAfter(segment.arrival()) ? "LANDED" : "ON SCHEDULE");
            if (segment == next && gate != null) {
                long minutesToGo = Duration.between(LocalDateTime.now(), segment.departure()).toMinutes();
                item.put("gateNumber", gate);
                item.put("gateStatus", minutesToGo < 5 ? "GATE_CLOSED" : minutesToGo < 15 ? "FINAL_BOARDING"
                        : minutesToGo < 30 ? "BOARDING" : "GATE_OPEN");
            }
            segments.add(item);
        }
        return segments;
    }

    private static Map<String, Object> airport(DataSet.Airport airport) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("airportCode", airport.code);
        answer.put("cityCode", airport.cityCode);
        answer.put("cityName", airport.cityName);
        return answer;
    }

    /** The flight's row of DataSet.SCHEDULE (same number and origin), or null. */
    static Object[] schedule(DataSet.Segment segment) {
        for (Object[] row : DataSet.SCHEDULE) {
            if (segment.flightNumber.endsWith((String) row[0]) && segment.origin.equals(row[1])) {
                return row;
            }
        }
        return null;
    }
}
