package unnamed;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ba.mobile.R;
import com.ba.mobile.common.model.shared.Airport;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby airports page's state: the airports within range of the last accepted fix (nearest
 * first, at most the configured count), whether a fix is awaited, and a status, a string resource
 * id (0 once airports are found).
 */
public class AirportPickerViewModel extends ViewModel {

    private final MutableLiveData<List<Airport>> airports = new MutableLiveData<>();
    private final MutableLiveData<Integer> status = new MutableLiveData<>();
    private final MutableLiveData<Airport> selectedAirport = new MutableLiveData<>();
    private boolean searching;

    public MutableLiveData<List<Airport>> getAirports() {
        return airports;
    }

    public LiveData<Integer> getStatus() {
        return status;
    }

    public LiveData<Airport> getSelectedAirport() {
        return selectedAirport;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        if (searching) {
            status.setValue(R.string.nearby_airports_searching);
        }
    }

    /** Lists the airports near the last fix; without a fix that has not expired, nearby is unavailable. */
    public void refresh() {
        if (LocationUtils.isLocationExpired()) {
            airports.setValue(new ArrayList<>());
            status.setValue(R.string.nearby_airports_unavailable);
            return;
        }
        int maxMiles = ResourceStrings.getInteger(R.integer.nearby_airport_max_range_miles);
        List<Airport> nearby = new ArrayList<>();
        List<Float> miles = new ArrayList<>();
        for (Airport airport : AirportDatabase.getInstance().getAllAirports()) {
            Location place = new Location("gps");
            place.setLatitude(airport.getLatitude());
            place.setLongitude(airport.getLongitude());
            float distance = UnitConverter.metresToMiles(LocationUtils.distanceTo(place));
            if (distance <= maxMiles) {
                int index = 0;
                while (index < miles.size() && miles.get(index) <= distance) {
                    index++;
                }
                nearby.add(index, airport);
                miles.add(index, distance);
            }
        }
        int maxCount = ResourceStrings.getInteger(R.integer.nearby_airport_max_count);
        List<Airport> nearest = new ArrayList<>(nearby.subList(0, Math.min(maxCount, nearby.size())));
        airports.setValue(nearest);
        status.setValue(nearest.isEmpty() ? R.string.selection_search_bafclt_empty_list : 0);
    }

    /** Keeps the airport at that position of the list as the one picked. */
    public void selectAirport(int position) {
        List<Airport> listed = airports.getValue();
        if (listed != null && position >= 0 && position < listed.size()) {
            selectedAirport.setValue(listed.get(position));
        }
    }
}
