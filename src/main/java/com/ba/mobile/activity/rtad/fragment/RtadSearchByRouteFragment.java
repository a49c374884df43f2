/*
 * Runs the flight status search by route: the user picks an origin airport, a destination airport,
 * a date and a direction, and a successful search opens RtadListActivity. onCreateView binds the
 * views and restores the last selection, onActivityCreated attaches the click listeners, and
 * onResume restores the selection again. A search click validates the inputs and makes sure an
 * access token is valid, fetching one first if needed; startSearch then sends the route query
 * through RouteFlightsLoader. A valid response is stored in RetrievalController together with the
 * query parameters, and only then is the selection written to RtadPrefs, so the saved values
 * reflect the last successful search.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.ui.FormButton;
import com.ba.mobile.ui.MyTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.CalendarDay;
import unnamed.ContextDataKey;
import unnamed.DateTimeUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LoadingDialog;
import unnamed.MessageDialogHelper;
import unnamed.RetrievalController;
import unnamed.RtadPrefs;
import unnamed.ServerResultListener;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.TypedWrapper;
import unnamed.ViewIds;

public class RtadSearchByRouteFragment extends Hilt_RtadSearchByRouteFragment {

    public FormButton fromButton;
    public FormButton toButton;
    public ImageView swapIcon;

    /**
     * Current route selection, where null means not chosen. Both must be non-null and different
     * before startSearch runs, which the search button's click handler checks.
     */
    public Airport fromAirport;
    public Airport toAirport;

    /**
     * Query built by startSearch. RouteFlightsLoader reads this field at delivery time, so results
     * are stored under the parameters of the most recently started search.
     */
    public Map<String, Object> searchParams;
    /**
     * Token callback for the search button. Once a token arrives the search continues; on failure,
     * validation errors get a plain dialog and anything else is shown as an expired session.
     */
    public TypedWrapper<OAuthResponse> authListener2 = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onSuccess(OAuthResponse object) {
            startSearch();
        }
        @Override
        public void onError(String errorMessage, String validationErrors) {
            if (validationErrors != null) {
                MessageDialogHelper.showDialog(getContext(), errorMessage, validationErrors);
            } else {
                MessageDialogHelper.showSessionExpiredDialog(errorMessage, getContext());
            }
        }
    };

    @Override
    public AppSection getScreenSection() {
        return AppSection.FLIGHT_STATUS;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.BY_ROUTE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Route listeners are attached here rather than in onCreateView, so the buttons they use
        // must already have been bound there.
        bindRouteListeners();
        // Tab and date listeners, and the hand-off of this fragment to the activity, happen only
        // when the host is an RtadSearchActivity; in any other host those controls get no click
        // handling from this fragment.
        if (getActivity() instanceof RtadSearchActivity) {
            bindListeners();
            ((RtadSearchActivity)getActivity()).setRouteFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds3.rtad_search_by_route_frag, container, false);
        // bindRouteViews also restores the saved selection, so the form is filled before the view
        // is returned.
        bindRouteViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restoring on every resume catches a selected date that has fallen before the cutoff
        // while paused, and in that case resets the whole form.
        restoreSelection();
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        Map<String, Object> data = super.getAnalyticsContext();
        // Adds the sales flow entry on top of whatever the base analytics context holds.
        data.put(ContextDataKey.SALES_FLOW.contextDataKey, "Flight Status");
        return data;
    }

    /**
     * Stores the airport as origin when isFrom is true, otherwise as destination, and mirrors it
     * on the matching button. A null airport clears both the field and the button text.
     */
    public void setAirport(Airport airport, boolean isFrom) {
        try {
            if (isFrom) {
                fromAirport = airport;
                if (airport != null) {
                    fromButton.setData(airport.getSearchableText());
                } else {
                    fromButton.setData("");
                }
            } else {
                toAirport = airport;
                if (airport != null) {
                    toButton.setData(airport.getSearchableText());
                } else {
                    toButton.setData("");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Shows the airport picker filtered for flight status, with the current city name or null
     * preselected. The host must be an RtadSearchActivity because it is set as the picker's result
     * listener. The requestCode tells origin picks apart from destination picks.
     */
    public final void openAirportPicker(boolean isFromSearchMode, @Nullable String preselected, int requestCode) {
        FragmentManager fragmentManager = getParentFragmentManager();
        AirportPickerFragment airportPickerFragment = AirportPickerFragment.newInstanceWithFilter(AppSection.FLIGHT_STATUS.appSection, isFromSearchMode, preselected, false);
        airportPickerFragment.setResultListener((RtadSearchActivity) getActivity())
                .showWithRequestCode(fragmentManager, AirportPickerFragment.TAG, requestCode);
    }

    private void startSearch() {
        try {
            // A fresh map is built for each search. fromAirport, toAirport and the selected date
            // must be non-null here, which the search button's validation ensures; otherwise the
            // exception is logged and no request is sent.
            searchParams = new HashMap<>();
            searchParams.put("arrivalsOrDepartures", getDirectionLabel());
            searchParams.put("fromAirportCode", fromAirport.getAirportCode());
            searchParams.put("toAirportCode", toAirport.getAirportCode());
            // Re-formats the selected day as an ISO date string for the date parameter, whatever
            // format the CalendarDay was built with.
            CalendarDay calendarDay = new CalendarDay(getSelectedDate().getCalendar().getTime(), DateTimeUtils.isoDateFormat());
            searchParams.put("date", calendarDay.getDateString());
            // The activity serves as the loader's result listener, while storing the results and
            // navigating are handled in RouteFlightsLoader.
            new RouteFlightsLoader((MyActivity) getActivity(), ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_ROUTE, searchParams, loadingDialog, StringResourceIds.please_wait, StringResourceIds.searching).startLoading();
            // The analytics event is recorded when the request starts, before any response is
            // known.
            trackEvent(ContextDataKey.FIND_FLIGHT.contextDataKey, buildSearchContext());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Analytics entries for the find-flight event. The outbound date uses the CalendarDay's own
     * formatting, unlike the ISO date sent to the server.
     */
    private Map<String, Object> buildSearchContext() {
        Map<String, Object> searchContext = new HashMap<>();
        searchContext.put(ContextDataKey.AIRPORT_FROM.contextDataKey, fromAirport.getAirportCode());
        searchContext.put(ContextDataKey.AIRPORT_TO.contextDataKey, toAirport.getAirportCode());
        searchContext.put(ContextDataKey.FLIGHT_STATUS.contextDataKey, ContextDataKey.ONE.contextDataKey);
        searchContext.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, getSelectedDate().getFormattedDate());
        return searchContext;
    }

    private void bindRouteViews(View view) {
        try {
            // bindViews must come first, because restoreSelection below calls setDeparturesMode,
            // which styles the tab views bound there.
            bindViews(view);
            MyTextView searchType = view.findViewById(ViewIds.searchType);
            searchType.setText(StringResourceIds.route);
            fromButton = view.findViewById(ViewIds.fromFormButton);
            toButton = view.findViewById(ViewIds.toFormButton);
            // dateButton is the field declared in RtadSearchFragment, so the shared date methods
            // act on this layout's button.
            dateButton = view.findViewById(ViewIds.dateFormButton);
            fromButton.setLabel(getString(StringResourceIds.from));
            toButton.setLabel(getString(StringResourceIds.to));
            dateButton.setLabel(DisplayUtils.formatLabel(getString(StringResourceIds.travel_date)));
            swapIcon = view.findViewById(ViewIds.iconSwap);
            restoreSelection();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void restoreSelection() {
        try {
            // The in-memory date wins; the saved route date is used only when nothing is selected
            // yet.
            CalendarDay calendarDay = getSelectedDate();
            if (calendarDay == null) {
                calendarDay = RtadPrefs.getRouteDate();
            }
            // setDateIfValid also accepts null, so with no date at all the airports and direction
            // are still restored. Example: a saved date from two days ago lies before the start of
            // yesterday, fails the check and takes the else branch.
            if (setDateIfValid(calendarDay)) {
                // Saved airports only fill empty fields, so a choice made in this session is not
                // overwritten on resume.
                if (fromAirport == null) {
                    fromAirport = RtadPrefs.getRouteFromAirport();
                }
                if (fromAirport != null) {
                    fromButton.setData(fromAirport.getSearchableText());
                }
                if (toAirport == null) {
                    toAirport = RtadPrefs.getRouteToAirport();
                }
                if (toAirport != null) {
                    toButton.setData(toAirport.getSearchableText());
                }
                // A direction chosen in this session is kept; otherwise the saved direction
                // applies.
                if (isDirectionSet()) {
                    setDeparturesMode(isDeparturesMode());
                } else {
                    setDeparturesMode(RtadPrefs.isRouteDeparture());
                }
            } else {
                // A rejected date discards the whole saved route, both in prefs and on screen, and
                // resets the direction to departures.
                RtadPrefs.setRouteDate(null);
                RtadPrefs.setRouteFromAirport(null);
                RtadPrefs.setRouteToAirport(null);
                fromAirport = null;
                toAirport = null;
                fromButton.setData("");
                toButton.setData("");
                setDeparturesMode(true);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Called only from RouteFlightsLoader after a valid response, so prefs hold the last
     * successful search.
     */
    private void saveSelection() {
        try {
            RtadPrefs.setRouteDate(getSelectedDate());
            RtadPrefs.setRouteDeparture(isDeparturesMode());
            RtadPrefs.setRouteFromAirport(fromAirport);
            RtadPrefs.setRouteToAirport(toAirport);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void bindRouteListeners() {
        try {
            // The picker gets the current city name as its preselection, or null when no airport
            // is chosen.
            fromButton.setOnClickListener(v -> openAirportPicker(true, fromAirport != null ? fromAirport.getCityName() : null, ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_ROUTE_FROM.id));
            toButton.setOnClickListener(v -> openAirportPicker(false, toAirport != null ? toAirport.getCityName() : null, ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_ROUTE_TO.id));
            swapIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Keeps a clone of the old origin before setAirport overwrites
                        // fromAirport. A null origin stays null, so swapping with one empty side
                        // moves the empty value across.
                        Airport to = fromAirport != null ? fromAirport.clone() : fromAirport;
                        setAirport(toAirport, true);
                        setAirport(to, false);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            });
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lists are rebuilt on every click, and each value is paired with the
                    // message at the same index, in the order origin, destination, date.
                    validationValues.clear();
                    validationMessages.clear();
                    validationValues.add(fromAirport);
                    validationMessages.add(getString(StringResourceIds.rtad_missing_dep_airport));
                    validationValues.add(toAirport);
                    validationMessages.add(getString(StringResourceIds.rtad_missing_arr_airport));
                    validationValues.add(getSelectedDate());
                    validationMessages.add(getString(StringResourceIds.rtad_missing_date));
                    boolean validInput = validateInputs();
                    // The same-airport check runs only after validation has passed, so fromAirport
                    // is known to be non-null when equals is called.
                    if (validInput && fromAirport.equals(toAirport)) {
                        validInput = false;
                        MessageDialogHelper.showDialog(getActivity(), getString(StringResourceIds.rtad_invalid_data), getString(StringResourceIds.rtad_same_airport));
                    }
                    if (validInput) {
                        // An invalid token is refreshed first and authListener2 then resumes the
                        // search; otherwise the search starts immediately.
                        if (!authHelper.isTokenValid()) {
                            authHelper.fetchToken(authListener2);
                        } else {
                            startSearch();
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Loader for the by-route search. It uses the service given to its constructor and reads the
     * outer searchParams field.
     */
    public class RouteFlightsLoader extends ServerAsyncTaskLoader {

        public RouteFlightsLoader(ServerResultListener listener, ServerServiceEnum service, Map<String, Object> params, LoadingDialog pd, int progressTitle, int progressMessage) {
            super(listener, service, params, pd, progressTitle, progressMessage);
        }

        @Override
        public void onHelperDelivered(ServerCallHelper helper) {
            // Only a valid response is stored, keyed by service and parameters, and only then is
            // the selection saved.
            if (helper.hasValidResponse()) {
                RTADFlightsJson jsonElement = (RTADFlightsJson) helper.getFirstJsonElement();
                RetrievalController.getInstance().setResults(service, searchParams, jsonElement.parseRtadFlights());
                saveSelection();
            }
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {
            // On a valid response the list screen is opened; otherwise the helper shows its error
            // on the hosting activity.
            super.deliverResult(helper);
            try {
                if (helper.hasValidResponse()) {
                    Intent myIntent = new Intent(RtadSearchByRouteFragment.this.getActivity(), RtadListActivity.class);
                    RtadSearchByRouteFragment.this.getActivity().startActivity(myIntent);
                } else {
                    helper.showError(RtadSearchByRouteFragment.this.getActivity());
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

}
