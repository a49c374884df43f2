package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.common.model.shared.Airport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The flight selling reference data of the bundled ba_atlas.db, held in memory once
 * AtlasDatabaseHelper has loaded it: the locations that can be booked (flight_selling_locations),
 * the states of each billing country (states) and the currencies that prices can be quoted in
 * (currencies). Each loader replaces what an earlier load held.
 */
public final class FlightSellingData {

    private static volatile ArrayList<Airport> sellingAirports = new ArrayList<>();
    private static volatile Map<String, List<CityEntry>> statesByCountry = new HashMap<>();
    private static volatile Set<String> currencyCodes = new HashSet<>();

    private FlightSellingData() {
    }

    /** Loads the bookable locations, sorted as Airport sorts. */
    public static void loadFirst(SQLiteDatabase db) {
        ArrayList<Airport> airports = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select city_name, country_name, airport_code, airport_name, list_order, country_code from flight_selling_locations", new String[]{})) {
            while (cursor.moveToNext()) {
                airports.add(new Airport(cursor.getString(0), null, cursor.getString(1), cursor.getString(5), cursor.getString(3), cursor.getString(2)));
            }
        }
        Collections.sort(airports);
        sellingAirports = airports;
    }

    /** Loads the states (or provinces) of each country, by country code. */
    public static void loadSecond(SQLiteDatabase db) {
        Map<String, List<CityEntry>> states = new HashMap<>();
        try (Cursor cursor = db.rawQuery("select state_code, state_name, country_code from states", new String[]{})) {
            while (cursor.moveToNext()) {
                CityEntry state = new CityEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                List<CityEntry> countryStates = states.get(state.getCountry());
                if (countryStates == null) {
                    countryStates = new ArrayList<>();
                    states.put(state.getCountry(), countryStates);
                }
                countryStates.add(state);
            }
        }
        for (List<CityEntry> countryStates : states.values()) {
            Collections.sort(countryStates, CityEntry.NAME_COMPARATOR);
        }
        statesByCountry = states;
    }

    /** Loads the currency codes that prices can be quoted in. */
    public static void loadThird(SQLiteDatabase db) {
        Set<String> codes = new HashSet<>();
        try (Cursor cursor = db.rawQuery("select currency_code from currencies", new String[]{})) {
            while (cursor.moveToNext()) {
                codes.add(cursor.getString(0));
            }
        }
        currencyCodes = codes;
    }

    public static ArrayList<Airport> getSellingAirports() {
        return new ArrayList<>(sellingAirports);
    }

    /** The states of the given country, sorted by name; empty for a country without states. */
    public static List<CityEntry> getStates(String countryCode) {
        List<CityEntry> states = statesByCountry.get(countryCode);
        return states == null ? new ArrayList<>() : new ArrayList<>(states);
    }

    public static boolean isKnownCurrency(String currencyCode) {
        return currencyCode != null && currencyCodes.contains(currencyCode);
    }
}
