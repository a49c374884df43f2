/*
 * Helpers for the reward flight search that combine per-location JourneyAvailability maps with the
 * plan held in RewardFlightPlanStorage and RewardSearchState. An availability check takes the
 * first cabin's daily availability for the OUTBOUND or INBOUND leg. It then asks whether any day
 * inside the preferred range from getPreferredJourneyDate is marked available. filterLocations
 * uses these checks to keep destinations, other than the origin, that have availability. Other
 * helpers count available days, sort by name and build the search title. Several methods catch any
 * exception, log it through ErrorLogger and return a fallback value.
 */
package unnamed;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;
import com.ba.mobile.enums.MonthEnum;
import com.ba.mobile.enums.RewardFlightSelectorEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardFlightUtils {

    public static boolean hasAvailability(HashMap<String, JourneyAvailability> journeyAvailability) {
        try {
            // A return journey needs both legs present as keys, but one leg with availability is
            // enough; a one-way journey checks OUTBOUND only. A null map or a missing leg throws
            // inside the helpers and ends as false after logging.
            if (RewardFlightPlanStorage.isReturnJourney()) {
                return journeyAvailability.containsKey("OUTBOUND") && journeyAvailability.containsKey("INBOUND") && (isOutboundAvailable(journeyAvailability) || isInboundAvailable(journeyAvailability));
            } else {
                return isOutboundAvailable(journeyAvailability);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * Converts a preferred-date string into one bound of a range: min true gives the lower bound,
     * false the upper. The "anytime" string maps to dates stored in RewardSearchState. Any other
     * string yields its month id through MonthEnum.getMonthId and its year from the second
     * space-separated token. A string with no space, or a non-numeric year, throws and yields null
     * after logging.
     */
    public static Date getPreferredJourneyDate(String preferredDate, boolean min) {
        try {
            if (preferredDate.equalsIgnoreCase(ResourceUtils.getString(StringResources.rewards_anytime))) {
                if (min) {
                    // When the selection is "anytime", the lower bound is the first preferred
                    // journey's start date, whichever leg is asked about.
                    return RewardSearchState.getInstance().getFlightDatesDetails().getPreferredJourney().get(0).getStartDate();
                }
                if (!RewardFlightPlanStorage.isReturnJourney()) {
                    return RewardSearchState.getInstance().getFlightDatesDetails().getPreferredJourney().get(0).getEndDate();
                }
                // For a return journey the upper bound comes from the inbound selection. It is the
                // second preferred journey's end date when inbound is also "anytime", and
                // otherwise the date buildDate gives for the inbound month and year.
                if (RewardFlightPlanStorage.getInboundDateString().equalsIgnoreCase(ResourceUtils.getString(StringResources.rewards_anytime))) {
                    return RewardSearchState.getInstance().getFlightDatesDetails().getPreferredJourney().get(1).getEndDate();
                }

                int month = MonthEnum.getMonthId(RewardFlightPlanStorage.getInboundDateString()).getMonthId();
                int year = Integer.parseInt(RewardFlightPlanStorage.getInboundDateString().split(" ")[1]);
                return RewardSearchState.getInstance().buildDate(year, month);
            } else {
                final int month = MonthEnum.getMonthId(preferredDate).getMonthId();
                final int year = Integer.parseInt(preferredDate.split(" ")[1]);
                // An explicit month runs from buildDate(year, month) up to that month's last day
                // from DateTimeUtils.
                if (min) {
                    return RewardSearchState.getInstance().buildDate(year, month);
                }
                return DateTimeUtils.lastDayOfMonth(year, month);
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * Returns a new list of destinations that differ from the stored origin by code, ignoring
     * case, and that have availability. With no stored origin, or a selector other than COUNTRY or
     * CITY, the list is empty. If an exception occurs, the entries added so far are returned.
     */
    public static List<RewardFlightsLocation> filterLocations(RewardFlightSelectorEnum rewardEnum, List<RewardFlightsLocation> incomingList) {
        RewardFlightsLocation location = RewardFlightPlanStorage.getFromLocation();
        List<RewardFlightsLocation> rtnList = new ArrayList<RewardFlightsLocation>();
        try {
            if (location != null) {
                final String locationCode = location.getCode();

                switch (rewardEnum) {
                    case COUNTRY:
                        for (RewardFlightsLocation country : incomingList) {
                            List<RewardFlightsLocation> cities = new ArrayList<RewardFlightsLocation>();
                            List<RewardFlightsLocation> list = country.getLocations();
                            if (list != null) {
                                for (RewardFlightsLocation city : list) {
                                    AppLogger.d("checking for %s", city.getDisplayName());
                                    // A city with no entry in the availability map gives null,
                                    // which hasAvailability turns into false, so that city is
                                    // dropped.
                                    if (!city.getCode().equalsIgnoreCase(locationCode) && hasAvailability(RewardSearchState.getInstance().getJourneyAvailabilityMap().get(city.getCode()))) {
                                        cities.add(city);
                                    }
                                }
                            }
                            if (cities.size() > 0) {
                                // Mutates the incoming country object, replacing its locations
                                // with only the matching cities. Countries with no match, or with
                                // null locations, are left out.
                                country.setLocations(cities);
                                rtnList.add(country);
                            }
                        }
                        break;

                    case CITY:
                        for (RewardFlightsLocation city : incomingList) {
                            if (city != null && !city.getCode().equalsIgnoreCase(locationCode) && hasAvailability(RewardSearchState.getInstance().getJourneyAvailabilityMap().get(city.getCode()))) {
                                rtnList.add(city);
                            }
                        }
                        break;

                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return rtnList;
    }

    /**
     * Sorts the given list in place by name, ignoring case, and returns that same list. A null
     * name on either side throws NullPointerException.
     */
    public static List<RewardFlightsLocation> sortLocationsByName(List<RewardFlightsLocation> incomingList) {
        Collections.sort(incomingList, new LocationNameComparator());
        return incomingList;
    }

    /**
     * Counts the days marked true whose date lies between the start of min's day and max, with
     * isBetween deciding whether the ends count. A null map gives 0.
     */
    public static int countAvailableDates(HashMap<Date, Boolean> dailyAvailability, Date min, Date max) {
        int rtnValue = 0;
        try {
            if (dailyAvailability != null) {
                for (Map.Entry<Date, Boolean> entry : dailyAvailability.entrySet()) {
                    final Date dailyDate = entry.getKey();
                    if (DateTimeUtils.isBetween(dailyDate, DateTimeUtils.startOfDay(min).getTime(), max)) {
                        // Unboxing a null value throws. The catch then returns the count reached
                        // so far, which depends on HashMap iteration order.
                        final boolean isAvailable = entry.getValue();
                        if (isAvailable) {
                            rtnValue++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return rtnValue;
    }

    public static class LocationNameComparator implements Comparator<RewardFlightsLocation> {
        @Override
        public int compare(RewardFlightsLocation location, RewardFlightsLocation other) {
            return location.getName().compareToIgnoreCase(other.getName());
        }
    }

    /**
     * Uses the premium or business resource for PREMIUM_ECONOMY and CLUB, and the cabin's display
     * name otherwise. That label fills the return or one-way format with the origin's location
     * code. Without a stored cabin, the switch throws and "" is returned after logging.
     */
    public static String getFindFlightsTitle() {
        try {
            String tempCabin;
            switch (RewardFlightPlanStorage.getCabin()) {
                case PREMIUM_ECONOMY:
                    tempCabin = ResourceUtils.getString(StringResources.rewards_find_flights_premium);
                    break;
                case CLUB:
                    tempCabin = ResourceUtils.getString(StringResources.rewards_find_flights_business);
                    break;
                default:
                    tempCabin = RewardFlightPlanStorage.getCabin().getDisplayName();
            }
            String format = ResourceUtils.getString(RewardFlightPlanStorage.isReturnJourney() ? StringResources.rewards_find_flights_display_return : StringResources.rewards_find_flights_display_one_way);
            return String.format(format, RewardFlightsHelper.extractLocationCode(RewardFlightPlanStorage.getFromLocation()), tempCabin);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return "";
    }

    /**
     * Returns true at the first entry inside the range that is marked true. Order does not matter,
     * because any single match is enough. A null map, or a null value for a date in range, throws
     * and gives false after logging.
     */
    public static boolean hasAvailableDate(HashMap<Date, Boolean> dailyAvailability, Date min, Date max) {
        try {
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(min);
            for (Map.Entry<Date, Boolean> entry : dailyAvailability.entrySet()) {
                Date dailyDate = entry.getKey();
                final Boolean isAvailable = entry.getValue();
                if (DateTimeUtils.isBetween(dailyDate, min, max)) {
                    if (isAvailable.equals(true)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    public static boolean isInboundAvailable(HashMap<String, JourneyAvailability> journeyAvailability) {
        // Uses the first cabin of the INBOUND leg, bounded by the inbound preferred date. A
        // missing leg or an empty cabin list throws out of this method, since it has no catch of
        // its own.
        return hasAvailableDate(journeyAvailability.get("INBOUND").getCabinAvailability().get(0).getDailyAvailability(), getPreferredJourneyDate(RewardFlightPlanStorage.getInboundDateString(), true), getPreferredJourneyDate(RewardFlightPlanStorage.getInboundDateString(), false));
    }

    public static boolean isNotMultiCity(String availability) {
        // True for a null or empty string, or one without any '1' character. For example, "000"
        // gives true and "010" gives false.
        return StringUtils.isNullOrEmpty(availability) || availability.contains("1") == false;
    }

    public static boolean isOutboundAvailable(HashMap<String, JourneyAvailability> journeyAvailability) {
        // Same as the inbound check but for OUTBOUND with the outbound preferred date. A missing
        // leg or an empty cabin list throws out of this method to the caller.
        return hasAvailableDate(journeyAvailability.get("OUTBOUND").getCabinAvailability().get(0).getDailyAvailability(), getPreferredJourneyDate(RewardFlightPlanStorage.getOutboundDateString(), true), getPreferredJourneyDate(RewardFlightPlanStorage.getOutboundDateString(), false));
    }

    public static boolean isInboundSelectable(HashMap<String, JourneyAvailability> journeyAvailability) {
        // Requires an INBOUND key and a first cabin whose availability string passes
        // isNotMultiCity. A key mapped to null, or an empty cabin list, throws.
        return journeyAvailability.containsKey("INBOUND") && isNotMultiCity(journeyAvailability.get("INBOUND").getCabinAvailability().get(0).getAvailability());
    }

    /** True when the outbound leg has no available date in its preferred range. */
    public static boolean hasNoOutboundAvailability(HashMap<String, JourneyAvailability> journeyAvailability) {
        // Exceptions from a missing OUTBOUND leg or an empty cabin list propagate to the caller.
        return !isOutboundAvailable(journeyAvailability);
    }

    /** True when the inbound leg has no available date in its preferred range. */
    public static boolean hasNoInboundAvailability(HashMap<String, JourneyAvailability> journeyAvailability) {
        return !isInboundAvailable(journeyAvailability);
    }

    public static boolean isOutboundSelectable(HashMap<String, JourneyAvailability> journeyAvailability) {
        // Mirrors isInboundSelectable for the OUTBOUND key, with the same exceptions for a null
        // value or an empty cabin list.
        return journeyAvailability.containsKey("OUTBOUND") && isNotMultiCity(journeyAvailability.get("OUTBOUND").getCabinAvailability().get(0).getAvailability());
    }
}
