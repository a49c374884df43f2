package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;

/**
 * Fills the reward flight search's locations ahead of the reward flights page, from the stored
 * answer of the locations service when there is one (the page itself asks the service otherwise).
 */
public final class RewardFlightsLoader {

    private RewardFlightsLoader() {
    }

    /** Starts from a fresh reward search, so no earlier search's locations stay. */
    public static void prepare() {
        RewardSearchState.clearInstance();
    }

    public static void loadLocations() {
        RewardFlightsLocations locations = (RewardFlightsLocations) RewardFlightsHelper.loadCachedObject(
                RewardFlightsLocations.class, ServerServiceEnum.REWARD_FLIGHTS_LOCATIONS);
        if (locations != null) {
            RewardSearchState.getInstance().setLocations(locations);
        }
    }
}
