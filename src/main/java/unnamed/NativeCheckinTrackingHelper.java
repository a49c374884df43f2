package unnamed;

import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;

import java.util.List;

/**
 * The native check-in summary's analytics values: the passenger split and the route of a journey.
 */
public class NativeCheckinTrackingHelper {

    /**
     * Adults, children, infants and young adults counted in that order and written one after the
     * other, as the booking screens write their passenger breakdown (two adults with an infant
     * give "2010"). An infant travels on an adult's seat, so it is counted from hasInfant.
     */
    public String getPaxSplit(List<LocalTraveler> travelers) {
        int adults = 0, children = 0, infants = 0, youngAdults = 0;
        for (LocalTraveler traveler : travelers) {
            String type = traveler.getPassengerTypeCode();
            if ("CHD".equals(type)) {
                children++;
            } else if ("YTH".equals(type)) {
                youngAdults++;
            } else {
                adults++;
            }
            if (traveler.hasInfant()) {
                infants++;
            }
        }
        return "" + adults + children + infants + youngAdults;
    }

    /**
     * The first flight's departure city, then each flight's arrival city, joined by "-"
     * (London-Madrid-Lima for one connection).
     */
    public String getRoute(List<LocalFlight> flights) {
        StringBuilder route = new StringBuilder();
        for (LocalFlight flight : flights) {
            if (route.length() == 0 && flight.getDeparture() != null) {
                route.append(flight.getDeparture().getCityName());
            }
            if (flight.getArrival() != null) {
                route.append('-').append(flight.getArrival().getCityName());
            }
        }
        return route.toString();
    }
}
