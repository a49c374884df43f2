package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.data.Settings;

/**
 * The user's own choices that the screens start from. The preferred airport is the one the user
 * last searched flights from, as the flight search's settings keep it.
 */
public final class UserPreferences {

    private static final UserPreferences INSTANCE = new UserPreferences();

    private UserPreferences() {
    }

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    /** The code of the last departure airport of a flight search; null before the first search. */
    public String getPreferredAirportCode() {
        String code = new Settings(BritishAirwaysApplication.getInstance())
                .getItem(Settings.PREFERENCES_BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT_KEY, "");
        return code == null || code.isEmpty() ? null : code;
    }
}
