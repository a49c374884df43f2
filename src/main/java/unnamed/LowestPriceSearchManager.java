package unnamed;

import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.enums.CabinTypeLegacy;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.lowestprice.domain.model.TripType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lowest-price search shared by the lowest-price screens: the departure and arrival cities
 * (the origin and destination of LowestPriceSearch), the current filter, and the yearly fares
 * fetched for each departure city and filter. The Kotlin screens name it LowestPriceManager.
 */
public class LowestPriceSearchManager extends LowestPriceSearch {

    /** Fares older than this are fetched again. */
    private static final long FARES_MAX_AGE_MILLIS = 60 * 60 * 1000L;

    private static final String DEPARTURE_CITY_CODE = "LOWEST_PRICE_DEPARTURE_CITY_CODE";
    private static final String DEPARTURE_CITY_NAME = "LOWEST_PRICE_DEPARTURE_CITY_NAME";

    private static final LowestPriceSearchManager INSTANCE = new LowestPriceSearchManager();

    private LowestPriceFilterData currentLowestPriceFilterSelection =
            new LowestPriceFilterData(LowestPriceRegionCodeEnum.TOP_DESTINATIONS, CabinTypeLegacy.ECONOMY, true, "7");
    private final Map<String, List<LowestPriceFare>> fares = new HashMap<>();
    private final Map<String, Long> fareTimes = new HashMap<>();
    private int destinationIndex;
    private boolean includingFees = true;

    public static LowestPriceSearchManager getInstance() {
        return INSTANCE;
    }

    private static String fareKey(String cityCode, String regionCode, String cabin, TripType tripType, String nights, boolean perMonth) {
        return cityCode + "|" + regionCode + "|" + cabin + "|" + tripType + "|" + nights + "|" + perMonth;
    }

    /**
     * True when the fares for this city and filter must be fetched: none are stored, or they are
     * older than an hour. False when the stored fares can be shown as they are.
     */
    public static boolean isCacheValid(String cityCode, String regionCode, String cabin, TripType tripType, String nights) {
        Long time = INSTANCE.fareTimes.get(fareKey(cityCode, regionCode, cabin, tripType, nights, false));
        return time == null || System.currentTimeMillis() - time > FARES_MAX_AGE_MILLIS;
    }

    /** Stores fares under the current departure city and the given filter. */
    public void storeFares(List<LowestPriceFare> fareList, String regionCode, String cabin, TripType tripType, String nights, boolean perMonth) {
        String key = fareKey(getDepartureCityCode(), regionCode, cabin, tripType, nights, perMonth);
        fares.put(key, fareList == null ? new ArrayList<>() : new ArrayList<>(fareList));
        fareTimes.put(key, System.currentTimeMillis());
    }

    /** The stored fares for this city and filter, or null when none are stored. */
    public List<LowestPriceFare> getFares(String cityCode, String regionCode, String cabin, TripType tripType, String nights, boolean perMonth) {
        List<LowestPriceFare> stored = fares.get(fareKey(cityCode, regionCode, cabin, tripType, nights, perMonth));
        return stored == null ? null : new ArrayList<>(stored);
    }

    /** Drops every stored fare, so the next look fetches again. */
    public void resetResults() {
        fares.clear();
        fareTimes.clear();
    }

    public LowestPriceFilterData getFilterData() {
        return currentLowestPriceFilterSelection;
    }

    public void saveFilter(LowestPriceFilterData filterData) {
        setCurrentLowestPriceFilterSelection(filterData);
    }

    public LowestPriceFilterData getCurrentLowestPriceFilterSelection() {
        return currentLowestPriceFilterSelection;
    }

    public void setCurrentLowestPriceFilterSelection(LowestPriceFilterData filterData) {
        if (filterData != null) {
            this.currentLowestPriceFilterSelection = filterData;
        }
    }

    /** The departure city is kept in the app's preferences, as LowestPriceDataHelper keeps it. */
    public void setDepartureAirport(Airport airport) {
        setOrigin(airport.getCityCode(), airport.getCityName());
        AppPreferences.INSTANCE.putString(DEPARTURE_CITY_CODE, airport.getCityCode());
        AppPreferences.INSTANCE.putString(DEPARTURE_CITY_NAME, airport.getCityName());
    }

    /** The chosen departure city; London until one is chosen. */
    public String getDepartureCityCode() {
        return getOriginCityCode() != null ? getOriginCityCode() : AppPreferences.INSTANCE.getString(DEPARTURE_CITY_CODE, "LON");
    }

    public String getDepartureCityName() {
        return getOriginCityCode() != null ? getFromValue() : AppPreferences.INSTANCE.getString(DEPARTURE_CITY_NAME, "London");
    }

    public String getArrivalCityCode() {
        return getDestinationCityCode();
    }

    public String getArrivalCityName() {
        return getDestinationCityName();
    }

    /** Opens the per-month prices for this destination, the index-th row of the yearly list. */
    public void setDestination(String cityCode, String cityName, int index) {
        setDestinationCityCode(cityCode);
        setDestinationCityName(cityName);
        this.destinationIndex = index;
    }

    public int getDestinationIndex() {
        return destinationIndex;
    }

    /** The route, as the filter screen shows it: the arrival city's name. */
    public String getRouteName() {
        return getDestinationCityName();
    }

    /** The per-month screen's title: departure and arrival city. */
    public String getTitle() {
        return getDepartureCityName() + " - " + getArrivalCityName();
    }

    public boolean isIncludingFees() {
        return includingFees;
    }

    public void setIncludingFees(boolean includingFees) {
        this.includingFees = includingFees;
    }
}
