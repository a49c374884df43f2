package unnamed;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;

/**
 * The reward flights location selector's host: told when a list entry is picked and when the
 * shown list's name changes.
 */
public interface LocationSelectorListener {

    /** An entry that opens its own list of cities was picked. */
    void onLocationSelected(RewardFlightsLocation selectedLocation);

    /** The list now shown is named name (for the title). */
    void onNameSelected(String name);

    /** A city was picked as the destination, which ends the selection. */
    void onLocationChosen(RewardFlightsLocation selectedLocation);
}
