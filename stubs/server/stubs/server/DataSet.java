// Stand-in for the airline's services: the small data set the stand-in server's handlers compute
// their answers from (airports, routes, currencies, remote settings).
package stubs.server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataSet {

    private DataSet() {
    }

    static final class Airport {
        final String code, name, cityCode, cityName, stateCode, stateName, countryCode, countryName, type;
        final double latitude, longitude;

        Airport(String code, String name, double latitude, double longitude, String cityCode, String cityName,
                String stateCode, String stateName, String countryCode, String countryName, String type) {
            this.code = code;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.stateCode = stateCode;
            this.stateName = stateName;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.type = type;
        }
    }

    static final List<Airport> AIRPORTS = Arrays.asList(
            new Airport("LHR", "Heathrow", 51.4700, -0.4543, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("LGW", "Gatwick", 51.1537, -0.1821, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("LCY", "London City", 51.5048, 0.0495, "LON", "London", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("EDI", "Edinburgh", 55.9500, -3.3725, "EDI", "Edinburgh", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("MAN", "Manchester", 53.3537, -2.2750, "MAN", "Manchester", null, null, "GB", "United Kingdom", "AIRPORT"),
            new Airport("JFK", "John F Kennedy", 40.6413, -73.7781, "NYC", "New York", "NY", "New York", "US", "United States", "AIRPORT"),
            new Airport("MIA", "Miami", 25.7959, -80.2870, "MIA", "Miami", "FL", "Florida", "US", "United States", "AIRPORT"),
            new Airport("CDG", "Charles de Gaulle", 49.0097, 2.5479, "PAR", "Paris", null, null, "FR", "France", "AIRPORT"),
            new Airport("MAD", "Barajas", 40.4983, -3.5676, "MAD", "Madrid", null, null, "ES", "Spain", "AIRPORT"),
            new Airport("DXB", "Dubai International", 25.2532, 55.3657, "DXB", "Dubai", null, null, "AE", "United Arab Emirates", "AIRPORT"),
            new Airport("HND", "Haneda", 35.5494, 139.7798, "TYO", "Tokyo", null, null, "JP", "Japan", "AIRPORT"),
            new Airport("XXX", "Closed airfield", 0, 0, "XXX", "Nowhere", null, null, "GB", "United Kingdom", "AIRPORT"));

    /** Routes flown, origin and destination; a location is served when a route touches it. */
    static final String[][] ROUTES = {
            {"LHR", "JFK"}, {"LHR", "MIA"}, {"LHR", "CDG"}, {"LHR", "MAD"}, {"LHR", "DXB"}, {"LHR", "HND"},
            {"LHR", "EDI"}, {"LHR", "MAN"}, {"LGW", "MAD"}, {"LGW", "EDI"}, {"LCY", "EDI"}, {"LCY", "CDG"},
    };

    /** Currencies the app prices in. */
    static final List<String> CURRENCIES = Arrays.asList("GBP", "EUR", "USD", "AED", "JPY", "KWD");

    /** Countries whose customers must accept the terms and conditions. */
    static final List<String> TERMS_ACCEPTANCE_COUNTRIES = Arrays.asList("FR", "ES");

    /** Web paths guarded by the bot manager. */
    static final List<String> PROTECTED_PATHS = Arrays.asList("/sc4/baflt-mavl/rs/v1/availabilities", "/grant");

    /** The newest app version, and the oldest that may still run. */
    static final String LATEST_APP_VERSION = "99.0.0";
    static final String MINIMUM_APP_VERSION = "1.0.0";

    /** Outage messages: text, and the start and end of its window in epoch milliseconds. */
    static final Object[][] OUTAGES = {
            {"Online check-in is unavailable while we improve our systems.", 1_700_000_000_000L, 1_700_010_000_000L},
            {"Some bookings made on the web may take a day to appear in the app.", 1_700_000_000_000L, 4_100_000_000_000L},
    };

    /** Remote switches with their values in this environment. */
    static final Map<String, Object> SWITCHES = new LinkedHashMap<>();

    static {
        SWITCHES.put("isAccountDeletionEnabled", true);
        SWITCHES.put("BOTManagerSecurity", false);
        SWITCHES.put("CashAndAvios", true);
        SWITCHES.put("LegalRouteRestrictionsEnabled", false);
        SWITCHES.put("LPPM", true);
        SWITCHES.put("MembershipBarcode", true);
        SWITCHES.put("NativeSelling", true);
        SWITCHES.put("NewBoardingPass", true);
        SWITCHES.put("NewUpcomingFlights", true);
        SWITCHES.put("OutageMessages", true);
        SWITCHES.put("PushNotifications", false);
        SWITCHES.put("RecentSearches", true);
        SWITCHES.put("RewardFlightsMonthsToShow", 12);
        SWITCHES.put("SaleBanner", false);
        SWITCHES.put("Timeline", true);
        SWITCHES.put("UniversalLogin", true);
        SWITCHES.put("WarningBanners", false);
    }
}
