/*
 * Keeps online check-in applicability current for cached flights. The get methods return the
 * response already held on a FlightCacheEntry and may start a load through
 * FlightRefreshTasks.OnlineCheckinApplicabilityLoader. The save methods write a returned response
 * to the entry, FlightTimestampCache, the throttle manager, CheckinApplicabilityCache and
 * FlightManager. Two preference strings record update times, one keyed per segment and one per
 * passenger, each a run of key;millis;; entries that the record methods append to and the parse
 * methods turn into maps. Most methods catch exceptions and log them through ErrorLogger,
 * returning null or an empty or partial map.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public class CheckInApplicabilityCache {
    /**
     * Preference key for per-segment update times; the multipax key below holds per-passenger
     * times in the same format.
     */
    public static String updateTimeKey="ONLINE_CHECKIN_APPICABILITY_UPDATE_TIME";
    public static String updateTimeMultipaxKey="ONLINE_CHECKIN_APPICABILITY_UPDATE_TIME_MULTIPAX";
    /**
     * Shared ThrottleManager: getApplicabilityCached checks it by booking reference, and
     * saveApplicabilityResponse records responses by segment id.
     */
    public static final ThrottleManager logger = ThrottleManager.getInstance();

    /**
     * Overwrites both update-time strings with an empty value, dropping every recorded entry.
     */
    public static void clearUpdateTimes(){
        AppPreferences.putString(updateTimeKey,"");
        AppPreferences.putString(updateTimeMultipaxKey,"");

    }

    /**
     * Returns null for a null entry. Otherwise it starts a load unless the entry is already
     * updating and returns the response the entry holds at that moment. There is no throttle,
     * service-timestamp or open-check test here.
     */
    public static CheckApplicabilityForMobileCheckinResponse getCheckApplicability(FlightCacheEntry flightCacheEntry, boolean allSegments, NoOpRefreshListener.UiDecoupler refreshView, FullName name){
        try {

            if (flightCacheEntry!= null) {
                if (!flightCacheEntry.isUpdating())
                    fetchApplicability(flightCacheEntry, allSegments, refreshView, name);

                return flightCacheEntry.getResponse();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return null;
    }


    public static String getMultipaxUpdateTimeRaw(){
        return AppPreferences.getString(updateTimeMultipaxKey,"");
    }
    public static String getUpdateTimeRaw(){
        return AppPreferences.getString(updateTimeKey,"");
    }


    public static void fetchApplicability(FlightCacheEntry flightCacheEntry, boolean allSegments, NoOpRefreshListener.UiDecoupler refreshView, FullName name){
        try {

            if (flightCacheEntry!= null && flightCacheEntry.getSegment() != null){
                // Here allSegments goes into the status request and the loader gets false with no
                // callback; the callback variants below do the reverse.
                FlightRefreshTasks flightRefreshTasks=new FlightRefreshTasks();
                flightRefreshTasks.new OnlineCheckinApplicabilityLoader(CheckInRequestFactory.createCheckInStatusRequest(flightCacheEntry.getSegment(), name.getFirstName(), name.getLastName(), name.getTitle(), true, allSegments), false, flightCacheEntry, null, refreshView).startLoading();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Parses a string such as AB12;500;;CD34;900;; into {AB12=500, CD34=900}. split drops the
     * trailing empty piece, and pieces without exactly two fields are skipped. A non-numeric time
     * throws, which is logged, and the method returns the entries parsed before it.
     */
    public static HashMap<String, Long>getMultipaxUpdateTimes(){
        HashMap<String, Long> mapOfUpdateTime = new HashMap<String, Long>();
        try{
            String updateTimeString= getMultipaxUpdateTimeRaw();
            String[] splitUpdateTimeString= updateTimeString.split(";;");

            for (String flightString : splitUpdateTimeString) {
                String[] splitString = flightString.split(";");
                if (splitString.length == 2) {
                    mapOfUpdateTime.put(splitString[0], Long.parseLong(splitString[1]));
                }
            }
        }catch (Exception e){
            ErrorLogger.log(e);
        }
        return mapOfUpdateTime;

    }

    /**
     * Same parsing as getMultipaxUpdateTimes, applied to the per-segment string.
     */
    public static  HashMap<String, Long> getUpdateTimes() {
        HashMap<String, Long> mapOfUpdateTime = new HashMap<String, Long>();
        try{
            String updateTimeString= getUpdateTimeRaw();
            String[] splitUpdateTimeString= updateTimeString.split(";;");

            for (String flightString : splitUpdateTimeString) {
                String[] splitString = flightString.split(";");
                if (splitString.length == 2) {
                    mapOfUpdateTime.put(splitString[0], Long.parseLong(splitString[1]));
                }
            }
        }catch (Exception e){
            ErrorLogger.log(e);
        }
        return mapOfUpdateTime;
    }

    /**
     * Unlike fetchApplicability, FlightRefreshTasks is built with eventsChannel here. The request
     * is built with false, and allSegments plus callback go to the loader.
     */
    public static void fetchApplicabilityWithCallback(FlightCacheEntry flightCacheEntry, boolean allSegments, RefreshStatus callback, NoOpRefreshListener.UiDecoupler refreshView, CompletableDeferred<Unit> eventsChannel, FullName name){
        try {
            if (flightCacheEntry!= null && flightCacheEntry.getSegment() != null){
                FlightRefreshTasks flightRefreshTasks= new FlightRefreshTasks(eventsChannel);
                flightRefreshTasks.new OnlineCheckinApplicabilityLoader(CheckInRequestFactory.createCheckInStatusRequest(flightCacheEntry.getSegment(), name.getFirstName(), name.getLastName(), name.getTitle(), true, false), allSegments, flightCacheEntry, callback,refreshView).startLoading();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Same as fetchApplicabilityWithCallback but with no events channel.
     */
    public static void fetchApplicabilityAsync(FlightCacheEntry flightCacheEntry, boolean allSegments, RefreshStatus callback, NoOpRefreshListener.UiDecoupler refreshView, FullName name){
        try {
            if (flightCacheEntry!= null && flightCacheEntry.getSegment() != null){
                new FlightRefreshTasks().new OnlineCheckinApplicabilityLoader(CheckInRequestFactory.createCheckInStatusRequest(flightCacheEntry.getSegment(), name.getFirstName(), name.getLastName(), name.getTitle(), true, false), allSegments, flightCacheEntry, callback,refreshView).startLoading();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Throttled bookings get the held response at once. Otherwise a load starts only when
     * ServiceUpdateUtils reports the segment's stored timestamp as due, check-in is open and the
     * entry is not updating; the held response is returned either way. A null entry, or a null
     * segment, which throws inside the try, ends in null.
     */
    public static CheckApplicabilityForMobileCheckinResponse getApplicabilityCached(FlightCacheEntry flightCacheEntry, boolean allSegments, RefreshStatus callback, NoOpRefreshListener.UiDecoupler refreshView, CompletableDeferred<Unit> eventsChannel, FullName name){
        try {
            if (flightCacheEntry!= null) {
                String flightCacheEntryKey = flightCacheEntry.getSegment().getBookingReference();
                if (logger.isThrottled(flightCacheEntryKey,false)) {
                    return (flightCacheEntry.getResponse());
                }else {
                    if (ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, FlightTimestampCache.getSegmentTimestamp(flightCacheEntry.getSegment()))) {
                        if (CheckInHelper.isCheckInOpen(flightCacheEntry.getSegment())&&!flightCacheEntry.isUpdating())
                            fetchApplicabilityWithCallback(flightCacheEntry, allSegments, callback, refreshView, eventsChannel,name);
                    }
                    return flightCacheEntry.getResponse();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return (null);
    }

    /**
     * Same decision order as getApplicabilityCached, but the load goes through
     * fetchApplicabilityAsync with no events channel.
     */
    public static CheckApplicabilityForMobileCheckinResponse getApplicabilityCachedAsync(FlightCacheEntry flightCacheEntry, boolean allSegments, RefreshStatus callback, NoOpRefreshListener.UiDecoupler refreshView, FullName name){
        try {
            if (flightCacheEntry!= null) {
                String flightCacheEntryKey = flightCacheEntry.getSegment().getBookingReference();
                if (logger.isThrottled(flightCacheEntryKey,false)) {
                    return (flightCacheEntry.getResponse());
                }else {
                    if (ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, FlightTimestampCache.getSegmentTimestamp(flightCacheEntry.getSegment()))) {
                        if (CheckInHelper.isCheckInOpen(flightCacheEntry.getSegment())&&!flightCacheEntry.isUpdating())
                            fetchApplicabilityAsync(flightCacheEntry, allSegments, callback, refreshView, name);
                    }
                    return flightCacheEntry.getResponse();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return (null);
    }

    /**
     * Drops each entry whose text contains the segment id followed by the booking reference, so
     * per-passenger keys, which end in that pair, go too. Example: removing segment A1 of booking
     * R from A1R;100;;XYA1R;200;;B2R;300;; leaves B2R;300;;. Each removal needs the entry's
     * trailing ;;, which both record methods append.
     */
    public static String removeSegmentEntries(String timesString, FlightSegment flightSegment){

        String segmentKey = flightSegment.getSegmentId() + flightSegment.getBookingReference();
        String[] splitUpdateTimes = timesString.split(";;");
        for(String eachEntry : splitUpdateTimes){
            if (eachEntry.contains(segmentKey)){ //String to remove

                timesString = timesString.replace(eachEntry + ";;", "");
            }
        }
        return timesString;
    }

    /**
     * Writes both stored update-time strings back after passing them through removeSegmentEntries
     * for the given segment.
     *
     * @param flightSegment flight whose entries are looked up
     */
    public static void removeSegmentTimes(FlightSegment flightSegment){

        // Both strings are read before either is written; the passenger string loses every entry
        // containing the segment key, not only one passenger's.
        try {
            String updateTimeString = getUpdateTimeRaw();
            String updateMultipaxTimeString = getMultipaxUpdateTimeRaw();
            AppPreferences.putString(updateTimeKey, removeSegmentEntries(updateTimeString, flightSegment));
            AppPreferences.putString(updateTimeMultipaxKey, removeSegmentEntries(updateMultipaxTimeString, flightSegment));

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Stores the applicability response and its update time on the cache entry and persists it.
     *
     * @param flightCache entry in FlightCache
     * @param response    data returned from server for this applicability.
     */
    public static void saveApplicabilityResponse(FlightCacheEntry flightCache, CheckApplicabilityForMobileCheckinResponse response){
        try {

            flightCache.setResponse(response);
            flightCache.setUpdateTime(DateUtils.nowMillis());
            // Entry fields are set first; then the segment is timestamped, recorded with the
            // throttle manager, persisted and pushed to FlightManager. An exception stops the
            // chain and leaves the earlier steps done.
            FlightTimestampCache.putSegment(flightCache.getSegment());
            logger.recordResponse(flightCache.getSegment().getSegmentId());

            CheckinApplicabilityCache.saveApplicability(flightCache.getSegment(),response);

            FlightManager.getInstance().updateFlight(flightCache.getSegment());

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Saves applicability response data for a passenger; does nothing if the response carries no passenger information.
     *
     * @param flightCache entry in FlightCache
     * @param passenger   passenger for which this request is related.
     * @param response    data returned from server for this applicability.
     * @param model       service deciding whether the passenger is the primary one
     */
    public static void saveApplicabilityForPassenger (FlightCacheEntry flightCache, PassengerForMobileCheckIn passenger, CheckApplicabilityForMobileCheckinResponse response, BookingCheckInService model) {
        try {
            if (response == null || response.getPassengerDCSInformation() == null){
                return;
            }

            FullName name = passenger.getPassengerName();
            //determine if primary or associated passenger
            boolean isPrimary = model.performCheckIn(flightCache.getSegment(), passenger);

            // If primary user, set application response on segment object
            if (isPrimary) {
                // Only the primary passenger's response becomes the segment-level response; each
                // passenger saved here also gets the per-name save below.
                saveApplicabilityResponse(flightCache, response);
            }

            FlightTimestampCache.putPassengerSegment(passenger, flightCache.getSegment());
            CheckinApplicabilityCache.saveApplicabilityForName(flightCache.getSegment() , response,name.getFirstName(),name.getLastName() );
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * Appends an entry to the stored update times;
     * the key is a fingerprint for the segment, and the value is the time the segment was updated in millis.
     *
     * @param flightSegment segment that was updated
     * @param updateTime    update time in millis
     */

    public static void recordSegmentUpdateTime(FlightSegment flightSegment, long updateTime){
        try {

            // Both strings are first cleared of entries containing this segment's key. Then, for
            // segment A1 of booking R updated at 500, A1R;500;; is appended to the re-read
            // per-segment string.
            removeSegmentTimes(flightSegment);
            String singleTimeString;

                String segmentKey = flightSegment.getSegmentId() + flightSegment.getBookingReference();
                singleTimeString = segmentKey + ";" + updateTime+";;";
                String oldTimes = getUpdateTimeRaw();
                String newValue = oldTimes + singleTimeString;
                AppPreferences.putString(updateTimeKey, newValue);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static void recordPassengerUpdateTime(PassengerForMobileCheckIn passenger ,FlightSegment flightSegment, long updateTime){
        try {

            // removeSegmentTimes also clears the per-segment entry and every other passenger's
            // entry for this segment. This passenger's key (first name, last name, segment id,
            // booking reference) is then appended to the multipax string.
            removeSegmentTimes(flightSegment);
            String singleTimeString;

            FullName name = passenger.getPassengerName();
            String segmentKey = name.getFirstName()+name.getLastName()+flightSegment.getSegmentId() + flightSegment.getBookingReference();
            singleTimeString = segmentKey + ";" + updateTime+";;";
            String oldTimes = getMultipaxUpdateTimeRaw();
            String newValue = oldTimes + singleTimeString;
            AppPreferences.putString(updateTimeMultipaxKey, newValue);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

}
