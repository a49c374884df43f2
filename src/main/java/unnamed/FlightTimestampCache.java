/*
 * Records, per flight segment and per passenger on a segment, the moment the item was last stored,
 * and mirrors each write and removal into CheckInApplicabilityCache. Both maps are static and
 * start null; the first read or write of each loads it from CheckInApplicabilityCache, and later
 * calls reuse the loaded map. Keys are built by joining names and ids, lookups answer 0 for an
 * unknown key, and writes, removals and clearing log and swallow exceptions. The singleton
 * instance carries only a session id, which refreshSessionId replaces.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;

import java.util.HashMap;

/**
 *
 * Class for interacting with flight timestamp cache
 */
public class FlightTimestampCache {

    /**
     * Created eagerly; all timestamp state is static, so the instance matters only for sessionId.
     */
    public static final FlightTimestampCache INSTANCE = new FlightTimestampCache();

    /**
     * Null until refreshSessionId first runs.
     */
    public String sessionId;

    /**
     * Null means not yet loaded; clearCache empties both maps but leaves them non-null, so a
     * cleared map is not loaded again.
     */
    public static HashMap<String, Long> segmentTimestamps = null;
    public static HashMap<String, Long> passengerSegmentTimestamps = null;

    /**
     * Clear the cache
     */
    public static void clearCache() {
        try {
            if (segmentTimestamps != null) {
                segmentTimestamps.clear();
            }
            if (passengerSegmentTimestamps != null) {
                passengerSegmentTimestamps.clear();
            }
            // Also clears the stored update times, so both copies are emptied together.
            CheckInApplicabilityCache.clearUpdateTimes();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static long getSegmentTimestamp(FlightSegment segment) {
        // The map is loaded on first use; this read has no try/catch, so an exception from loading
        // or from building the key reaches the caller.
        FlightTimestampCache.loadSegmentCache();

        if (segmentTimestamps.containsKey(segmentKey(segment))) {
            return segmentTimestamps.get(segmentKey(segment));
        } else {
            // 0 means no time is recorded for this key, including after clearCache.
            return 0L;
        }
    }

    public static long getPassengerSegmentTimestamp(FlightSegment segment, PassengerForMobileCheckIn passengerForCheckIn) {
        FlightTimestampCache.loadPassengerSegmentCache();

        if (passengerSegmentTimestamps.containsKey(passengerSegmentKey(segment, passengerForCheckIn))) {
            return passengerSegmentTimestamps.get(passengerSegmentKey(segment, passengerForCheckIn));
        } else {
            return 0L;
        }
    }

    /**
     * Retrieve singleton instance.
     *
     * @return The single instance of the class.
     */
    public static FlightTimestampCache getInstance() {
        return INSTANCE;
    }

    public static String segmentKey(FlightSegment segment) {
        // Segment id followed by booking reference with no separator, e.g. "S1" and "ABC123" give
        // "S1ABC123"; a null part appears as "null".
        return segment.getSegmentId() + segment.getBookingReference();
    }

    public static String passengerSegmentKey(FlightSegment segment, PassengerForMobileCheckIn passengerForCheckIn) {
        // First name, last name, segment id and booking reference joined with no separators, e.g.
        // "Ann", "Lee", "S1" and "ABC123" give "AnnLeeS1ABC123".
        return passengerForCheckIn.getPassengerName().getFirstName() + passengerForCheckIn.getPassengerName().getLastName() + segment.getSegmentId() + segment.getBookingReference();
    }

    /**
     * Delete record for segment
     *
     * @param segment segment in trip
     */
    public static void removeSegment(FlightSegment segment) {
        try {
            FlightTimestampCache.loadSegmentCache();

            segmentTimestamps.remove(segmentKey(segment));
            // Also removes the matching record from CheckInApplicabilityCache, keeping the two in
            // step.
            CheckInApplicabilityCache.removeSegmentTimes(segment);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Add record for segment
     *
     * @param segment segment in trip
     */
    public static void putSegment(FlightSegment segment) {
        try {
            FlightTimestampCache.loadSegmentCache();

            // The clock is read once, so the map and the mirrored record hold the same time.
            long currentTime = DateTimeUtils.nowMillis();

            // Overwrites any earlier time stored under the same key.
            segmentTimestamps.put(segmentKey(segment), currentTime);
            CheckInApplicabilityCache.recordSegmentUpdateTime(segment, currentTime);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Add record for passenger
     *
     * @param segment segment in trip
     * @param passengerForCheckIn passenger
     */
    public static void putPassengerSegment(PassengerForMobileCheckIn passengerForCheckIn, FlightSegment segment) {
        try {
            FlightTimestampCache.loadPassengerSegmentCache();

            long currentTime = DateTimeUtils.nowMillis();

            // Uses the same key scheme as getPassengerSegmentTimestamp, so a later lookup with the
            // same passenger and segment finds this time.
            passengerSegmentTimestamps.put(passengerSegmentKey(segment, passengerForCheckIn), currentTime);
            CheckInApplicabilityCache.recordPassengerUpdateTime(passengerForCheckIn, segment, currentTime);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void loadSegmentCache() {
        // Loads only while the field is null, so once a map is in place CheckInApplicabilityCache
        // is not read again.
        if (segmentTimestamps == null) {
            segmentTimestamps = CheckInApplicabilityCache.getUpdateTimes();
        }
    }

    public static void loadPassengerSegmentCache() {
        if (passengerSegmentTimestamps == null) {
            passengerSegmentTimestamps = CheckInApplicabilityCache.getMultipaxUpdateTimes();
        }
    }

    /**
     * Gets sessionId.
     *
     * @return Value of sessionId.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Refresh the session ID
     */
    public void refreshSessionId() {
        // Replaces any previous id with a new one from UniqueIdGenerator.
        sessionId = UniqueIdGenerator.generate();
    }
}
