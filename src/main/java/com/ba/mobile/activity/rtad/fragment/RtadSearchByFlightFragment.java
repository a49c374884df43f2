/*
 * Lets the user enter a flight number and travel date, then requests that flight's real-time
 * status and opens the results list. The search button hides the keyboard, normalises the entered
 * number, and validates the number and date. It fetches an OAuth token if needed, then calls
 * searchFlights to start FlightsByNumberLoader. A valid response stores the parsed flights in
 * RetrievalController, saves number, date and direction to RtadPrefs, and starts RtadListActivity.
 * updateDateField runs when the view is created and on every onResume: it restores the saved
 * search, or wipes it when the date can no longer be set.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.ui.FormButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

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
import unnamed.StringExtensionsKt2;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.ViewIds;

/**
 * Fragment for searching RTAD by flight number.
 *
 */
@AndroidEntryPoint
public class RtadSearchByFlightFragment extends Hilt_RtadSearchByFlightFragment {

    public MyEditText flightNumberField;
    /**
     * Normalised number sent to the server and saved to prefs; null means no number has been
     * entered.
     */
    public String flightNumber;

    public Map<String, Object> requestParams;

    /**
     * Used when the token is invalid at search time: success resumes through searchFlights, and an
     * error with no message shows the session-expired dialog.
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
            searchFlights();
        }
    };

    /**
     * Analytics payload for the find-flight event; it calls getSelectedDate().getFormattedDate(),
     * so it relies on the date validation done before searchFlights.
     */
    private Map<String, Object> buildContextData(){
        Map<String, Object> contextData = new HashMap<>();
        contextData.put(ContextDataKey.FLIGHT_NUMBER.contextDataKey, flightNumber);
        contextData.put(ContextDataKey.FLIGHT_STATUS.contextDataKey, ContextDataKey.ONE.contextDataKey);
        contextData.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, getSelectedDate().getFormattedDate());
        return contextData;
    }

    /**
     * Errors, such as a detached fragment with no activity, are logged instead of thrown.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(flightNumberField.getWindowToken(), 0);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Only the date button is labelled here; the flight number field is filled from prefs by
     * updateDateField.
     */
    private void initViews(View v) {
        try {
            bindViews(v);
            MyTextView searchType = (MyTextView) v.findViewById(ViewIds.searchType);
            searchType.setText(StringResourceIds.flight);

            dateButton = (FormButton) v.findViewById(ViewIds.dateFormButton);
            flightNumberField = (MyEditText) v.findViewById(ViewIds.flightNumber);

            dateButton.setLabel(DisplayUtils.formatLabel(getString(StringResourceIds.travel_date)));
            updateDateField();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void bindClickListeners() {
        try {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // An empty entry becomes null so validateInputs reports the flight number as
                    // missing.
                    flightNumber = StringExtensionsKt2.zeroPadToFour(flightNumberField.getText().toString());
                    // The blank check uses the raw text, so input made only of spaces also counts
                    // as empty.
                    if (flightNumberField.getText().toString().trim().isEmpty()) {
                        flightNumber = null;
                    }

                    // Values and labels are refilled in matching order, so each value is reported
                    // with the label at the same index.
                    validationValues.clear();
                    validationMessages.clear();
                    validationValues.add(flightNumber);
                    validationMessages.add(getString(StringResourceIds.rtad_flight_number_label1));
                    validationValues.add(getSelectedDate());
                    validationMessages.add(getString(StringResourceIds.rtad_missing_date));

                    boolean inputValid = validateInputs();
                    if (inputValid) {
                        // With a valid token the search starts at once; otherwise authCallback
                        // resumes it after fetchToken succeeds.
                        if (!authHelper.isTokenValid()) {
                            authHelper.fetchToken(authCallback);
                        } else {
                            searchFlights();
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Besides hiding the keyboard, this also clears the field's focus; it has no try/catch, so a
     * null activity or field throws to the caller.
     */
    public void clearInputFocus() {
        flightNumberField.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(flightNumberField.getWindowToken(), 0);
    }

    /**
     * The direction label is sent as returned, not upper-cased as in the airport search.
     */
    private void searchFlights() {
        try {
            requestParams = new HashMap<>();
            requestParams.put("arrivalsOrDepartures", getDirectionLabel());
            requestParams.put("flightNumber", flightNumber);
            // The selected date is copied into a CalendarDay built with the ISO date format, so
            // the request date uses that format whatever format the selected day was created with.
            CalendarDay calendarDay = new CalendarDay(getSelectedDate().getCalendar().getTime(), DateTimeUtils.isoDateFormat());
            requestParams.put("date", calendarDay.getDateString());

            new FlightsByNumberLoader(ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_NUMBER, this.requestParams,
                    (MyActivity) getActivity(), loadingDialog, StringResourceIds.please_wait, StringResourceIds.searching).startLoading();
            trackEvent(ContextDataKey.FIND_FLIGHT.contextDataKey, buildContextData());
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
        return AppScreen.BY_FLIGHT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on every resume so the form reflects the current selected date and stored search.
        updateDateField();
    }

    /**
     * The saved date is used only when no date is selected yet. When setDateIfValid accepts the
     * date, the stored number and direction are restored. Otherwise the saved date and number are
     * erased and the form resets to departures with an empty number.
     */
    private void updateDateField() {
        try {
            CalendarDay selectedDate = getSelectedDate();
            if (selectedDate == null) {
                selectedDate = RtadPrefs.getFlightDate();
            }
            if (setDateIfValid(selectedDate)) {
                if (flightNumber == null) {
                    flightNumber = RtadPrefs.getFlightNumber();
                }
                if (flightNumber != null) {
                    flightNumberField.setText(flightNumber);
                }
                if (isDirectionSet()) {
                    setDeparturesMode(isDeparturesMode());
                } else {
                    setDeparturesMode(RtadPrefs.isFlightDeparture());
                }
            } else {
                RtadPrefs.setFlightDate(null);
                RtadPrefs.setFlightNumber(null);
                flightNumber = null;
                flightNumberField.setText(null);
                setDeparturesMode(true);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Saves direction, number and date so updateDateField can restore this search later.
     */
    private void saveSearchState() {
        try {
            RtadPrefs.setFlightDeparture(isDeparturesMode());
            RtadPrefs.setFlightNumber(flightNumber);
            RtadPrefs.setFlightDate(getSelectedDate());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Inner loader so its callbacks can reach the fragment's requestParams, activity and
     * saveSearchState.
     */
    public class FlightsByNumberLoader extends ServerAsyncTaskLoader {

        public FlightsByNumberLoader(ServerServiceEnum service, Map<String, Object> requestParams, ActivityHolder activity, LoadingDialog progressDialogFragment, int title, int dialogMessage) {
            super(activity, service, requestParams, progressDialogFragment, title, dialogMessage);
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {
            // The base class is called first; then a valid response opens the list, and anything
            // else shows the helper's error.
            super.deliverResult(helper);
            try {
                if (helper.hasValidResponse()) {
                    // The intent carries no extras; the flights reach the list through
                    // RetrievalController, set in onHelperDelivered.
                    Intent intent = new Intent(RtadSearchByFlightFragment.this.getActivity(), RtadListActivity.class);
                    RtadSearchByFlightFragment.this.getActivity().startActivity(intent);
                } else {
                    helper.showError(RtadSearchByFlightFragment.this.getActivity());
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onHelperDelivered(ServerCallHelper helper) {
            // Only a valid response stores results, keyed by service and the exact request map,
            // and saves the search to prefs.
            if (helper.hasValidResponse()) {
                RTADFlightsJson json = (RTADFlightsJson) helper.getFirstJsonElement();
                RetrievalController.getInstance().setResults(service, RtadSearchByFlightFragment.this.requestParams, json.parseRtadFlights());
                saveSearchState();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click listeners are attached here, after onCreateView has found the views they use.
        bindClickListeners();
        // Only an RtadSearchActivity host gets bindListeners and a reference to this fragment.
        if (getActivity() instanceof RtadSearchActivity) {
            bindListeners();
            ((RtadSearchActivity) getActivity()).setFlightFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds3.rtad_search_by_flight_frag, container, false);
        initViews(v);
        return v;
    }
}
