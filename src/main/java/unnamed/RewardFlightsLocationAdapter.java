/*
 * getView reuses or inflates a row and sets the location's display name. It enables the row unless
 * this is the city level and the city has no availability. Clicks go back to the selector
 * activity: non-city levels call showSelector with this level's type and the location, and city
 * rows call onLocationChosen after checking availability again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;
import com.ba.mobile.enums.RewardFlightSelectorEnum;

import java.util.HashMap;
import java.util.List;

/**
 * The rows of one level of the reward flights location selector (regions, countries or cities),
 * one name each. Tapping a region or country opens the next level down; tapping a city that has
 * availability chooses it.
 */
public class RewardFlightsLocationAdapter extends BaseAdapter {

    private final Context context;
    private final RewardFlightSelectorEnum selectorType;
    private final List<RewardFlightsLocation> locations;
    /**
     * Keyed by location code, with an inner map of journeys for each; it may be null, in which
     * case no city counts as available.
     */
    private final HashMap<String, HashMap<String, JourneyAvailability>> journeyAvailabilityMap;
    private final RewardFlightsLocationSelectorActivity selector;

    public RewardFlightsLocationAdapter(Context context, RewardFlightSelectorEnum selectorType,
            List<RewardFlightsLocation> locations,
            HashMap<String, HashMap<String, JourneyAvailability>> journeyAvailabilityMap,
            RewardFlightsLocationSelectorActivity selector) {
        this.context = context;
        this.selectorType = selectorType;
        this.locations = locations;
        this.journeyAvailabilityMap = journeyAvailabilityMap;
        this.selector = selector;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public RewardFlightsLocation getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a location if the list changes.
        return position;
    }

    /** A city has availability when its journeys (by city code) have any available date. */
    private boolean isAvailable(RewardFlightsLocation location) {
        // A null map and a missing entry for the code both make the city unavailable.
        HashMap<String, JourneyAvailability> journeys =
                journeyAvailabilityMap == null ? null : journeyAvailabilityMap.get(location.getCode());
        return journeys != null && RewardFlightUtils.hasAvailability(journeys);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listener until the one below replaces it, so every call
        // must set the listener again.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.reward_flight_location_selector_list_row, parent, false);
        RewardFlightsLocation location = getItem(position);
        TextView name = row.findViewById(R.id.locationName);
        name.setText(location.getDisplayName());
        // Only city rows depend on availability; region and country rows are enabled whatever the
        // map holds.
        boolean enabled = selectorType != RewardFlightSelectorEnum.CITY || isAvailable(location);
        row.setEnabled(enabled);
        name.setEnabled(enabled);
        row.setOnClickListener(v -> {
            if (selectorType == RewardFlightSelectorEnum.CITY) {
                // The click checks availability again rather than relying on the row's enabled
                // state.
                if (isAvailable(location)) {
                    selector.onLocationChosen(location);
                }
            } else {
                selector.showSelector(selectorType, location);
            }
        });
        return row;
    }
}
