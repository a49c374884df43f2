package unnamed;

import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.LegTimings;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The texts the flight status rows show for a leg, or for a flight from its first to its last leg.
 */
final class RtadRows {

    private RtadRows() {
    }

    static String route(FlightLeg leg) {
        return route(leg, leg);
    }

    static String route(FlightLeg from, FlightLeg to) {
        String origin = from != null && from.getCurrentOrigin() != null && from.getCurrentOrigin().getCity() != null
                ? from.getCurrentOrigin().getCity().getCityName() : "";
        String destination = to != null && to.getCurrentDestination() != null && to.getCurrentDestination().getCity() != null
                ? to.getCurrentDestination().getCity().getCityName() : "";
        return origin + " - " + destination;
    }

    static String times(FlightLeg leg) {
        return times(leg, leg);
    }

    static String times(FlightLeg from, FlightLeg to) {
        LegTimings departure = from == null ? null : from.getLegTimings();
        LegTimings arrival = to == null ? null : to.getLegTimings();
        String departs = departure == null ? "" : shown(departure.getDisplayDepartureTimeWithScheduled());
        String arrives = arrival == null ? "" : shown(arrival.getDisplayArrivalTimeWithScheduled());
        return departs + " to " + arrives;
    }

    /** A local event time as the app's other screens show a flight's ("19 Dec - 07:10"); other texts (no data) as they are. */
    private static String shown(String text) {
        if (text == null) {
            return "";
        }
        try {
            return DateTimeFormattingKt.formatDateTime(LocalDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME));
        } catch (DateTimeParseException e) {
            return text;
        }
    }
}
