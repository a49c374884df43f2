/*
 * Lets the user pick an airport and a from/to time window, then requests that airport's real-time
 * flights and opens the results list. onCreateView calls initViews, which finds the form buttons
 * and prefills airport, times and direction from RtadPrefs. onActivityCreated then attaches the
 * click listeners, which need those buttons to exist. The search button validates the inputs,
 * fetches an OAuth token if the current one is invalid, and calls startSearch to launch
 * FlightsByAirportLoader. A valid response stores the parsed flights in RetrievalController, saves
 * the search to RtadPrefs and starts RtadListActivity. The airport and time fields are shared by
 * the listeners, the time-picker callback and the loader.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import unnamed.ActivityHolder;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.TypedWrapper;
import unnamed.CalendarDay;
import unnamed.ContextDataKey;
import unnamed.DateTimeUtils;
import unnamed.DisplayUtils;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LoadingDialog;
import unnamed.RetrievalController;
import unnamed.RtadPrefs;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.StyleIds2;
import unnamed.ViewIds;

/**
 * Fragment for searching real time arrivals/departures from/to airport.
 *
 */
@AndroidEntryPoint
public class RtadSearchByAirportFragment extends Hilt_RtadSearchByAirportFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Current airport, restored from RtadPrefs in populateFields or replaced through setAirport;
     * the search button's validation blocks a search while it is null.
     */
    public Airport airport;

    /**
     * Rebuilt by each startSearch and kept as a field so the loader's onHelperDelivered can hand
     * the same map to RetrievalController with the parsed results.
     */
    public Map<String, Object> requestParams;

    public FormButton airportButton;
    public FormButton fromTimeButton;
    public FormButton toTimeButton;

    /**
     * Both times come from RtadPrefs or from onTimeSet; fromTime also supplies the outbound date
     * sent with the analytics event.
     */
    public CalendarDay fromTime;
    public CalendarDay toTime;

    public TimePickerDialog timePickerDialog;

    /**
     * One dialog listener (onTimeSet) serves both time buttons, so openTimePicker records here
     * which button opened the picker.
     */
    public boolean isFromTimeSelected;

    /**
     * Used when the token is invalid at search time: on success the search resumes through
     * startSearch; an error with no message shows the session-expired dialog instead of a plain
     * dialog.
     */
    public TypedWrapper<OAuthResponse> authCallback = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onError(String title, String message) {
            if(message!=null){
                DialogUtils.showDialog(getContext(),title, message);
            }else{
                DialogUtils.showSessionExpiredDialog(title, getContext());
            }
        }

        @Override
        public void onSuccess(OAuthResponse data) {
            startSearch();
        }
    };

    /**
     * bindViews runs first, then the three buttons are looked up and labelled; exceptions are only
     * logged, so a failure here leaves the buttons null for later callers.
     */
    private void initViews(View v) {
        try {
            bindViews(v);
            MyTextView searchType = (MyTextView) v.findViewById(ViewIds.searchType);
            searchType.setText(StringResourceIds.airport);

            airportButton = (FormButton) v.findViewById(ViewIds.airportFormButton);
            fromTimeButton = (FormButton) v.findViewById(ViewIds.fromTimeFormButton);
            toTimeButton = (FormButton) v.findViewById(ViewIds.toTimeFormButton);

            airportButton.setLabel(DisplayUtils.formatLabel(getString(StringResourceIds.airport)));
            fromTimeButton.setLabel(DisplayUtils.formatLabel(getString(StringResourceIds.rtad_from_time)));
            toTimeButton.setLabel(DisplayUtils.formatLabel(getString(StringResourceIds.rtad_to_time)));

            populateFields();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Each value is loaded from RtadPrefs only while the field is still null, so values the
     * fragment already holds win over stored ones when the view is rebuilt. The direction works
     * the same way: it keeps the current mode if one is set, otherwise it uses the stored mode.
     */
    private void populateFields() {
        try {
            if (airport == null) {
                airport = RtadPrefs.getLastAirport();
            }
            if (airport != null) {
                airportButton.setData(airport.getSearchableText());
            }
            if (fromTime == null) {
                fromTime = RtadPrefs.getAirportFromTime();
            }
            if (fromTime != null) {
                fromTimeButton.setData(fromTime.getDateString());
            }
            if (toTime == null) {
                toTime = RtadPrefs.getAirportToTime();
            }
            if (toTime != null) {
                toTimeButton.setData(toTime.getDateString());
            }
            if (isDirectionSet()) {
                setDeparturesMode(isDeparturesMode());
            } else {
                setDeparturesMode(RtadPrefs.isAirportDeparture());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void bindClickListeners() {
        try {
            airportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is pre-filtered with the current airport's city name, or null
                    // when none is chosen, and reports its choice to the host activity; the cast
                    // requires that host to be RtadSearchActivity.
                    FragmentManager fragmentManager = getParentFragmentManager();
                    AirportPickerFragment.newInstanceWithFilter(
                            AppSection.FLIGHT_STATUS.appSection,
                            true,
                            airport!=null?airport.getCityName():null,
                            false)
                            .setResultListener((RtadSearchActivity) getActivity())
                            .showWithRequestCode(fragmentManager,
                                    AirportPickerFragment.TAG,
                                    ActivityForResultEnum.CHOOSE_AIRPORT_RTAD_BY_AIRPORT.id);
                }
            });
            fromTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTimePicker(true);
                }
            });
            toTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTimePicker(false);
                }
            });

            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two lists are cleared and refilled in step so each value sits at the
                    // same index as its label; validateInputs is given three pairs: airport, from
                    // time, to time.
                    validationValues.clear();
                    validationMessages.clear();
                    validationValues.add(airport);
                    validationMessages.add(DisplayUtils.formatLabel(getString(StringResourceIds.airport)));
                    validationValues.add(fromTime);
                    validationMessages.add(getString(StringResourceIds.rtad_from_time));
                    validationValues.add(toTime);
                    validationMessages.add(getString(StringResourceIds.rtad_to_time));

                    boolean inputValid = validateInputs();
                    if (inputValid) {
                        // Runs only after validateInputs passes, so both times are non-null here;
                        // for example, from 14:00 and to 09:00 shows the time-issue dialog and no
                        // request is sent.
                        if (toTime.isBefore(fromTime)) {
                            DialogUtils.showDialog(getActivity(),getString(StringResourceIds.rtad_invalid_data),
                                    getString(StringResourceIds.rtad_time_issue));
                            inputValid = false;
                        }
                    }

                    if (inputValid) {
                        // With a valid token the search starts at once; otherwise authCallback
                        // resumes it after fetchToken succeeds.
                        if (!authHelper.isTokenValid()) {
                            authHelper.fetchToken(authCallback);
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
     * Analytics payload for the find-flight event; it dereferences airport and fromTime, so it
     * relies on the validation done before startSearch.
     */
    public final Map<String, Object> buildContextData(){
        Map<String, Object> contextData = new HashMap<>();
        contextData.put(ContextDataKey.AIRPORT_FROM.contextDataKey, airport.getAirportCode());
        contextData.put(ContextDataKey.FLIGHT_STATUS.contextDataKey, ContextDataKey.ONE.contextDataKey);
        contextData.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, fromTime.getFormattedDate());
        return contextData;
    }

    /**
     * Request keys are the names the flights-by-location service is called with; the direction
     * label is upper-cased here, unlike in the flight-number search. Errors anywhere in building
     * or starting the request are only logged.
     */
    public final void startSearch() {
        try {
            requestParams = new HashMap<>();
            requestParams.put("airportOrCityCode", airport.getAirportCode());
            requestParams.put("arrivalsOrDepartures", getDirectionLabel().toUpperCase());
            requestParams.put("startTimeRange", fromTime.getDateString());
            requestParams.put("endTimeRange", toTime.getDateString());

            new FlightsByAirportLoader(ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_LOCATION, this.requestParams,
                    (MyActivity) getActivity(), loadingDialog, StringResourceIds.please_wait, StringResourceIds.searching).startLoading();

            // The event is tracked after the load has been started, independent of whether the
            // response later turns out valid.
            trackEvent(ContextDataKey.FIND_FLIGHT.contextDataKey, buildContextData());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Inner loader so its callbacks can reach the fragment's requestParams, activity and
     * persistSearchState.
     */
    public class FlightsByAirportLoader extends ServerAsyncTaskLoader {

        public FlightsByAirportLoader(ServerServiceEnum service, Map<String, Object> requestParams, ActivityHolder activity, LoadingDialog progressDialogFragment, int title, int dialogMessage) {
            super(activity, service, requestParams, progressDialogFragment, title, dialogMessage);
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {
            // The base class is called first; then a valid response opens the list, and anything
            // else shows the helper's error on the current activity.
            super.deliverResult(helper);
            try {
                if (helper.hasValidResponse()) {
                    // The intent carries no extras; the flights reach the list through
                    // RetrievalController, set in onHelperDelivered.
                    Intent intent = new Intent(RtadSearchByAirportFragment.this.getActivity(), RtadListActivity.class);
                    RtadSearchByAirportFragment.this.getActivity().startActivity(intent);
                } else {
                    helper.showError(RtadSearchByAirportFragment.this.getActivity());
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onHelperDelivered(ServerCallHelper helper) {
            // Results are stored under the service and the exact request map, and the search is
            // saved to RtadPrefs only for a valid response, so a failed search leaves the previous
            // saved search in place.
            if (helper.hasValidResponse()) {
                RTADFlightsJson json = (RTADFlightsJson) helper.getFirstJsonElement();
                RetrievalController.getInstance().setResults(service, RtadSearchByAirportFragment.this.requestParams, json.parseRtadFlights());
                persistSearchState();
            }
        }

    }

    /**
     * Saves the current times, direction and airport so populateFields can restore them the next
     * time the form is shown.
     */
    public final void persistSearchState() {
        try {
            RtadPrefs.setAirportFromTime(fromTime);
            RtadPrefs.setAirportToTime(toTime);
            RtadPrefs.setAirportDeparture(isDeparturesMode());
            RtadPrefs.setLastAirport(airport);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * A null airport clears the button text to an empty string instead of leaving the old airport
     * shown.
     */
    public void setAirport(Airport airport) {
        try {
            this.airport = airport;
            if (airport != null) {
                airportButton.setData(airport.getSearchableText());
            } else {
                airportButton.setData("");
            }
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
        return AppScreen.BY_AIRPORT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click listeners are attached here rather than in onCreateView; by now initViews has
        // already found the buttons they attach to.
        bindClickListeners();
        // Only an RtadSearchActivity host gets bindListeners and a reference to this fragment;
        // other hosts still get the click listeners.
        if (getActivity() instanceof RtadSearchActivity) {
            bindListeners();
            ((RtadSearchActivity) getActivity()).setAirportFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds3.rtad_search_by_airport_frag, container, false);
        initViews(v);
        return v;
    }

    /**
     * The picker starts at the chosen field's hour and minute, or at the current hour with minute
     * 0 when that field is empty; for example, at 15:42 with no to time it opens at 15:00. The
     * final true puts the dialog in 24-hour mode.
     */
    public final void openTimePicker(boolean fromTime) {
        try {
            int hourOfDay = DateTimeUtils.getCurrentCalendarDefault().get(Calendar.HOUR_OF_DAY);
            int minute = 0;
            isFromTimeSelected = fromTime;
            if (isFromTimeSelected) {
                if (this.fromTime != null) {
                    hourOfDay = this.fromTime.getCalendar().get(Calendar.HOUR_OF_DAY);
                    minute = this.fromTime.getCalendar().get(Calendar.MINUTE);
                }
            } else {
                if (toTime != null) {
                    hourOfDay = toTime.getCalendar().get(Calendar.HOUR_OF_DAY);
                    minute = toTime.getCalendar().get(Calendar.MINUTE);
                }
            }
            timePickerDialog = new TimePickerDialog(requireActivity(), StyleIds2.TimePickerDialog, this, hourOfDay,
                    minute, true);
            timePickerDialog.show();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * The field is replaced with a new CalendarDay built from only the picked hour and minute, and
     * its button text is updated to match.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        try {
            if (isFromTimeSelected) {
                fromTime = new CalendarDay(hourOfDay, minute);
                fromTimeButton.setData(fromTime.getDateString());
            } else {
                toTime = new CalendarDay(hourOfDay, minute);
                toTimeButton.setData(toTime.getDateString());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
