/*
 * Shows a single flight-status result. onCreate reads the intent extras and takes the flight
 * either from the cached entry for a tracked flight or from the controller's search results at a
 * list index. It finishes the activity when the extras are missing or the index is out of range.
 * getFlight and isTrackedFlight expose that choice, refreshFlight delegates to whatever fragment
 * was passed to setFlightFragment, and onStart attaches the tracker.
 */
package com.ba.mobile.activity.rtad;

import android.os.Bundle;
import android.view.Menu;

import com.ba.mobile.activity.rtad.fragment.RtadFlightFragment;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.AirportsRepository;
import unnamed.BaseMyActivity;
import unnamed.ErrorLogger;
import unnamed.FlightCacheEntry;
import unnamed.LayoutIds;
import unnamed.MiscRes;
import unnamed.RetrievalController;
import unnamed.RtadFlightDao;
import unnamed.StringResourceIds;

public class RtadFlightActivity extends BaseMyActivity {

	public RtadFlight flight;
	public int listIndex;
	public RtadFlightFragment fragment;
	public AirportsRepository tracker;
	public boolean trackedFlight;

	public void setFlightFragment(RtadFlightFragment fragment) {
		this.fragment = fragment;
	}
	
	public void setTrackedFlight(boolean trackedFlight) {
		this.trackedFlight = trackedFlight;
	}

	public void refreshFlight() {
		try {
			// Any exception, including one from a fragment not yet set, is logged rather than
			// propagated.
			fragment.refreshFlight();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.rtad_flight_act);
		try {
			setToolbarSubtitle(getResources().getString(StringResourceIds.ttl_rtad_flight));

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getInt yields 0 when the extra is absent, so the first list entry is used.
				listIndex = bundle.getInt(IntentExtraEnum.RTAD_LIST_INDEX.key);
				boolean trackedFlight = bundle.getBoolean(IntentExtraEnum.TRACKED_FLIGHT.key);
				if (trackedFlight) {
					String flightNumber = bundle.getString(IntentExtraEnum.TRACKED_FLIGHT_NUMBER.key);
					String departureDate = bundle.getString(IntentExtraEnum.TRACKED_FLIGHT_DEP_DATE.key);

					FlightCacheEntry cacheEntry = RtadFlightDao.getRtadForFlight(flightNumber, departureDate);
					RetrievalController.getInstance().evictIfStale(cacheEntry);
					this.flight = cacheEntry.getFlight();
					setTrackedFlight(true);
					// The cached copy has no search type; the tracked list's flight at this index has it.
					this.flight.setSearchType(RetrievalController.getInstance().getTrackedFlights().get(listIndex).getSearchType());
				} else {
					// Bounds check: with 3 results, index 2 is accepted, while index 3 is logged
					// and finishes the activity.
					if (RetrievalController.getInstance().getFlights() != null
							&& RetrievalController.getInstance().getFlights().size() > listIndex) {
						this.flight = RetrievalController.getInstance().getFlights().get(listIndex);
						setTrackedFlight(false);
					} else {
						ErrorLogger.logException(new Exception(getString(StringResourceIds.RTAD_POSITION_NOT_VALID)));
						finish();
					}
				}
			} else {
				ErrorLogger.logException(new Exception(getString(StringResourceIds.RTAD_NO_EXTRA)));
				finish();
			}
		} catch (Exception e) {
			// Exceptions from any step above, such as a null cache entry, are only logged; this
			// path does not call finish.
			ErrorLogger.logException(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates MiscRes.empty and returns true so the options menu is shown.
		getMenuInflater().inflate(MiscRes.empty, menu);
		return true;
	}

	public RtadFlight getFlight() {
		return flight;
	}

	public boolean isTrackedFlight() {
		return trackedFlight;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Attaches this activity each time it becomes visible.
		tracker.attach(this);
	}

}
