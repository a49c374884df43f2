package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.json.sub.RtadFlight;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton cache of FlightCacheEntry objects keyed by segment ID, plus the flight currently
 * selected as next.
 */
public class FlightManager {

	public static final FlightManager instance = new FlightManager();

	public static FlightManager getInstance() {
		return instance;
	}

	public FlightManager() {
		BritishAirwaysApplication.getInstance().getFeatureFlags();
	}

	/**
	 * Time of the last recalculation, in milliseconds.
	 */
	public long lastRecalcTime = 0;

	/**
	 * Flight Cache Entries by their FlightSegment ID.
	 */
	public HashMap<String, FlightCacheEntry> flightsBySegment = new HashMap<String, FlightCacheEntry>();

	/**
	 * For the given segment, returns the check-in applicability response.
	 */
	@Nullable
	public CheckApplicabilityForMobileCheckinResponse checkApplicabilityForSegment(FlightSegment segment, boolean refreshServerNetworkStatus, NoOpRefreshListener.UiDecoupler uiDecoupler, FullName mFirstName) {
		// Any failure, including building the cache entry, is logged and returns null.
		try {
			return CheckInApplicabilityCache.getCheckApplicability(getOrCreateFlight(segment), refreshServerNetworkStatus, uiDecoupler, mFirstName);
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Clear all current flight cache data and clear all flights.
	 */
	public void clearAll() {
		try {
			flightsBySegment.clear();
			// Unlike reset, this leaves BookingStore's next flight and any pending next-flight
			// request as they are.
			currentFlight = null;
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	/**
	 * Get the current flight if it is relevant. Will trigger a flight booking refresh and update
	 * the flight if the configured update interval has passed.
	 *
	 * @return FlightSegment for the current flight.
	 */
	@Nullable
	public FlightSegment getCurrentFlightSegment() {
		try {
			long currentTime = DateTimeUtils.nowMillis();
			// The interval is context_update_minutes in milliseconds, e.g. 5 minutes is 300000 ms.
			// A clock that moved back before lastRecalcTime also triggers a refresh. Because
			// lastRecalcTime starts at 0, the first call always refreshes.
			if ((currentTime - lastRecalcTime > (ResourceUtils.getInteger2(StringRes3.context_update_minutes) * 60 * 1000L)) || currentTime < lastRecalcTime)
			{
				AppLogger.debug("start recalculating");
				lastRecalcTime = currentTime;
				BookingManager.getInstance().refreshAsync();
				AppLogger.debug("end recalculating");

				// Both branches return currentFlight's segment, or null. The only difference is
				// the refresh and the timestamp update.
				return getNextFlightSegment();
			} else {
				if (currentFlight != null) {
					return currentFlight.getSegment();
				} else {
					return null;
				}
			}
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Returns a FlightCacheEntry for a given FlightSegment, return null if does not exist and can not add it.
	 */
	@Nullable
	public FlightCacheEntry getOrCreateFlight(FlightSegment flightSegment) {
		try {
			if (flightSegment != null) {
				// A null segment gives null. A missing ID adds a new entry, so callers never need
				// to call addFlight first.
				if (flightsBySegment.containsKey(flightSegment.getSegmentId())) {
					return flightsBySegment.get(flightSegment.getSegmentId());
				} else {
					FlightCacheEntry cacheEntry = addFlight(flightSegment);

					return cacheEntry;
				}
			} else {
				return null;
			}
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Add a flight to the cache for quick lookup.
	 */
	@Nullable
	public final FlightCacheEntry addFlight(FlightSegment segment) {
		try {
			AppLogger.debug("addFlight %s", segment);
			// The entry is stored only after RTAD and extra data have loaded. If either throws,
			// nothing is cached and null is returned.
			FlightCacheEntry cacheEntry = new FlightCacheEntry(segment);
			cacheEntry.setRtad(RtadFlightDao.getRtadForSegment(segment));
			cacheEntry.setExtraData(FlightExtraDataStore.getExtraForFlight(cacheEntry));
			// An entry already stored under the same segment ID is replaced.
			flightsBySegment.put(segment.getSegmentId(), cacheEntry);
			return cacheEntry;
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Returns the flight details for the given segment, otherwise null.
	 */
	@Nullable
	public RtadFlight getRtadFlight(FlightSegment segment) {
		try {
			FlightCacheEntry cacheEntry = getOrCreateFlight(segment);
			if (cacheEntry != null) {
				return cacheEntry.getRtadFlight();
			} else {
				return null;
			}
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Clear the cache, and go back to a state where we have nothing set for the next flight.
	 */
	public void reset() {
		try {
			// clearNextFlight catches its own failures, so the cache is cleared even if it fails.
			this.clearNextFlight();
			this.flightsBySegment.clear();
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	/**
	 * Get or create the Flight Cache Entry for the given segment and return its cached
	 * check-in applicability.
	 */
	@Nullable
	public CheckApplicabilityForMobileCheckinResponse checkApplicabilityWithCallback(final FlightSegment flightSegment, final RefreshStatus refreshStatus, final NoOpRefreshListener.UiDecoupler uiDecoupler, FullName mFirstName) {
		try {
			FlightCacheEntry cacheEntry = getOrCreateFlight(flightSegment);

			// cacheEntry is null when the segment is null or adding it failed, and is passed on as
			// null.
			CheckApplicabilityForMobileCheckinResponse checkInApplicabiltyCachedAsync = CheckInApplicabilityCache.getApplicabilityCachedAsync(cacheEntry, false, refreshStatus, uiDecoupler, mFirstName);
			return checkInApplicabiltyCachedAsync;
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
			return null;
		}
	}

	/**
	 * This is the next flight for the user.
	 */
	public FlightCacheEntry currentFlight;

	/**
	 * Get the next flight.
	 * 
	 * @return Returns the FlightCacheEntry for the next flight.
	 */
	public FlightCacheEntry getNextFlight() {
		return currentFlight;
	}

	/**
	 * Returns the current flight details for the current flight otherwise null.
	 */
	@Nullable
	public RtadFlight getNextRtadFlight() {
		if (currentFlight != null) {
			return currentFlight.getRtadFlight();
		}

		return null;
	}

	/**
	 * Returns the current flight segment for the current flight otherwise null.
	 */
	@Nullable
	public FlightSegment getNextFlightSegment() {
		if (currentFlight != null) {
			return currentFlight.getSegment();
		}

		return null;
	}

	/**
	 * Clears the next flight and cancels its pending request.
	 */
	public void clearNextFlight() {
		try {
			currentFlight = null;
			BookingStore.setNextFlight(null);
			cancelNextFlightRequest();
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	public final void cancelNextFlightRequest() {
		ServerRequestManager.cancel(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT);
	}

	public void refreshFlight(final FlightSegment segment, final RefreshStatus refreshStatus, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
		try {
			FlightCacheEntry cacheEntry = getOrCreateFlight(segment);
			RtadFlightHelper.refreshRtadForSegment(cacheEntry, false, refreshStatus, uiDecoupler);
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	/**
	 * Sets the next flight to be used in the entire app. This is more like the selected flight.
	 */
	public void setNextFlight(FlightSegment segment) {
		try {
			AppLogger.debug("setNextFlight %s", segment);
			// A null segment throws here and is logged, leaving the next flight unchanged.
			String id = segment.getSegmentId();
			FlightCacheEntry cacheEntry = null;
			// Matches on each entry's own segment ID, not the map key, scanning every entry.
			for (Map.Entry<String, FlightCacheEntry> entry : flightsBySegment.entrySet()) {
				if (entry.getValue().getSegment().getSegmentId().equals(id))
					cacheEntry = entry.getValue();
			}

			if (cacheEntry == null) {
				this.addFlight(segment);
				// addFlight has already stored the entry, so this normally just reads it back. If
				// addFlight failed, another add is tried.
				cacheEntry = getOrCreateFlight(segment);
			}

			// cacheEntry can still be null here if both adds failed. BookingStore and
			// currentFlight then both become null.
			BookingStore.setNextFlight(cacheEntry);
			currentFlight = cacheEntry;
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	public void setNextFlightTime(long departureTime) {
		try {
			if (currentFlight != null) {
				currentFlight.setFlightTime(departureTime);
				// Does nothing without a next flight. Otherwise the new time is also written to
				// FlightTimestampCache.
				FlightTimestampCache.putSegment(currentFlight.getSegment());
			}
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}

	public void updateFlight(FlightSegment segment) {
		try {
			FlightCacheEntry entry = getOrCreateFlight(segment);
			// getOrCreateFlight already tries to add, so null means the segment was null or adding
			// failed. One more add is tried and the refresh below is skipped.
			if (entry == null) {
				this.addFlight(segment);
				return;
			}
			// Reloads RTAD, extra data and applicability into the existing entry in place.
			entry.setRtad(RtadFlightDao.getRtadForSegment(segment));
			entry.setExtraData(FlightExtraDataStore.getExtraForFlight(entry));
			entry.setApplicability(CheckinApplicabilityCache.getApplicability(segment));
		} catch (Exception ex) {
			ErrorLogger.logException(ex);
		}
	}


}
