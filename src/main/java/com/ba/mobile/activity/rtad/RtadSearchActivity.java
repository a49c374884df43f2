/*
 * Hosts flight-status search on three tabbed pages, by route, by flight and by airport, in a
 * ViewPager backed by TabPagerAdapter. The search fragments are stored through setters, and
 * airport picks that come back through onDialogResult are forwarded to the route or airport
 * fragment. onCreate sets the hardware-acceleration window flag depending on the device model,
 * inflates the layout and builds the pager. onStart attaches the tracker.
 */
package com.ba.mobile.activity.rtad;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.activity.rtad.fragment.RtadSearchByAirportFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByFlightFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByRouteFragment;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.DlDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AirportsRepository;
import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.LayoutIds;
import unnamed.MiscRes;
import unnamed.RtadSearchBaseActivity;
import unnamed.StringResourceIds;
import unnamed.TabPagerAdapter;
import unnamed.TextFormatUtils;
import unnamed.ViewIds;

public class RtadSearchActivity extends RtadSearchBaseActivity implements DlDialog.DialogResultListener {

	public RtadSearchByRouteFragment routeFragment;
	public RtadSearchByFlightFragment flightFragment;
	public RtadSearchByAirportFragment airportFragment;
	public AirportsRepository tracker;

	public ViewPager viewPager;
	public TabPagerAdapter pagerAdapter;
	public MyTextView routeTab;
	public MyTextView flightTab;
	public MyTextView airportTab;

	private void initViews() {
		try	{
			viewPager = (ViewPager) findViewById(ViewIds.viewPager);
			routeTab = (MyTextView) findViewById(ViewIds.routeTab);
			flightTab = (MyTextView) findViewById(ViewIds.flightTab);
			airportTab = (MyTextView) findViewById(ViewIds.airportTab);

			// Each tab label is passed through TextFormatUtils.normalize once, during view setup.
			routeTab.setText(TextFormatUtils.normalize(routeTab.getText()));
			flightTab.setText(TextFormatUtils.normalize(flightTab.getText()));
			airportTab.setText(TextFormatUtils.normalize(airportTab.getText()));

			// Both lists use the order route, flight, airport, so position 0 holds the route
			// fragment and routeTab in each list given to the adapter.
			List<String> fragments = new ArrayList<String>();
			fragments.add(RtadSearchByRouteFragment.class.getName());
			fragments.add(RtadSearchByFlightFragment.class.getName());
			fragments.add(RtadSearchByAirportFragment.class.getName());
			List<MyTextView> textViews = new ArrayList<MyTextView>();

			textViews.add(routeTab);
			textViews.add(flightTab);
			textViews.add(airportTab);

			pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, textViews, viewPager);
			viewPager.setAdapter(pagerAdapter);

			viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Runs on every scroll step of any page and clears the flight page's input
					// focus whenever the pager moves.
					flightFragment.clearInputFocus();
				}
			});

			// The adapter also listens for page changes and is registered after the focus-clearing
			// listener.
			viewPager.addOnPageChangeListener(pagerAdapter);

		} catch(Exception e) {
			ErrorLogger.logException(e);
		}
	}

	// Hardware acceleration is left off on SM-G950 models.
	private void enableHardwareAcceleration() {
		if (!Build.MODEL.startsWith("SM-G950")) {
			AppLogger.log("Enabled accelerated hardware on " + Build.MANUFACTURER + " " + Build.MODEL); 
			// Sets only the hardware-acceleration bit, because the flag and the mask are the same
			// value.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} else {
			AppLogger.log("Disabled accelerated hardware on " + Build.MANUFACTURER + " " + Build.MODEL);			
		}
	}

	/**
	 * The fragments stored by these setters are the ones onDialogResult and the page-scroll
	 * listener call.
	 */
	public void setAirportFragment(RtadSearchByAirportFragment fragment) {
		this.airportFragment = fragment;
	}

	public void setFlightFragment(RtadSearchByFlightFragment fragment) {
		this.flightFragment = fragment;
	}

	public void setRouteFragment(RtadSearchByRouteFragment fragment) {
		this.routeFragment = fragment;
	}

	@Override
	public void onDialogResult(int requestCode, int resultCode, Bundle bundle) {
		// Each branch needs RESULT_OK and a non-null bundle; unknown request codes are ignored.
		if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_ROUTE_FROM.id) {
			if (resultCode == Activity.RESULT_OK && bundle != null) {
				Airport airport = bundle.getParcelable("DATA_SELECTED_AIRPORT");
				// true targets the route's origin (FROM) airport; the TO branch below passes
				// false.
				routeFragment.setAirport(airport, true);
			}
		} else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_ROUTE_TO.id) {
			if (resultCode == Activity.RESULT_OK && bundle != null) {
				Airport airport = bundle.getParcelable("DATA_SELECTED_AIRPORT");
				routeFragment.setAirport(airport, false);
			}
		} else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_AIRPORT.id) {
			if (resultCode == Activity.RESULT_OK && bundle != null) {
				Airport airport = bundle.getParcelable("DATA_SELECTED_AIRPORT");
				airportFragment.setAirport(airport);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the window already carries the flag when the layout is
		// inflated.
		enableHardwareAcceleration();

		try	{
			
			setContentView(LayoutIds.rtad_search_act);
			setNavigationItem(NavigationItemEnum.RTAD_SEARCH);
			setToolbarSubtitle(getResources().getString(StringResourceIds.ttl_rtad_search));

			initViews();

		} catch (Exception e) {
			// Failures in setContentView or initViews are logged, and the activity stays open.
			ErrorLogger.logException(e);
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MiscRes.empty, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Attaches this activity every time it becomes visible.
		tracker.attach(this);
	}
}
