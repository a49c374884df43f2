package unnamed;

import com.ba.mobile.connect.xml.TopDestinations;
import com.ba.mobile.connect.xml.sub.Destination;

import java.util.ArrayList;
import java.util.List;

/**
 * The city codes of the cached top destinations, which the lowest price per year search uses to
 * filter its results for London departures. Empty when nothing is cached.
 */
public final class TopDestinationCodes {

    private TopDestinationCodes() {
    }

    public static List<String> getTopDestinationCodes() {
        List<String> codes = new ArrayList<>();
        TopDestinations destinations = ConfigCache.getTopDestinations();
        if (destinations != null) {
            for (Destination destination : destinations.getDestinations()) {
                if (destination.getCityCode() != null) {
                    codes.add(destination.getCityCode());
                }
            }
        }
        return codes;
    }
}
