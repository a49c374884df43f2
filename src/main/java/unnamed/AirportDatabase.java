package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.shared.Airport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The airports in memory (BaAirportsSqliteDb to most callers): AtlasDatabaseHelper loads them
 * from the bundled ba_atlas.db at start, and the routes download replaces them through
 * setAirports. Every lookup is by airport code unless its name says otherwise, and answers null
 * when nothing matches.
 */
public final class AirportDatabase implements AirportRepository, AirportLookup {

    private static final AirportDatabase INSTANCE = new AirportDatabase();

    private volatile ArrayList<Airport> airports = new ArrayList<>();

    private AirportDatabase() {
    }

    public static AirportDatabase getInstance() {
        return INSTANCE;
    }

    /** Replaces the airports with the locations of the atlas database (with their country codes), sorted as Airport sorts. */
    public void load(SQLiteDatabase db) {
        ArrayList<Airport> loaded = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select cityname, countryname, airportcode, airportname, countrycode from getflifolocations_vw", new String[]{})) {
            while (cursor.moveToNext()) {
                loaded.add(new Airport(cursor.getString(0), null, cursor.getString(1), cursor.getString(4), cursor.getString(3), cursor.getString(2)));
            }
        }
        Collections.sort(loaded);
        airports = loaded;
    }

    @Override
    public void setAirports(List<Airport> airports) {
        this.airports = airports == null ? new ArrayList<>() : new ArrayList<>(airports);
    }

    /** The locations that can be booked, in the order the atlas database lists them. */
    @Override
    public ArrayList<Airport> getRecentAirports() {
        return FlightSellingData.getSellingAirports();
    }

    /** The bookable locations under the name the booking screens read them by. */
    public ArrayList<Airport> getBookFlightsAirports() {
        return getRecentAirports();
    }

    /** The cities that the lowest-price calendar's picker lists: the bookable locations. */
    public ArrayList<Airport> getLppyCities() {
        return getRecentAirports();
    }

    /** The flight information locations: every airport the atlas database or the routes hold. */
    public ArrayList<Airport> getRtadAirports() {
        return getAllAirports();
    }

    @Override
    public ArrayList<Airport> getAllAirports() {
        return new ArrayList<>(airports);
    }

    @Override
    public ArrayList<Airport> getCachedAirports() {
        return airports;
    }

    /** The code of the airport whose name or city is the given name, ignoring case. */
    @Nullable
    @Override
    public String findAirportCode(String airportName) {
        if (airportName == null) {
            return null;
        }
        for (Airport airport : airports) {
            if (airportName.equalsIgnoreCase(airport.getName()) || airportName.equalsIgnoreCase(airport.getCityName())) {
                return airport.getAirportCode();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public Airport findAirport(String iataCode) {
        if (iataCode == null) {
            return null;
        }
        for (Airport airport : airports) {
            if (iataCode.equals(airport.getAirportCode())) {
                return airport;
            }
        }
        return null;
    }

    /** AirportLookup's lookup (the weather screens'): answers at once, without suspending. */
    @Nullable
    @Override
    public Object findAirport(String locationCode, Continuation<? super Airport> continuation) {
        return findAirport(locationCode);
    }

    /** The city code of the airport with the given code. */
    @Override
    public String lookupName(String airportCode) {
        Airport airport = findAirport(airportCode);
        return airport == null ? null : airport.getCityCode();
    }

    @Nullable
    public Airport getAirport(String airportCode) {
        return findAirport(airportCode);
    }

    @Nullable
    public Airport getAirportByCode(String airportCode) {
        return findAirport(airportCode);
    }

    @Nullable
    public Airport getAirportDetailsByCode(String airportCode) {
        return findAirport(airportCode);
    }

    @Nullable
    public String getAirportName(String airportCode) {
        Airport airport = findAirport(airportCode);
        return airport == null ? null : airport.getName();
    }

    @Nullable
    public String getAirportNameByCode(String airportCode) {
        return getAirportName(airportCode);
    }

    @Nullable
    public String getCityNameForAirport(String airportCode) {
        Airport airport = findAirport(airportCode);
        return airport == null ? null : airport.getCityName();
    }

    @Nullable
    public String getCityNameForCityCode(String cityCode) {
        if (cityCode == null) {
            return null;
        }
        for (Airport airport : airports) {
            if (cityCode.equals(airport.getCityCode())) {
                return airport.getCityName();
            }
        }
        return null;
    }

    /** The states of the billing country with the given code, sorted by name. */
    public List<CityEntry> getStatesForCountryCode(String countryCode) {
        return FlightSellingData.getStates(countryCode);
    }

    /** The given currency code when prices can be quoted in it, otherwise null. */
    @Nullable
    public String findCurrencyCode(String currencyCode) {
        return FlightSellingData.isKnownCurrency(currencyCode) ? currencyCode : null;
    }
}
