package unnamed;

import com.ba.mobile.nativecheckin.model.local.LocalFlight;

import java.util.List;

/**
 * The check-in summary row that holds every flight of the journey.
 */
public class FlightListItem implements SummaryItem {

    private final List<LocalFlight> flights;

    public FlightListItem(List<LocalFlight> flights) {
        this.flights = flights;
    }

    public List<LocalFlight> getFlights() {
        return flights;
    }
}
