/*
 * Lists flight-status results. The TRACKED_FLIGHTS intent extra decides whether tracked flights or
 * search results are shown, and it also selects the navigation item and toolbar subtitle. The list
 * fragment is found in the layout by id, and refreshList asks it to reload.
 */
package com.ba.mobile.activity.rtad;

import android.os.Bundle;
import android.view.Menu;

import com.ba.mobile.activity.rtad.fragment.RtadListFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.BaseInjectActivity;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.MiscRes;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class RtadListActivity extends BaseInjectActivity {

	public RtadListFragment fragment;
	public boolean trackedFlights;

	public void refreshList() {
		try {
			// Exceptions, including a null fragment when the lookup found none, are logged.
			fragment.reloadFlights();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public AppSection getAppSection() {
		return AppSection.FLIGHT_STATUS;
	}

	@Override
	public AppScreen getScreenState() {
		return AppScreen.RESULTS;        
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try	{
			// super.onCreate is inside the try, so a failure there is logged as well.
			super.onCreate(savedInstanceState);
			setContentView(LayoutIds.rtad_list_act);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// Defaults to false, so a missing extra shows the search-results subtitle and
				// leaves the navigation item unchanged.
				setTrackedFlights(bundle.getBoolean(IntentExtraEnum.TRACKED_FLIGHTS.key, false));    
			}

			if (isTrackedFlights()) {
				setNavigationItem(NavigationItemEnum.TRACKED_FLIGHTS);
			}

			 // Looked up after setContentView, so a fragment from the inflated layout can be
			 // found; the field stays null if nothing has that id.
			 fragment = (RtadListFragment)getSupportFragmentManager().findFragmentById(ViewIds.rtadList);

			setToolbarSubtitle(getResources().getString(isTrackedFlights() ? StringResourceIds.ttl_tracked_flights : StringResourceIds.ttl_rtad_list));

		} catch(Exception e) {
			ErrorLogger.logException(e);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MiscRes.empty, menu);
		return true;
	}

	public boolean isTrackedFlights() {
		return trackedFlights;
	}

	public void setTrackedFlights(boolean byFlightNumber) {
		this.trackedFlights = byFlightNumber;
	}

}
