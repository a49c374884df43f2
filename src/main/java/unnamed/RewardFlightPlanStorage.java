/*
 * Saves and restores the reward flight search form in app preferences: origin and destination,
 * travel dates, return flag, cabin and passenger counts. Each location is stored as three string
 * entries (code, display name, type name) and is read back only when its code is non-empty. Most
 * getters catch any exception, log it and return a default. The date, return-flag and
 * destination-type getters do not. Passenger counts are read with literal keys and have no setter
 * here.
 */
package unnamed;

import android.text.TextUtils;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.enums.CabinTypeLegacy;

public class RewardFlightPlanStorage {

    public static String keyFromLocationCode = "PLAN_FRAGMENT_FROM_LOCATION_CODE";

    public static String keyFromLocationName = "REWARD_FLIGHT_PLAN_FRAGMENT_FROM_LOCATION_NAME";

    public static String keyFromLocationType = "REWARD_FLIGHT_PLAN_FRAGMENT_FROM_LOCATION_TYPE";

    public static String keyToLocationCode = "REWARD_FLIGHT_PLAN_FRAGMENT_TO_LOCATION_CODE";

    public static String keyToLocationName = "REWARD_FLIGHT_PLAN_FRAGMENT_TO_LOCATION_NAME";

    public static String keyToLocationType = "REWARD_FLIGHT_PLAN_FRAGMENT_TO_LOCATION_TYPE";

    public static String keyInboundDateString = "REWARD_FLIGHT_PLAN_FRAGMENT_SELECTED_INBOUND_DATE_STRING";

    public static String keyOutboundDateString = "REWARD_FLIGHT_PLAN_FRAGMENT_SELECTED_OUTBOUND_DATE_STRING";

    public static String keyIsReturnJourney = "REWARD_FLIGHT_PLAN_FRAGMENT_IS_RETURN_JOURNEY";

    public static String keyCabin = "REWARD_FLIGHT_PLAN_FRAGMENT_CABIN";

    /**
     * Blanks the destination code and name and resets its type to REGION; with the code empty,
     * getToLocation then returns null.
     */
    public static void clearToLocation() {
        AppPreferences.putString(keyToLocationCode, "");
        AppPreferences.putString(keyToLocationName, "");
        AppPreferences.putString(keyToLocationType, RewardFlightsLocationType.REGION.name());
    }

    /**
     * Defaults to one adult when nothing is stored or the read throws.
     */
    public static int getAdults() {
        try {
            return AppPreferences.getInt("REWARD_FLIGHT_PLAN_FRAGMENT_ADULTS", 1);
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
            return 1;
        }
    }

    /**
     * Falls back to the economy cabin code when none is stored, and returns null if the read or
     * the lookup throws.
     */
    public static CabinTypeLegacy getCabin() {
        try {
            String cabinCode = AppPreferences.getString(keyCabin, CabinTypeLegacy.ECONOMY.getCabinCode());
            return CabinTypeLegacy.getByCabinCode(cabinCode);
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
            return null;
        }
    }

    /**
     * Zero when unset or when the read throws; getInfants and getYoungAdults follow the same rule.
     */
    public static int getChildren() {
        try {
            return AppPreferences.getInt("REWARD_FLIGHT_PLAN_FRAGMENT_CHILDREN", 0);
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
            return 0;
        }
    }

    /**
     * Returns null when no code is stored or when reading fails. For example, a stored type name
     * that is not a RewardFlightsLocationType constant makes valueOf throw
     * IllegalArgumentException, which is logged. A missing type defaults to REGION and a missing
     * name to the empty string.
     */
    public static RewardFlightsLocation getFromLocation() {
        try {
            String locCode = AppPreferences.getString(keyFromLocationCode, "");
            if (!TextUtils.isEmpty(locCode)) {
                String locName = AppPreferences.getString(keyFromLocationName, "");
                String type = AppPreferences.getString(keyFromLocationType, RewardFlightsLocationType.REGION.name());
                return new RewardFlightsLocation(locCode, locName, RewardFlightsLocationType.valueOf(type));
            }
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
        }
        return null;
    }

    public static int getInfants() {
        try {
            return AppPreferences.getInt("REWARD_FLIGHT_PLAN_FRAGMENT_INFANTS", 0);
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
            return 0;
        }
    }

    /**
     * Empty string when no date has been saved; the text comes back in whatever form the setter
     * was given.
     */
    public static String getInboundDateString() {
        return AppPreferences.getString(keyInboundDateString, "");
    }

    public static String getOutboundDateString() {
        return AppPreferences.getString(keyOutboundDateString, "");
    }

    /**
     * Same rules as getFromLocation, applied to the destination keys.
     */
    public static RewardFlightsLocation getToLocation() {
        try {
            String locCode = AppPreferences.getString(keyToLocationCode, "");
            if (!TextUtils.isEmpty(locCode)) {
                String locName = AppPreferences.getString(keyToLocationName, "");
                String type = AppPreferences.getString(keyToLocationType, RewardFlightsLocationType.REGION.name());
                return new RewardFlightsLocation(locCode, locName, RewardFlightsLocationType.valueOf(type));
            }
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
        }
        return null;
    }

    /**
     * Has no exception handling: a stored name that is not a constant makes valueOf throw
     * IllegalArgumentException to the caller. Defaults to REGION when unset.
     */
    public static RewardFlightsLocationType getToLocationType() {
        String type = AppPreferences.getString(keyToLocationType, RewardFlightsLocationType.REGION.name());
        return RewardFlightsLocationType.valueOf(type);
    }

    public static int getYoungAdults() {
        try {
            return AppPreferences.getInt("REWARD_FLIGHT_PLAN_FRAGMENT_YOUNG_ADULTS", 0);
        } catch (Exception exc) {
            ErrorLogger.logException(exc);
            return 0;
        }
    }

    public static boolean isReturnJourney() {
        return AppPreferences.getBoolean(keyIsReturnJourney, false);
    }

    /**
     * Stores the cabin code as given; getCabin converts it back through
     * CabinTypeLegacy.getByCabinCode.
     */
    public static void setCabin(String cabinCode) {
        AppPreferences.putString(keyCabin, cabinCode);
    }

    /**
     * A null location is ignored and leaves the stored origin unchanged. A failure partway through
     * is logged and can leave some of the three entries updated and others not.
     */
    public static void saveFromLocation(RewardFlightsLocation location) {
        if (location != null) {
            try {
                AppPreferences.putString(keyFromLocationName, location.getDisplayName());
                AppPreferences.putString(keyFromLocationCode, location.getCode());
                AppPreferences.putString(keyFromLocationType, location.getType().name());
            } catch (Exception exc) {
                ErrorLogger.logException(exc);
            }
        }
    }

    public static void setReturnJourney(boolean isReturnJourney) {
        AppPreferences.putBoolean(keyIsReturnJourney, isReturnJourney);
    }

    public static void setInboundDateString(String dateStr) {
        AppPreferences.putString(keyInboundDateString, dateStr);
    }

    public static void setOutboundDateString(String dateStr) {
        AppPreferences.putString(keyOutboundDateString, dateStr);
    }

    /**
     * Same behaviour as saveFromLocation, written to the destination keys.
     */
    public static void saveToLocation(RewardFlightsLocation location) {
        if (location != null) {
            try {
                AppPreferences.putString(keyToLocationName, location.getDisplayName());
                AppPreferences.putString(keyToLocationCode, location.getCode());
                AppPreferences.putString(keyToLocationType, location.getType().name());
            } catch (Exception exc) {
                ErrorLogger.logException(exc);
            }
        }
    }
}
