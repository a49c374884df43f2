package unnamed;

import com.ba.mobile.nativecheckin.model.local.LocalFlight;

import java.util.List;

/**
 * The check-in summary row that holds every flight of the journey, opened and closed by the user.
 */
public class FlightListItem implements SummaryItem {

    private final List<LocalFlight> flights;
    private boolean expanded;

    public FlightListItem(List<LocalFlight> flights) {
        this.flights = flights;
    }

    public List<LocalFlight> getFlights() {
        return flights;
    }

    /** Whether the summary shows the flights under this row or only the row. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
