// Stand-in for the airline's customer bookings service (sc4 baflt-bamsr bookings/retrieve): answers
// the signed-in member's bookings of DataSet and those the payment made on this server
// (DataSet.NEW_BOOKINGS), upcoming or past as the request body asks
// ("upcoming" / "past"), in the shape the app's RetrieveCustomerBookingsResponse reads.
//   POST /sc4/baflt-bamsr/rs/v1/bookings/retrieve?newMmb=false   "upcoming"  -> bookingSummary, timetoLive
// The member is the one whose access token the request carries (DataSet.SESSIONS); with none, 401
// with the services' error shape.
// A booking is the member's when the member made it or travels in it. A booking is upcoming while
// its last flight has not departed.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomerBookingsHandler implements HttpHandler {

    static final String PATH = "/sc4/baflt-bamsr/rs/v1/bookings/retrieve";

    /** Minutes the app may keep the answer before asking again. */
    static final long TIME_TO_LIVE_MINUTES = 15;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        String timeframe;
        try (InputStream in = exchange.getRequestBody()) {
            timeframe = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"", "").trim();
        }
        if (!timeframe.equals("upcoming") && !timeframe.equals("past")) {
            StandInServer.send(exchange, 400, "application/json", "{\"errors\":[{\"code\":\"BAMSR-400\",\"message\":\"timeframe must be upcoming or past\"}]}");
            return;
        }
        String member = DataSet.memberOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (member == null) {
            StandInServer.send(exchange, 401, "application/json",
                    "{\"errors\":[{\"code\":\"401\",\"codeAlias\":\"STC401\",\"message\":\"no signed-in customer\"}]}");
            return;
        }
        List<Object> records = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (DataSet.Booking booking : DataSet.allBookings()) {
            if (!isMembers(booking, member)) {
                continue;
            }
            DataSet.Segment last = booking.segments.get(booking.segments.size() - 1);
            boolean upcoming = last.departure().isAfter(now);
            if (upcoming == timeframe.equals("upcoming")) {
                records.add(record(booking, member));
            }
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("bookingRecords", records);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("bookingSummary", summary);
        answer.put("timetoLive", TIME_TO_LIVE_MINUTES);
        StandInServer.sendJson(exchange, answer);
    }

    static boolean isMembers(DataSet.Booking booking, String member) {
        if (member.equals(booking.ownerMembershipNumber)) {
            return true;
        }
        for (DataSet.Passenger p : booking.passengers) {
            if (member.equals(p.membershipNumber)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> record(DataSet.Booking booking, String member) {
        DataSet.Passenger lead = booking.passengers.get(0);
        boolean memberTravels = false;
        for (DataSet.Passenger p : booking.passengers) {
            if (member.equals(p.membershipNumber)) {
                lead = p;
                memberTravels = true;
            }
        }
        Map<String, Object> passenger = new LinkedHashMap<>();
        passenger.put("firstName", lead.firstName);
        passenger.put("lastName", lead.lastName);
        passenger.put("ageCategory", ageCategory(lead.type));
        List<Object> segments = new ArrayList<>();
        for (int i = 0; i < booking.segments.size(); i++) {
            segments.add(segment(booking, booking.segments.get(i), i));
        }
        Map<String, Object> itinerary = new LinkedHashMap<>();
        itinerary.put("flightSegment", segments);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("bookingReference", booking.reference);
        record.put("passenger", passenger);
        record.put("itinerary", itinerary);
        record.put("mmbCode", "MMB" + booking.reference);
        record.put("isBookingDisrupted", booking.segments.stream().anyMatch(s -> !DataSet.disruptions(booking, s).isEmpty()));
        record.put("isFFNAssociated", memberTravels);
        record.put("isGroupBooking", booking.isGroup());
        return record;
    }

    private static Map<String, Object> segment(DataSet.Booking booking, DataSet.Segment s, int index) {
        DataSet.Airport from = DataSet.airport(s.origin);
        DataSet.Airport to = DataSet.airport(s.destination);
        String carrier = s.flightNumber.substring(0, 2);
        String number = s.flightNumber.substring(2);
        Map<String, Object> marketed = new LinkedHashMap<>();
        marketed.put("carrierCode", carrier);
        marketed.put("carrierName", "Airline");
        marketed.put("flightNumber", number);
        marketed.put("suffix", null);
        Map<String, Object> operated = new LinkedHashMap<>();
        operated.put("carrierCode", carrier);
        operated.put("carrierName", "Airline");
        operated.put("flightNumber", number);
        Map<String, Object> cabin = new LinkedHashMap<>();
        cabin.put("code", s.cabin);
        cabin.put("name", cabinName(s.cabin));
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("ticketNumber", "125" + String.format("%010d", Math.abs((booking.reference + index).hashCode()) % 10_000_000_000L));
        ticket.put("eTicket", true);
        Object[] schedule = TimelineHandler.schedule(s);
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("marketedFlight", marketed);
        segment.put("operatedFlight", operated);
        segment.put("departureAirport", airport(from));
        segment.put("departureTerminal", schedule == null ? null : schedule[6]);
        segment.put("scheduledDepartureDateTime", s.departure().atOffset(offset(from)).toString());
        segment.put("arrivalAirport", airport(to));
        segment.put("arrivalTerminal", schedule == null ? null : schedule[7]);
        segment.put("scheduledArrivalDateTime", s.arrival().atOffset(offset(to)).toString());
        segment.put("statusCode", "HK");
        segment.put("cabin", cabin);
        segment.put("ticketDetails", ticket);
        segment.put("isFlightDisrupted", !DataSet.disruptions(booking, s).isEmpty());
        segment.put("disruptionStatuses", DataSet.disruptions(booking, s));
        return segment;
    }

    private static ZoneOffset offset(DataSet.Airport airport) {
        return airport == null ? ZoneOffset.UTC : DataSet.offset(airport);
    }

    private static Map<String, Object> airport(DataSet.Airport airport) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("airportCode", airport.code);
        a.put("airportName", airport.name);
        a.put("cityCode", airport.cityCode);
        a.put("cityName", airport.cityName);
        return a;
    }

    private static String ageCategory(String type) {
        switch (type) {
            case "CHD":
                return "CHILD";
            case "INF":
                return "INFANT";
            case "YTH":
                return "YOUNG_ADULT";
            default:
                return "ADULT";
        }
    }

    private static String cabinName(String code) {
        switch (code) {
            case "F":
                return "First";
            case "J":
            case "C":
                return "Club World";
            case "W":
                return "World Traveller Plus";
            default:
                return "Euro Traveller";
        }
    }
}
