package unnamed;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.json.sub.RtadFlight;

import java.util.Date;

/**
 * What FlightManager keeps for one booked or tracked flight: the booking segment (null for a
 * flight found by number), its live status (RTAD) with the time it was obtained, the check-in
 * applicability answer, and whether either is being fetched.
 */
public class FlightCacheEntry {

    private final FlightSegment segment;
    private RtadFlight rtadFlight;
    private long rtadTimestamp;
    private long requestedAt;
    private boolean rtadLoading;
    private CheckApplicabilityForMobileCheckinResponse response;
    private long updateTime;
    private long checkinApplicabilityTime;
    private boolean checkinApplicabilityLoading;
    private long flightTime;
    private FlightCacheEntry extraData;

    public FlightCacheEntry(FlightSegment segment) {
        this.segment = segment;
    }

    public FlightSegment getSegment() {
        return segment;
    }

    public FlightSegment getFlightSegment() {
        return segment;
    }

    public RtadFlight getFlight() {
        return rtadFlight;
    }

    public void setFlight(RtadFlight flight) {
        setRtadFlight(flight);
    }

    public RtadFlight getRtadFlight() {
        return rtadFlight;
    }

    /** Stores a live status obtained now. */
    public void setRtadFlight(RtadFlight rtadFlight) {
        setRtadFlight(rtadFlight, new Date(DateUtils.nowMillis()));
    }

    /** Stores a live status obtained at the given time, e.g. one read back from the database. */
    public void setRtadFlight(RtadFlight rtadFlight, Date obtained) {
        this.rtadFlight = rtadFlight;
        this.rtadTimestamp = obtained != null ? obtained.getTime() : 0L;
    }

    /** Takes the live status and its time from an entry loaded from the database, if any. */
    public void setRtad(FlightCacheEntry stored) {
        if (stored != null && stored.rtadFlight != null) {
            this.rtadFlight = stored.rtadFlight;
            this.rtadTimestamp = stored.rtadTimestamp;
        }
    }

    public long getRtadTimestamp() {
        return rtadTimestamp;
    }

    public long getTimestamp() {
        return rtadTimestamp;
    }

    /** Stamps the live status as obtained now. */
    public void refreshTimestamp() {
        rtadTimestamp = DateUtils.nowMillis();
    }

    /** When the live status was last requested; 0 if never. */
    public long getRequestedAt() {
        return requestedAt;
    }

    public void markRtadLoading() {
        rtadLoading = true;
        requestedAt = DateUtils.nowMillis();
    }

    public void markRtadLoaded() {
        rtadLoading = false;
    }

    public CheckApplicabilityForMobileCheckinResponse getResponse() {
        return response;
    }

    public void setResponse(CheckApplicabilityForMobileCheckinResponse response) {
        this.response = response;
    }

    public void setApplicability(CheckApplicabilityForMobileCheckinResponse applicability) {
        this.response = applicability;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** When the entry was last updated, as set by setUpdateTime; 0 if never. */
    public long getLastUpdateTime() {
        return updateTime;
    }

    public void setCheckinApplicabilityTime(long checkinApplicabilityTime) {
        this.checkinApplicabilityTime = checkinApplicabilityTime;
    }

    public void markCheckinApplicabilityLoading() {
        checkinApplicabilityLoading = true;
    }

    public void markCheckinApplicabilityLoaded() {
        checkinApplicabilityLoading = false;
    }

    /** True while the live status or the check-in applicability is being fetched. */
    public boolean isUpdating() {
        return rtadLoading || checkinApplicabilityLoading;
    }

    public void setFlightTime(long flightTime) {
        this.flightTime = flightTime;
    }

    public void setExtraData(FlightCacheEntry extraData) {
        this.extraData = extraData;
    }

    /** Takes every cached value of another entry except its segment. */
    public void copyFrom(FlightCacheEntry other) {
        if (other == null) {
            return;
        }
        rtadFlight = other.rtadFlight;
        rtadTimestamp = other.rtadTimestamp;
        requestedAt = other.requestedAt;
        rtadLoading = other.rtadLoading;
        response = other.response;
        updateTime = other.updateTime;
        checkinApplicabilityTime = other.checkinApplicabilityTime;
        checkinApplicabilityLoading = other.checkinApplicabilityLoading;
        flightTime = other.flightTime;
        extraData = other.extraData;
    }

    @Override
    public String toString() {
        return "FlightCacheEntry{segment=" + segment + ", rtadFlight=" + rtadFlight + ", rtadTimestamp=" + rtadTimestamp + "}";
    }
}
