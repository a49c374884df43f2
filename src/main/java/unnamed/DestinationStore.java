package unnamed;

import java.util.ArrayList;
import java.util.List;

import unnamed.LowestPriceTopDestinationsViewModel.State.Destination;

/**
 * The lowest-price destinations that the first-generation home screen lists (the top destinations'
 * cheapest fares from the chosen departure city), and whether their download is running.
 */
public final class DestinationStore {

    private static final DestinationStore INSTANCE = new DestinationStore();

    private List<Destination> destinations = new ArrayList<>();
    private boolean loading;

    public static DestinationStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<Destination> getDestinations() {
        return destinations;
    }

    public synchronized void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }
}
