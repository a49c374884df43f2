package unnamed;

import com.ba.mobile.common.model.shared.Airport;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats a multi-airport search's airports for the availability loading page: their codes, joined.
 */
public class AvailabilityFormatter {

    public String formatLocations(List<Airport> airports) {
        List<String> codes = new ArrayList<>();
        for (Airport airport : airports) {
            codes.add(airport.getAirportCode());
        }
        return String.join(" / ", codes);
    }
}
