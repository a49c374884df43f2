// Stand-in for the airline's baggage tracking service (bags/v1): a flight's checked bags (the receipt)
// and where each bag is now (the status), for the booking and flight that the request's flight key names.
//   GET /bags/v1/receipt/{flightKey}  -> pnr, bagJourney (originStationCode, destinationStationCode, bags)
//   GET /bags/v1/status/{flightKey}   -> pnr, bags (bagTag, bagTagNumeric, bagStatus, stationCode)
// The flight key is the booking reference, a hyphen, then carrier, flight number, departure and arrival
// airport and the departure date (yyyyMMdd) run together, e.g. ABC123-BA0117LHRJFK20261229. The bags are
// DataSet.BAGS; a bag's status follows the clock: checked in until departure, loaded until arrival,
// then delivered at the arrival airport (a bag marked mishandled is reported missing there instead).
// An unknown booking or flight, or a flight without checked bags, answers 404 (no baggage record).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BaggageHandler implements HttpHandler {

    static final String STATUS_PATH = "/bags/v1/status/";
    static final String RECEIPT_PATH = "/bags/v1/receipt/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean status = path.startsWith(STATUS_PATH);
        String key = path.substring(status ? STATUS_PATH.length() : RECEIPT_PATH.length());
        DataSet.Booking booking = null;
        DataSet.Segment segment = null;
        int dash = key.indexOf('-');
        // reference-CCnnnnDEPARRyyyyMMdd: at least carrier (2), a digit, two airports (6) and a date (8)
        if (dash > 0 && key.length() - dash - 1 >= 17) {
            booking = DataSet.bookingByReference(key.substring(0, dash));
            segment = booking == null ? null : segment(booking, key.substring(dash + 1));
        }
        List<DataSet.Bag> bags = new ArrayList<>();
        if (segment != null) {
            for (DataSet.Bag bag : DataSet.BAGS) {
                if (bag.reference.equalsIgnoreCase(booking.reference) && bag.flightNumber.equals(segment.flightNumber)) {
                    bags.add(bag);
                }
            }
        }
        if (bags.isEmpty()) {
            StandInServer.send(exchange, 404, "application/json", "{\"message\":\"No baggage found\"}");
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pnr", booking.reference);
        if (status) {
            answer.put("bags", statuses(segment, bags));
        } else {
            Map<String, Object> journey = new LinkedHashMap<>();
            journey.put("originStationCode", segment.origin);
            journey.put("destinationStationCode", segment.destination);
            List<Map<String, Object>> receipt = new ArrayList<>();
            for (DataSet.Bag bag : bags) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("bagTag", bag.tag);
                item.put("weightKg", bag.weightKg);
                item.put("bagType", bag.type);
                receipt.add(item);
            }
            journey.put("bags", receipt);
            answer.put("bagJourney", journey);
        }
        StandInServer.sendJson(exchange, answer);
    }

    /** Where each bag is now, by the flight's departure and arrival and the clock. */
    private static List<Map<String, Object>> statuses(DataSet.Segment segment, List<DataSet.Bag> bags) {
        LocalDateTime now = LocalDateTime.now();
        String state = now.isBefore(segment.departure()) ? "CheckedIn" : now.isBefore(segment.arrival()) ? "Loaded" : "Delivered";
        String station = "Delivered".equals(state) ? segment.destination : segment.origin;
        List<Map<String, Object>> answer = new ArrayList<>();
        for (DataSet.Bag bag : bags) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bagTag", bag.tag);
            item.put("bagTagNumeric", bag.tag.replaceAll("[^0-9]", ""));
            // A mishandled bag is reported missing at the arrival airport once the flight has arrived.
            item.put("bagStatus", bag.mishandled && "Delivered".equals(state) ? "Mishandled" : state);
            item.put("stationCode", station);
            item.put("additionalInformation", new ArrayList<>());
            answer.add(item);
        }
        return answer;
    }

    /**
     * The booking's flight that the key's flight part names: carrier and number (leading zeros ignored),
     * airports, and a departure date within a day of the flight's local date (the key's date is in UTC).
     */
    private static DataSet.Segment segment(DataSet.Booking booking, String flight) {
        LocalDate date;
        try {
            date = LocalDate.parse(flight.substring(flight.length() - 8), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
        String arrival = flight.substring(flight.length() - 11, flight.length() - 8);
        String departure = flight.substring(flight.length() - 14, flight.length() - 11);
        String number = flight.substring(0, flight.length() - 14);
        for (DataSet.Segment segment : booking.segments) {
            boolean sameFlight = number.length() > 2 && segment.flightNumber.length() > 2
                    && number.substring(0, 2).equalsIgnoreCase(segment.flightNumber.substring(0, 2))
                    && stripZeros(number.substring(2)).equals(stripZeros(segment.flightNumber.substring(2)));
            if (sameFlight && segment.origin.equalsIgnoreCase(departure) && segment.destination.equalsIgnoreCase(arrival)
                    && Math.abs(ChronoUnit.DAYS.between(segment.departure().toLocalDate(), date)) <= 1) {
                return segment;
            }
        }
        return null;
    }

    private static String stripZeros(String number) {
        String stripped = number.replaceFirst("^0+", "");
        return stripped.isEmpty() ? "0" : stripped;
    }
}
