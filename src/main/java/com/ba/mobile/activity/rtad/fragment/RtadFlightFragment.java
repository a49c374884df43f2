/*
 * Shows one flight's legs in a list, with the header cities taken from the departure and arrival
 * legs that RetrievalController selects. onActivityCreated takes the flight from the hosting
 * RtadFlightActivity, registers this fragment with it, and then calls setupViews. setupViews binds
 * the headers and the SegmentsAdapter, and links a pull-to-refresh touch listener through an
 * EventDispatcher to a listener chosen by whether the flight is tracked. refreshFlight replaces
 * the flight, either by re-fetching it through RtadFlightDao or by matching it against
 * RetrievalController's current results, and then refills the adapter. Exceptions are logged
 * through ErrorLogger and not rethrown.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.connect.json.sub.FlightLeg;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.ui.MyTextView;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.EventListener;
import unnamed.ErrorLogger;
import unnamed.EventDispatcher;
import unnamed.LayoutIds3;
import unnamed.PullToRefreshTouchListener;
import unnamed.Event;
import unnamed.RetrievalController;
import unnamed.RtadFlightDao;
import unnamed.SegmentsAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class RtadFlightFragment extends Hilt_RtadFlightFragment {

	public RtadFlight flight;
	public ListView segmentsList;
	public SegmentsAdapter segmentsAdapter;
	public PullToRefreshTouchListener touchListener;
	public EventDispatcher eventDispatcher;
	
	public RtadFlightFragment() {
	} 

	private void setupViews() {
		
		try {
			// With a null flight or no legs nothing is bound and segmentsAdapter stays null, so a
			// later refreshFlight fails inside its try and is only logged.
			if(flight != null && flight.getFlightLegs() != null && flight.getFlightLegs().size() > 0){
				
				// These lookups go through the activity, and they rely on onActivityCreated
				// running after onCreateView has inflated this layout.
				MyTextView header1Text = (MyTextView) getActivity().findViewById(ViewIds.headerFrom);
				MyTextView header2Text = (MyTextView) getActivity().findViewById(ViewIds.headerTo);
				
				// The origin city comes from the departure leg and the destination city from the
				// arrival leg, so with several legs the header spans the whole journey.
				FlightLeg departureFlightLeg = RetrievalController.getInstance().selectDepartureLeg(flight);
				FlightLeg arrivalFlightLeg   = RetrievalController.getInstance().selectArrivalLeg(flight);
	
				header1Text.setText(departureFlightLeg.getCurrentOrigin().getCity().getCityName());
				header2Text.setText(arrivalFlightLeg.getCurrentDestination().getCity().getCityName());
				
				segmentsList = (ListView) getActivity().findViewById(ViewIds.segmentsList);
	        	segmentsAdapter = new SegmentsAdapter((RtadFlightActivity) getActivity(), flight.getFlightLegs(), flight);
	        	segmentsList.setAdapter(segmentsAdapter);

	        	EventListener refreshListener;
	        	
	        	// A tracked flight gets this fragment's own RefreshListener, and any other flight
	        	// gets the nested listener from RtadSearchFragment.
	        	if(((RtadFlightActivity) getActivity()).isTrackedFlight()){
	        		refreshListener = new RefreshListener();
	        	} else {
	        		refreshListener = new RtadSearchFragment.RefreshListener();
	        	}

	        	// The touch listener posts pull gestures to this dispatcher, which forwards them
	        	// to the single listener added below.
	        	eventDispatcher = new EventDispatcher();
	        	touchListener = new PullToRefreshTouchListener(eventDispatcher);
	        	
	        	segmentsList.setOnTouchListener(touchListener);
	        	eventDispatcher.addListener(refreshListener);
				
			} else {
				ErrorLogger.logException(new Exception(getString(StringResourceIds.RTAD_FULL_FLIGHT_EXCEPTION)));
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	public class RefreshListener implements EventListener {

		public RefreshListener() {
		}

		@Override
		public void onEvent(Event refreshEvent) {
			// Each dispatched refresh event results in a call to requestNotificationPermission.
			requestNotificationPermission();
		}
		
	}
	
	public void refreshFlight() {
		try {
			if(((RtadFlightActivity) getActivity()).isTrackedFlight()){
				
				// A tracked flight can only be re-fetched with the first leg's scheduled
				// departure, so without it the method returns early and the list stays unchanged.
				if(flight.getFirstLeg().getLegTimings().getScheduledDepartureDateTime() != null){
					// The lookup key is the flight number plus the local scheduled departure time,
					// and the returned flight replaces the field.
					flight = RtadFlightDao.getRtadForFlight(flight.getFlightNumber(),flight.getFirstLeg().getLegTimings().getScheduledDepartureDateTime().getLocal()).getFlight();
				} else {
					return;
				}
			}
			else {
				// When the search results have no match, the old flight is kept, but its legs are
				// still reloaded below.
				if(RetrievalController.getInstance().getFlights() != null){
					RtadFlight matched = RetrievalController.getInstance().findMatchingFlight(flight);
					if(matched != null){
						flight = matched;
					}	
				}
			}
			segmentsAdapter.clear();
			// RetrievalController selects legs for the new flight before its legs are added back
			// to the adapter.
			RetrievalController.getInstance().selectLegs(flight);
			segmentsAdapter.addAll(flight.getFlightLegs());
			segmentsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	@Override
	public AppSection getScreenSection() {
		return AppSection.FLIGHT_STATUS;
	}

	@Override
	public AppScreen getScreenState() {
		return AppScreen.FLIGHT_DETAILS;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only an RtadFlightActivity host supplies the flight, so with any other host flight stays
		// null and setupViews logs the missing-flight exception.
		if(getActivity() instanceof RtadFlightActivity){
			flight = ((RtadFlightActivity) getActivity()).getFlight();
			((RtadFlightActivity) getActivity()).setFlightFragment(this);
		}
		setupViews();
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds3.rtad_flight_frag, container, false);
	}
	
}
