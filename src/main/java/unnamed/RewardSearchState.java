/*
 * Process-wide search state for reward flights, reached through a static instance. setLocations
 * flattens a region → country → city tree into three name-sorted lists, and the lookup methods
 * search those lists. Month text sets the start and end dates, which fall back to a lazily
 * computed default date. Departure and return day offsets are measured from that default.
 * setFlightDatesDetails builds its availability map from the cities, so setLocations should come
 * first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ba.mobile.connect.json.rewardflight.AvailableFlightDatesDetails;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RewardSearchState {

    /**
     * Created eagerly. clearInstance can null it, and getInstance then builds a fresh one.
     */
    public static RewardSearchState instance = new RewardSearchState();

    public List<RewardFlightsLocation> regions;
    public List<RewardFlightsLocation> countries;
    public List<RewardFlightsLocation> cities;
    public List<DailyAvailability> departureDays;
    public List<DailyAvailability> returnDays;
    public RewardFlightsLocations locations;
    public RewardFlightsLocation selectedLocation;
    public DailyAvailability departureAvailability;
    public DailyAvailability returnAvailability;
    public int departureOffset;
    public int returnOffset;
    public Date startDate;
    public Date endDate;
    public Date defaultDate;
    public AvailableFlightDatesDetails flightDatesDetails;
    public HashMap<String, HashMap<String, JourneyAvailability>> journeyAvailabilityMap;

    /**
     * The return offset starts at 1 and the departure offset at 0, so the return begins one day
     * after the departure.
     */
    public RewardSearchState() {
        this.regions = new ArrayList<>();
        this.countries = new ArrayList<>();
        this.cities = new ArrayList<>();
        this.departureOffset = 0;
        this.returnOffset = 1;
        this.startDate = null;
        this.endDate = null;
        this.defaultDate = null;
    }

    public static void clearInstance() {
        instance = null;
    }

    public static RewardSearchState getInstance() {
        if (instance == null) {
            instance = new RewardSearchState();
        }

        return instance;
    }

    /**
     * Works on the static instance directly. It clears the selection, the availability, the day
     * lists, the default date, the journey map and the flight details, and sets the offsets back
     * to 0 and 1. The location lists and the start and end dates are kept.
     */
    public static void resetSearch() {
        RewardSearchState searchState = instance;
        searchState.selectedLocation = null;
        searchState.departureAvailability = null;
        searchState.returnAvailability = null;
        searchState.departureDays = null;
        searchState.returnDays = null;
        searchState.resetOffsets();
        searchState.defaultDate = null;
        searchState.journeyAvailabilityMap = null;
        searchState.flightDatesDetails = null;
    }

    /**
     * Text equal to the "anytime" or "one way" resource string, ignoring case, makes the start
     * date the default date. Any other text must match "MMM yyyy" in the resolved locale, or
     * YearMonth.parse throws.
     */
    public void setStartMonth(Context context, String monthText) {
        final String ANYTIME = context.getString(StringIds.rewards_anytime);
        final String ONE_WAY = context.getString(StringIds.one_way_trip);
        if (monthText.equalsIgnoreCase(ANYTIME) || monthText.equalsIgnoreCase(ONE_WAY)) {
            this.startDate = getDefaultDate();
        } else {
            YearMonth yearMonth = YearMonth.parse(monthText, DateTimeFormatter.ofPattern("MMM yyyy", LocaleResolver.resolveLocale()));
            // YearMonth counts months from 1 but Calendar counts from 0, so month value 3 becomes
            // index 2.
            this.startDate = buildDate(yearMonth.getYear(), yearMonth.getMonthValue() - 1);
        }
    }

    public void setLocations(RewardFlightsLocations locations) {
        // Cleared first so that repeated calls do not pile up entries. A null argument leaves all
        // three lists empty.
        regions.clear();
        countries.clear();
        cities.clear();

        this.locations = locations;
        if (locations != null) {
            for (RewardFlightsLocation region : locations.getLocation()) {
                regions.add(region);
                for (RewardFlightsLocation country : region.getLocations()) {
                    countries.add(country);
                    for (RewardFlightsLocation city : country.getLocations()) {
                        // Each city's display name becomes its own name, a comma, then its
                        // country's name, for example "Paris, France".
                        city.setDisplayName(city.getName() + ", " + country.getName());
                        cities.add(city);
                    }
                }
            }

            // Each list is sorted on its own by location name using String.compareTo, which is
            // case-sensitive.
            Collections.sort(regions, new LocationComparator());
            Collections.sort(countries, new LocationComparator());
            Collections.sort(cities, new LocationComparator());
        }
    }

    /**
     * Orders locations by name. When either location is null the pair counts as equal.
     */
    public class LocationComparator implements Comparator<RewardFlightsLocation> {
        @Override
        public int compare(RewardFlightsLocation rewardFlightsLocation1, RewardFlightsLocation rewardFlightsLocation2) {
            if (rewardFlightsLocation1 != null && rewardFlightsLocation2 != null) {
                return rewardFlightsLocation1.getName().compareTo(rewardFlightsLocation2.getName());
            }
            return 0;
        }

    }

    public void setAvailability(boolean departure, DailyAvailability availability) {
        if (departure) {
            departureAvailability = availability;
        } else {
            returnAvailability = availability;
        }
    }

    public void setOffset(boolean isReturn, int offset) {
        if (isReturn) {
            returnOffset = offset;
        } else {
            departureOffset = offset;
        }
    }

    public void setSelectedLocation(RewardFlightsLocation location) {
        selectedLocation = location;
    }

    /**
     * Starts from the stored offset for the requested leg. With recalculate set, it instead uses
     * DateTimeUtils.daysBetween between the end date or start date and the default date. A return
     * offset is then raised to one past the departure offset whenever it is not greater. For
     * example, with departure 4, a return of 2 or 4 becomes 5, while 7 stays 7.
     */
    public int calculateOffset(boolean recalculate, boolean isReturn) {
        // The stored offset is read from the static instance, but the departure offset in the
        // clamp below is read from this object.
        RewardSearchState searchState = getInstance();
        int offset = searchState.getOffset(isReturn);
        if(recalculate) {
            Date date = isReturn ? getEndDate() : getStartDate();
            offset = DateTimeUtils.daysBetween(date, getDefaultDate());
        }

        // The return offset must stay at least one day after the departure offset
        if (isReturn && offset <= getOffset(false)) {
            offset = getOffset(false) + 1;
        }
        return offset;
    }

    public AvailableFlightDatesDetails getFlightDatesDetails() {
        return flightDatesDetails;
    }

    public List<RewardFlightsLocation> getCities() {
        return cities;
    }

    public List<RewardFlightsLocation> getCountries() {
        return countries;
    }

    public List<DailyAvailability> getDepartureDays() {
        return departureDays;
    }

    public HashMap<String, HashMap<String, JourneyAvailability>> getJourneyAvailabilityMap() {
        return journeyAvailabilityMap;
    }

    public RewardFlightsLocation findLocation(RewardFlightsLocation location) {
        if (location != null) {
            return findLocationByType(location.getCode(), location.getType());
        } else {
            return null;
        }
    }

    /**
     * An empty code or a null type gives null. Otherwise the list for that type is scanned and the
     * first location whose code matches exactly is returned.
     */
    public RewardFlightsLocation findLocationByType(String locationCode, RewardFlightsLocationType type) {
        if (!TextUtils.isEmpty(locationCode) && type != null) {
            List<RewardFlightsLocation> list = new ArrayList<>();

            switch (type) {
                case COUNTRY:
                    list = countries;
                    break;
                case CITY:
                    list = cities;
                    break;
                case REGION:
                    list = regions;
                    break;
                // Any other type leaves the new empty list in place, so the scan finds nothing and
                // null is returned.
                default:
                    break;
            }

            for (RewardFlightsLocation rewardFlightsLocation : list) {
                if (locationCode.equals(rewardFlightsLocation.getCode())) {
                    return rewardFlightsLocation;
                }
            }
        }

        return null;
    }

    public List<DailyAvailability> getReturnDays() {
        return returnDays;
    }

    public List<RewardFlightsLocation> getRegions() {
        return regions;
    }

    /**
     * Falls back to the defaultDate field itself, not getDefaultDate, so this returns null until
     * something has set the default.
     */
    public Date getEndDate() {
        return endDate != null ? endDate : defaultDate;
    }

    public Date getStartDate() {
        return startDate != null ? startDate : defaultDate;
    }

    public RewardFlightsLocations getLocations() {
        return locations;
    }

    /**
     * Computed on first call from DateTimeUtils.utcStartOfDayCalendar and cached until resetSearch
     * or setFlightDatesDetails replaces it.
     */
    public Date getDefaultDate() {
        if (defaultDate == null) {
            defaultDate = DateTimeUtils.utcStartOfDayCalendar().getTime();
        }
        return defaultDate;
    }

    public DailyAvailability getAvailability(boolean departure) {
        return departure ? departureAvailability : returnAvailability;
    }

    public int getOffset(boolean isReturn) {
        return isReturn ? returnOffset : departureOffset;
    }

    public RewardFlightsLocation getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * Gives a date in the given year and zero-based month. The current month keeps today's day,
     * and any other month gets day 1.
     */
    public Date buildDate(int year, int month) {
        Date currentDate = getDefaultDate();
        Calendar calendar = DateTimeUtils.utcStartOfDayCalendar();
        calendar.setTime(currentDate);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 before the year and month change so the month check below sees the
        // intended month. Otherwise a day of 31 combined with a month of 30 days would roll over
        // into the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month); // zero-based month

        // if this is the current month, keep the date as now, else, set the date to 1st of the month
        if (!DateTimeUtils.isSameMonth(calendar)) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        }

        return calendar.getTime();
    }

    /**
     * The availability for both legs is cleared as well, because those selections go with the old
     * offsets.
     */
    public void resetOffsets() {
        departureOffset = 0;
        returnOffset = 1;
        returnAvailability = null;
        departureAvailability = null;
    }

    public void setFlightDatesDetails(AvailableFlightDatesDetails flightDatesDetails) {
        this.flightDatesDetails = flightDatesDetails;
        // The map is built from the static instance's cities, not from this object's fields, and
        // the default date is reset to the current calendar time.
        this.journeyAvailabilityMap = RewardFlightsHelper.mapAvailabilityByLocation(getInstance().getCities());
        this.defaultDate = DateTimeUtils.utcStartOfDayCalendar().getTime();
    }

    public void setDepartureDays(List<DailyAvailability> departureDays) {
        this.departureDays = departureDays;
    }

    public void setReturnDays(List<DailyAvailability> returnDays) {
        this.returnDays = returnDays;
    }

    /**
     * Text equal to the "anytime" or "one way" resource string, ignoring case, copies the start
     * date. Other text is parsed as "MMM yyyy", the same as for the start month.
     */
    public void setEndMonth(Context context, String monthText) {
        final String ANYTIME = context.getString(StringIds.rewards_anytime);
        final String ONE_WAY = context.getString(StringIds.one_way_trip);
        if (monthText.equalsIgnoreCase(ANYTIME) || monthText.equalsIgnoreCase(ONE_WAY)) {
            endDate = startDate;
        } else {
            YearMonth yearMonth = YearMonth.parse(monthText, DateTimeFormatter.ofPattern("MMM yyyy", LocaleResolver.resolveLocale()));
            endDate = buildDate(yearMonth.getYear(), yearMonth.getMonthValue() - 1);
        }

        // If the end falls on the same day as the start, it moves one day later, so a trip always
        // spans at least one day.
        if (DateTimeUtils.isSameDay(endDate, startDate)) {
            endDate = DateTimeUtils.addDays(endDate, 1);
        }
    }
}
