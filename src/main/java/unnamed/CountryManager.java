package unnamed;

import com.ba.mobile.common.model.shared.Airport;

import java.util.List;
import java.util.Locale;

/**
 * The names of the billing countries and their states (or provinces), from the flight selling
 * data file: a state is shown by name and sent by code.
 */
public final class CountryManager {

    private static final CountryManager INSTANCE = new CountryManager();

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    /** The states of the given country, sorted by name; empty for a country without states. */
    public List<CityEntry> getStates(String countryCode) {
        return AirportDatabase.getInstance().getStatesForCountryCode(countryCode);
    }

    /** The state of the booking's billing country with that name, or null. */
    public CityEntry getStateByName(String name) {
        for (CityEntry state : getStates(AirportFilter.getInstance().getCountryOfIssue())) {
            if (state.getName().equalsIgnoreCase(name)) {
                return state;
            }
        }
        return null;
    }

    /** The name of the booking's billing country's state with that code; the code if none has it. */
    public String getStateName(String code) {
        for (CityEntry state : getStates(AirportFilter.getInstance().getCountryOfIssue())) {
            if (state.getCode().equalsIgnoreCase(code)) {
                return state.getName();
            }
        }
        return code;
    }

    /** The code of the booking's billing country's state with that name; the name if none has it. */
    public String getStateCode(String name) {
        CityEntry state = getStateByName(name);
        return state == null ? name : state.getCode();
    }

    /** The name the selling locations give the country with that code, else its English name. */
    public String getCountryName(String countryCode) {
        for (Airport airport : FlightSellingData.getSellingAirports()) {
            if (countryCode.equalsIgnoreCase(airport.getCountryCode()) && airport.getCountry() != null) {
                return airport.getCountry();
            }
        }
        return new Locale("", countryCode).getDisplayCountry(Locale.UK);
    }
}
