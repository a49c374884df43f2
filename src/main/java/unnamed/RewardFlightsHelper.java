/*
 * Static helpers for the reward flights screens. They load destination locations and date
 * availability, either from a response cache or over the network, and turn availability strings
 * into per-day maps and lists. A network load first checks the OAuth token. If the token is
 * invalid, the activity, callback and parameters are parked in static fields and a token fetch
 * starts with one of two callbacks; on success that callback reruns the load from those fields,
 * and on failure it shows a dialog. Loading and parsing methods catch and log exceptions, so a
 * failure shows up as an empty or partial result, or as no callback at all.
 */
package unnamed;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLandingActivity;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.ba.mobile.connect.json.rewardflight.AvailableFlightDatesDetails;
import com.ba.mobile.connect.json.rewardflight.PreferredJourney;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.connect.json.rewardflight.availability.CabinAvailability;
import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.task.RewardFlightsAsyncTaskHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RewardFlightsHelper {
    /**
     * Only one pending request is held. Both request methods overwrite this field before the token
     * check, so a second request made before the token arrives replaces the first. The token
     * callbacks cast it to MyActivity, and landingAuthCallback also casts it to
     * RewardFlightsLandingActivity.
     */
    public static Object pendingActivity;
    /**
     * Set only by requestAvailability, and read back by searchAuthCallback after a token fetch.
     */
    public static ResultCallback pendingCallback;
    /**
     * The search parameter map is kept by reference, so changes the caller makes to it before the
     * token arrives are seen by the replayed search.
     */
    public static HashMap<String, Object> pendingParams;
    /**
     * Passed to fetchToken by requestLocations. On success, it starts the locations loader with
     * the landing activity's own locations callback.
     */
    public static TypedWrapper<OAuthResponse> landingAuthCallback;
    /**
     * Passed to fetchToken by requestAvailability. On success, it replays the stored activity,
     * callback and parameters.
     */
    public static TypedWrapper<OAuthResponse> searchAuthCallback;

    static {
        landingAuthCallback = new TypedWrapper<OAuthResponse>() {
            @Override
            public void onError(String title, String message) {
                // A null message selects the session-expired dialog, which takes only the title;
                // any other message is shown with its title in a plain dialog. searchAuthCallback
                // makes the same choice.
                if (message != null) {
                    DialogUtils.showDialog((MyActivity) RewardFlightsHelper.getPendingActivity(), title, message);
                } else {
                    DialogUtils.showSessionExpiredDialog(title, (MyActivity) RewardFlightsHelper.getPendingActivity());
                }
            }

            @Override
            public void onSuccess(OAuthResponse l) {
                RewardFlightsHelper.startLocationsLoad((MyActivity) RewardFlightsHelper.getPendingActivity(), ((RewardFlightsLandingActivity) RewardFlightsHelper.getPendingActivity()).getLocationsCallback());
            }
        };
        searchAuthCallback = new TypedWrapper<OAuthResponse>() {
            @Override
            public void onError(String title, String message) {
                if (message != null) {
                    DialogUtils.showDialog((MyActivity) RewardFlightsHelper.getPendingActivity(), title, message);
                } else {
                    DialogUtils.showSessionExpiredDialog(title, (MyActivity) RewardFlightsHelper.getPendingActivity());
                }
            }

            @Override
            public void onSuccess(OAuthResponse l) {
                RewardFlightsHelper.startAvailabilitySearch((MyActivity) RewardFlightsHelper.getPendingActivity(), RewardFlightsHelper.getPendingCallback(), RewardFlightsHelper.getPendingParams());
            }
        };
    }

    public static Object getPendingActivity() {
        return pendingActivity;
    }

    public static HashMap getPendingParams() {
        return pendingParams;
    }

    public static ResultCallback getPendingCallback() {
        return pendingCallback;
    }

    /**
     * Delegates straight to the loader with no token check, unlike requestAvailability.
     */
    public static void startAvailabilitySearch(MyActivity myActivity, ResultCallback resultCallback, HashMap hashMap) {
        startAvailabilityLoader(myActivity, resultCallback, hashMap);
    }

    /**
     * Delegates straight to the loader with no token check, unlike requestLocations.
     */
    public static void startLocationsLoad(MyActivity myActivity, ResultCallback resultCallback) {
        startLocationsLoader(myActivity, resultCallback);
    }

    /**
     * Stamps the given object in place with DateUtils2.nowMillis and returns the same instance,
     * not a copy.
     */
    public static RewardFlightsLocations withCurrentDate(RewardFlightsLocations rewardFlightsLocations) {
        rewardFlightsLocations.setUpgradeUpdateTime(DateUtils2.nowMillis());
        return rewardFlightsLocations;
    }

    /**
     * A stale entry for this request key goes straight to the network. Otherwise, flight dates
     * already held in RewardSearchState satisfy the request, and onSuccess receives null rather
     * than the details. If an exception is thrown, it is logged and the callback is never invoked.
     */
    public static void checkAvailabilityAndLoad(MyActivity myActivity, HashMap<String, Object> hashMap, ResultCallback resultCallback) {
        try {
            if (ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.REWARD_FLIGHTS_AVAILABILITY, RewardFlightsParamsHelper.getRequestKey(hashMap))) {
                requestAvailability(myActivity, resultCallback, hashMap);
                return;
            }
            // Parameters are prepared only on this cache path; the stale path above passes them to
            // requestAvailability as given.
            RewardFlightsParamsHelper.prepareParams(hashMap);
            RewardSearchState rewardSearchState = RewardSearchState.getInstance();
            if (rewardSearchState.getFlightDatesDetails() != null) {
                resultCallback.onSuccess(null);
            } else {
                requestAvailability(myActivity, resultCallback, hashMap);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Stale data goes to the network. A fresh cached RewardFlightsLocations is stored in
     * RewardSearchState and the booking screen opens at once. A cache read that yields null,
     * including one that failed and was logged, also falls back to requestLocations.
     */
    public static void loadLocations(RewardFlightsLandingActivity rewardFlightsLandingActivity) {
        try {
            ServerServiceEnum serverServiceEnum = ServerServiceEnum.REWARD_FLIGHTS_LOCATIONS;
            if (ServiceUpdateUtils.needsUpdate(serverServiceEnum)) {
                requestLocations(rewardFlightsLandingActivity);
                return;
            }
            RewardFlightsLocations rewardFlightsLocations = (RewardFlightsLocations) loadCachedObject(RewardFlightsLocations.class, serverServiceEnum);
            if (rewardFlightsLocations != null) {
                RewardSearchState.getInstance().setLocations(rewardFlightsLocations);
                rewardFlightsLandingActivity.openBookRewardFlights();
            } else {
                requestLocations(rewardFlightsLandingActivity);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Reads the availability string one character per day, starting from the Calendar that
     * DateUtils2.startOfDay gives for startDate. The character '1' marks a day as available, and
     * any other character marks it unavailable. Example: "101" maps day one to true, day two to
     * false and day three to true. If an exception stops the loop, the days added so far are
     * returned.
     */
    public static HashMap<Date, Boolean> buildDayAvailabilityMap(CabinAvailability cabinAvailability, Date startDate) {
        HashMap<Date, Boolean> dayAvailability = new HashMap<>();
        try {
            Calendar startOfDay = DateUtils2.startOfDay(startDate);
            for (char c : cabinAvailability.getAvailability().toCharArray()) {
                dayAvailability.put(startOfDay.getTime(), String.valueOf(c).equals("1"));
                // Field 6 is Calendar.DAY_OF_YEAR, and add carries into the next year, so a string
                // that runs past year end continues into January.
                startOfDay.add(6, 1);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return dayAvailability;
    }

    /**
     * Decodes characters the same way as buildDayAvailabilityMap but keeps the string's order,
     * producing a list of DailyAvailability entries.
     */
    public static List<DailyAvailability> buildDailyAvailabilityList(CabinAvailability cabinAvailability, Date startDate) {
        List<DailyAvailability> dailyAvailabilityList = new ArrayList<>();
        try {
            Calendar startOfDay = DateUtils2.startOfDay(startDate);
            for (char c : cabinAvailability.getAvailability().toCharArray()) {
                dailyAvailabilityList.add(new DailyAvailability(startOfDay.getTime(), (String.valueOf(c).equals("1"))));
                startOfDay.add(6, 1);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return dailyAvailabilityList;
    }

    /**
     * Works from the display name, not getCode. It returns the trimmed text before the first
     * comma, or the whole name if there is no comma. Examples: "Paris, France" gives "Paris", and
     * ",X" gives an empty string. A null display name throws.
     */
    public static String extractLocationCode(RewardFlightsLocation rewardFlightsLocation) {
        if (rewardFlightsLocation.getDisplayName().contains(",")) {
            return rewardFlightsLocation.getDisplayName().split(",")[0].trim();
        }
        return rewardFlightsLocation.getDisplayName();
    }

    /**
     * Returns "GB" whenever hasCustomerCountry is false, including for a null response.
     */
    public static String getCustomerCountryCode(GetCustomerDetailsResponse getCustomerDetailsResponse) {
        if (hasCustomerCountry(getCustomerDetailsResponse)) {
            return getCustomerDetailsResponse.getCustomerDetails().getCustomerSummary().getCustomerPreferredAddress().getAddress().getCountryCode();
        }
        return "GB";
    }

    /**
     * True only when every link from the response down to the address is non-null and the country
     * code is not empty by StringUtils2.isEmpty. A null link yields false rather than an
     * exception.
     */
    public static boolean hasCustomerCountry(GetCustomerDetailsResponse getCustomerDetailsResponse) {
        return (getCustomerDetailsResponse == null || getCustomerDetailsResponse.getCustomerDetails() == null || getCustomerDetailsResponse.getCustomerDetails().getCustomerSummary() == null || getCustomerDetailsResponse.getCustomerDetails().getCustomerSummary().getCustomerPreferredAddress() == null || getCustomerDetailsResponse.getCustomerDetails().getCustomerSummary().getCustomerPreferredAddress().getAddress() == null || StringUtils2.isEmpty(getCustomerDetailsResponse.getCustomerDetails().getCustomerSummary().getCustomerPreferredAddress().getAddress().getCountryCode())) ? false : true;
    }

    /**
     * Parks its arguments in the static fields before the token check so that searchAuthCallback
     * can replay them. With a valid token, it starts the loader at once from those same fields.
     */
    public static void requestAvailability(MyActivity myActivity, ResultCallback resultCallback, HashMap<String, Object> hashMap) {
        pendingActivity = myActivity;
        pendingCallback = resultCallback;
        pendingParams = hashMap;
        if (!OAuthServiceImpl.getInstance().isTokenValid()) {
            OAuthServiceImpl.getInstance().fetchToken(searchAuthCallback);
            return;
        }
        startAvailabilityLoader((MyActivity) pendingActivity, pendingCallback, pendingParams);
    }

    /**
     * Stores only the activity, because both this method and landingAuthCallback take the
     * locations callback from the activity itself.
     */
    public static void requestLocations(RewardFlightsLandingActivity rewardFlightsLandingActivity) {
        pendingActivity = rewardFlightsLandingActivity;
        if (!OAuthServiceImpl.getInstance().isTokenValid()) {
            OAuthServiceImpl.getInstance().fetchToken(landingAuthCallback);
            return;
        }
        Object activity = pendingActivity;
        startLocationsLoader((MyActivity) activity, ((RewardFlightsLandingActivity) activity).getLocationsCallback());
    }

    /**
     * For each location code, builds a map from "OUTBOUND" or "INBOUND" to the matching journey,
     * using the flight dates held in RewardSearchState. Outbound journeys match on destination
     * city and inbound ones on origin city, ignoring case. A later match for the same code and
     * direction replaces an earlier one. With no stored flight dates or no preferred journeys, the
     * result is empty.
     */
    public static HashMap<String, HashMap<String, JourneyAvailability>> mapAvailabilityByLocation(List<RewardFlightsLocation> list) {
        HashMap<String, HashMap<String, JourneyAvailability>> hashMap = new HashMap<>();
        AvailableFlightDatesDetails flightDatesDetails = RewardSearchState.getInstance().getFlightDatesDetails();
        if (flightDatesDetails != null) {
            try {
                List<PreferredJourney> preferredJourney = flightDatesDetails.getPreferredJourney();
                if (preferredJourney != null) {
                    for (RewardFlightsLocation rewardFlightsLocation : list) {
                        // Each location gets an entry, possibly an empty map, before journeys are
                        // matched. A duplicate code in the list replaces its earlier entry with a
                        // new one.
                        hashMap.put(rewardFlightsLocation.getCode(), new HashMap<>());
                        for (PreferredJourney preferredJourney2 : preferredJourney) {
                            for (JourneyAvailability journeyAvailability : preferredJourney2.getJourneyAvailability()) {
                                if (journeyAvailability != null && (((preferredJourney2.getOutbound().booleanValue() && journeyAvailability.getDestinationCity().equalsIgnoreCase(rewardFlightsLocation.getCode())) || (!preferredJourney2.getOutbound().booleanValue() && journeyAvailability.getOriginCity().equalsIgnoreCase(rewardFlightsLocation.getCode()))))) {
                                    // Only the first cabin entry is decoded, and the result is set
                                    // on the journey object taken from RewardSearchState, so the
                                    // shared state is changed in place.
                                    journeyAvailability.getCabinAvailability().get(0).setDailyAvailability(buildDayAvailabilityMap(journeyAvailability.getCabinAvailability().get(0), preferredJourney2.getStartDate()));
                                    hashMap.get(rewardFlightsLocation.getCode()).put(preferredJourney2.getOutbound().booleanValue() ? "OUTBOUND" : "INBOUND", journeyAvailability);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return hashMap;
    }

    /**
     * Creates a new loader on each call, bound to the availability service and using the
     * please-wait and loading strings. If construction or start fails, the error is logged and the
     * callback is not called.
     */
    public static void startAvailabilityLoader(MyActivity myActivity, ResultCallback resultCallback, HashMap<String, Object> hashMap) {
        try {
            new RewardFlightsAsyncTaskHelper().new RewardFlightsAvailabilityTaskLoader(myActivity, resultCallback, ServerServiceEnum.REWARD_FLIGHTS_AVAILABILITY, hashMap, null, StringResourceIds.please_wait, StringResourceIds.loading).startLoading();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Same pattern as startAvailabilityLoader, for the locations service, with no parameter map.
     */
    public static void startLocationsLoader(MyActivity myActivity, ResultCallback resultCallback) {
        try {
            new RewardFlightsAsyncTaskHelper().new RewardFlightsLocationsTaskLoader(myActivity, resultCallback, ServerServiceEnum.REWARD_FLIGHTS_LOCATIONS, null, StringResourceIds.please_wait, StringResourceIds.loading).startLoading();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Any exception from the cache read is logged and turned into null, which loadLocations treats
     * as a cache miss.
     */
    public static Object loadCachedObject(Class<RewardFlightsLocations> cls, ServerServiceEnum serverServiceEnum) {
        try {
            return ServerResponseCache.readResponse(cls, serverServiceEnum, null, true);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }
}
