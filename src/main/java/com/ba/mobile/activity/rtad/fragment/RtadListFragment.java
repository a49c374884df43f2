/*
 * Lists flights from RetrievalController, either the results of a search or the user's tracked
 * flights. setupList records the mode and binds the header, which for search results depends on
 * the search service type and parameters and yields the CalendarDay given to
 * TrackedFlightsAdapter. It also wires pull-to-refresh through an EventDispatcher to
 * ReloadListener. onResume rebuilds the list every time and, in tracked mode, refreshes it after
 * making sure the user is logged in, calling requireLogin with oauthCallback when they are not.
 * reloadFlights swaps the adapter contents, while refreshFlights also refreshes the trips and
 * starts the next-tracked-flight loader. Exceptions are logged and not rethrown.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AirportRepository;
import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.CalendarDay;
import unnamed.ContextDataKey;
import unnamed.DateTimeUtils;
import unnamed.EventListener;
import unnamed.ErrorLogger;
import unnamed.EventDispatcher;
import unnamed.FlightRefreshTasks;
import unnamed.LayoutIds3;
import unnamed.MessageDialogHelper;
import unnamed.PullToRefreshTouchListener;
import unnamed.Event;
import unnamed.RetrievalController;
import unnamed.SessionChecker;
import unnamed.StatefulItem;
import unnamed.StringRes4;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.TrackedFlightsAdapter;
import unnamed.TripListHolder;
import unnamed.TypedWrapper;
import unnamed.ViewIds;

public class RtadListFragment extends Hilt_RtadListFragment {

	public List<RtadFlight> flights;
	public ListView flightsList;	
	public TrackedFlightsAdapter flightsAdapter;
	public PullToRefreshTouchListener touchListener;
	public EventDispatcher eventDispatcher;
	/**
	 * This field is written by setupList and read by onResume straight afterwards to decide
	 * whether to refresh.
	 */
	public boolean trackedMode;

	// dependencies
	@Inject
	public StatefulItem networkChecker2;
	@Inject
	public AirportRepository airportLookup;
	
	public RtadListFragment() {
	}
	
	public final void setupList(boolean trackedFlights) {
		try {
			
			trackedMode = trackedFlights;
			
			// The no-flights banner is hidden on every setup, and only showNoFlightsState makes it
			// visible again.
			getActivity().findViewById(ViewIds.headerNoFlights).setVisibility(View.GONE);

			// The result is null in tracked mode, or when header binding throws, and the adapter
			// then receives that null day.
			CalendarDay calDay = bindHeader(trackedFlights);
			
			flightsList = (ListView) getActivity().findViewById(ViewIds.flightsList);

			if (!trackedFlights) {
				flights = RetrievalController.getInstance().getFlights();
			} else {
				
				((RelativeLayout)getActivity().findViewById(ViewIds.headerRL)).setVisibility(View.INVISIBLE);
				
				// In tracked mode the list comes from getTrackedFlights, which is the same source
				// reloadFlights uses for a tracked refresh.
				flights = RetrievalController.getInstance().getTrackedFlights();
			}

			flightsAdapter = new TrackedFlightsAdapter((RtadListActivity) getActivity(), flights, calDay, trackedFlights);
			flightsList.setAdapter(flightsAdapter);

			ReloadListener reloadListener = new ReloadListener();
			
			// Each call creates a new dispatcher and touch listener, and because onResume calls
			// setupList, every resume replaces the previous pair.
			eventDispatcher = new EventDispatcher();
			touchListener = new PullToRefreshTouchListener(eventDispatcher);
			
			flightsList.setOnTouchListener(touchListener);
			
			eventDispatcher.addListener(reloadListener);
			
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	/**
	 * Route and flight-number searches take the day from the "date" search parameter, and any
	 * other search uses today's date formatted as ISO. The string is split by formatDateParts into
	 * the two header date views, then parsed back into a CalendarDay. Null is returned when any
	 * step throws.
	 */
	public final CalendarDay bindHeaderDates(ServerServiceEnum serviceType, Map<String, Object> searchParams) {
		try {
			
			MyTextView header1Date = (MyTextView) getActivity().findViewById(ViewIds.header1Date);
			MyTextView header2Date = (MyTextView) getActivity().findViewById(ViewIds.header2Date);
			String dateString;
			if (serviceType == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_ROUTE) {
				dateString = (String)(searchParams.get("date"));
			
			} else if (serviceType == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_NUMBER) {
				dateString = (String)(searchParams.get("date"));

			}else {
				// get today as is
				Calendar now = DateTimeUtils.getCurrentCalendarDefault();
				dateString = DateTimeUtils.isoDateFormat().format(now.getTime());
			}
			
			String[] splitString = StringUtils2.formatDateParts(dateString);
			
			header1Date.setText(splitString[0]);
			header2Date.setText(splitString[1]);
			
			// The date string must parse with the ISO format, or the exception is logged and null
			// is returned after the header texts may already have been set.
			Date date = DateTimeUtils.isoDateFormat().parse(dateString);
			CalendarDay calDay = new CalendarDay(date, DateTimeUtils.defaultDateTimeFormat());
			return calDay;
			
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return null;
	}
	
	/**
	 * Only the search-results mode shows and fills the header, and tracked mode hides it and
	 * returns null.
	 */
	public final CalendarDay bindHeader(boolean trackedFlights) {
		
		try {
			
			if(!trackedFlights){
			
				getActivity().findViewById(ViewIds.headerRL).setVisibility(View.VISIBLE);
				
				CalendarDay calDay = null;
				MyTextView header1Label = (MyTextView) getActivity().findViewById(ViewIds.header1Label);
				MyTextView header1Text  = (MyTextView) getActivity().findViewById(ViewIds.header1Text);
				MyTextView header2Label = (MyTextView) getActivity().findViewById(ViewIds.header2Label);
				MyTextView header2Text  = (MyTextView) getActivity().findViewById(ViewIds.header2Text);
				MyTextView header3Text = (MyTextView) getActivity().findViewById(ViewIds.header3Text);

				ServerServiceEnum serviceType = RetrievalController.getInstance().getServiceType();
				Map<String, Object> inputMap = RetrievalController.getInstance().getSearchParams();
				
				if (serviceType == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_ROUTE) {
					// An airport code that is not found leaves the corresponding city text
					// unchanged.
					Airport a = airportLookup.findAirport((String)(inputMap.get("fromAirportCode")));
					if(a != null){
						header1Text.setText(a.getCityName());
					}
					a = airportLookup.findAirport((String)(inputMap.get("toAirportCode")));
					if(a != null){
						header2Text.setText(a.getCityName());
					}
				} else if(serviceType == ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_NUMBER){
					
					// A flight-number search hides the first label and text pair and shows the
					// app_name string followed by the flight number in the second pair.
					header1Label.setVisibility(View.INVISIBLE);
					header1Text.setVisibility(View.INVISIBLE);
					
					header2Label.setText(getString(StringResourceIds.rtad_list_header_flight_number));
					header2Text.setText(getString(StringResourceIds.app_name) + (String)(inputMap.get("flightNumber")));
					
				} else {
					// Any other search is treated as a single airport's board, and its label says
					// departure or arrival according to isDepartures.
					if (RetrievalController.getInstance().isDepartures()) {
						header1Label.setText(getString(StringResourceIds.rtad_list_header_departure));
					} else {
						header1Label.setText(getString(StringResourceIds.rtad_list_header_arrival));
					}

					String fromOrToCode = null;
					// Without the airportOrCityCode key, the lookup below runs with a null code.
					if (inputMap.containsKey("airportOrCityCode"))
					{
						fromOrToCode = (String)(inputMap.get("airportOrCityCode"));
					}

					Airport a = airportLookup.findAirport(fromOrToCode);
					if(a != null){
						header1Text.setText(a.getCityName());
					}	
					
					header2Label.setVisibility(View.INVISIBLE);
					header2Text.setVisibility(View.INVISIBLE);
					
					header3Text.setVisibility(View.VISIBLE);
					// Only the first five characters of each time bound are shown, so a start of
					// "06:00:00" and an end of "09:30:00" appear as "06:00" and "09:30" with the
					// dash separator between them. A bound shorter than five characters throws,
					// which skips the date binding and returns null.
					header3Text.setText(((String)(inputMap.get("startTimeRange"))).substring(0,5) + getString(StringRes4.dash_separator_empty) + ((String)(inputMap.get("endTimeRange"))).substring(0,5));
					
				}
				
				// The date header is bound only for search results, and its CalendarDay becomes
				// the return value.
				calDay = bindHeaderDates(serviceType, inputMap);
				return calDay;
			
			} else {
				getActivity().findViewById(ViewIds.headerRL).setVisibility(View.GONE);
			}
		
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		
		return null;
	}
	
	public final void showNoFlightsState() {
		// The banner and its button handler are set only when the list is empty, and the button
		// opens RtadSearchActivity.
		if(flights.isEmpty()){
			getActivity().findViewById(ViewIds.headerNoFlights).setVisibility(View.VISIBLE);
			MyButton trackFlightsButton = (MyButton) getActivity().findViewById(ViewIds.trackFlightsButton);
			trackFlightsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent nextScreenIntent = null;
						nextScreenIntent = new Intent((MyActivity) getActivity(), RtadSearchActivity.class);		
						((MyActivity) getActivity()).startActivity(nextScreenIntent);																														
					} catch (Exception e) {
						ErrorLogger.logException(e);
					}
				}
			});
		}
	}

	public void reloadFlights() {
		try {
			if (((RtadListActivity) getActivity()).isTrackedFlights()) {
				flights = RetrievalController.getInstance().getTrackedFlights();
				// The banner is hidden first and then shown again by showNoFlightsState if the
				// refreshed tracked list is empty.
				getActivity().findViewById(ViewIds.headerNoFlights).setVisibility(View.GONE);
				showNoFlightsState();
			}
			else {
				// Search results are copied into a new list before the adapter is cleared and
				// refilled.
				flights = new ArrayList<RtadFlight>(RetrievalController.getInstance().getFlights());
			}
			
			flightsAdapter.clear();
			flightsAdapter.addAll(flights);
			flightsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	public class ReloadListener implements EventListener {

		public ReloadListener() {
		}
		
		@Override
		public void onEvent(Event refreshEvent) {
			try {
				// With no trips held, a pull reloads the flights, and otherwise it only requests
				// notification permission.
				if(TripListHolder.getInstance().getTrips().isEmpty()){
					reloadFlights();
				}
				else {
					requestNotificationPermission();
				}
			} catch (Exception e) {
				ErrorLogger.logException(e);
			}
		}
	}

	@Override
	public AppSection getScreenSection() {
		return AppSection.FLIGHT_STATUS;
	}
	
	@Override
	public Map<String, Object> getAnalyticsContext() {
		Map<String, Object> params = super.getAnalyticsContext();
		// The sales-flow entry is added on top of the inherited analytics context.
		params.put(ContextDataKey.SALES_FLOW.contextDataKey, "Track Flight");
		return params;
	}

	@Override
	public AppScreen getScreenState() {
		return AppScreen.TRACKED_FLIGHTS;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupList(((RtadListActivity) getActivity()).isTrackedFlights());
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds3.rtad_list_frag, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The list is rebuilt on every resume, which also recreates the pull-to-refresh wiring.
		setupList(((RtadListActivity) getActivity()).isTrackedFlights());

		// If trackedMode is true then in a tracked list and we will want to refresh the list
		if (trackedMode) {
			// When the user is not logged in, the refresh waits for the login callback, whose
			// onSuccess performs it.
			if (!SessionChecker.isLoggedIn()) {
				SessionChecker.requireLogin(oauthCallback);
			} else {
				refreshFlights();
			}
		}
	}
	
	/**
	 * Login errors choose a dialog in this order: a no-internet dialog when the network check is
	 * inactive, then a message dialog when a message is present, then a session-expired dialog.
	 */
	public TypedWrapper<OAuthResponse> oauthCallback = new TypedWrapper<OAuthResponse>() {
		@Override public void onError(String title, String message) {
			if (!networkChecker2.isActive()) {
				NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
			} else if (message != null) {
				MessageDialogHelper.showDialog(getActivity(), title, message);
			} else {
				MessageDialogHelper.showSessionExpiredDialog(title, getActivity());
			}
		}
		
		@Override public void onSuccess(OAuthResponse response) {
			resumeLoading(RtadListFragment.this);
		}
	};
	
	public static void resumeLoading(RtadListFragment fragment) {
		fragment.refreshFlights();
	}
	
	public final void refreshFlights() {
		try {
			// This log line is written only when the override flag is enabled.
			if (AppInfo.isOverrideEnabled()) AppLogger.log("In onResume");
			// Trips are refreshed first, then the list is reloaded, because ReloadListener and
			// reloadFlights both read the tracked data that the trips feed. After that the
			// next-tracked-flight loader is started from the host activity.
			TripListHolder.getInstance().refreshTrips();
			reloadFlights();
			new FlightRefreshTasks.NextTrackedFlightLoader((MyActivity) getActivity()).startLoading();	
		}
    	catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
}
