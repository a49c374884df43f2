/*
 * Holds the state and controls shared by the flight status search screens: the departures and
 * arrivals toggle, a ten-day date picker, input validation and flight refreshing. bindViews must
 * run before the tab methods, which style the bound views, and bindListeners wires the tab and
 * date clicks. Validation checks connectivity first, then pairs validationValues with
 * validationMessages by index. A refresh starts either from a button, behind a token check, or
 * from an event. The event path re-runs the stored search from RetrievalController through
 * FlightSearchLoader, while the button path loads the next tracked flight instead.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.ui.FormButton;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.CalendarDay;
import unnamed.ChoiceDialogHelper;
import unnamed.ColorIds;
import unnamed.DateTimeUtils;
import unnamed.DisplayUtils;
import unnamed.DialogListAdapter;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.FlightRefreshTasks;
import unnamed.InputValidator;
import unnamed.LoadingDialog;
import unnamed.MessageDialogHelper;
import unnamed.EventListener;
import unnamed.Event;
import unnamed.RetrievalController;
import unnamed.RtadSearchBaseFragment;
import unnamed.ServerResultListener;
import unnamed.ServiceUpdateUtils;
import unnamed.StatefulItem;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.TypedWrapper;
import unnamed.ViewIds;

public class RtadSearchFragment extends RtadSearchBaseFragment {

    public LinearLayout departuresLayout;
    public LinearLayout arrivalsLayout;

    public MyTextView departuresText;
    public MyTextView arrivalsText;
    public MyTextView departuresUnderline;
    public MyTextView arrivalsUnderline;

    public ImageView centerImage;
    public MyTextView centerUnderline;

    /**
     * Null means no direction has been chosen yet. isDirectionSet tells that case apart, while
     * isDeparturesMode() treats null as departures.
     */
    public Boolean isDeparturesMode;

    public List<CalendarDay> dateOptions;
    /**
     * The chosen day. It is null when nothing has been chosen or when setDateIfValid rejected a
     * date.
     */
    public CalendarDay selectedDate;
    public FormButton dateButton;
    public LoadingDialog loadingDialog;
    public MyButton searchButton;
    /**
     * Checked before validating and before refreshing; when it reports inactive, a no-internet
     * dialog is shown instead.
     */
    public StatefulItem networkChecker;

    /**
     * Filled by the screen before validateInputs runs, so that a missing value i is reported with
     * message i.
     */
    public List<Object> validationValues = new ArrayList<>();
    public List<String> validationMessages = new ArrayList<>();

    /**
     * Label sent as the search direction. An unset direction yields Departures because of the null
     * default.
     */
    public String getDirectionLabel() {
        if (isDeparturesMode()) {
            return "Departures";
        }
        return "Arrivals";
    }

    public CalendarDay getSelectedDate() { return selectedDate; }
    public boolean isDirectionSet() { return isDeparturesMode != null; }
    public boolean isDeparturesMode() { return isDeparturesMode != null ? isDeparturesMode : true; }

    /**
     * Re-runs whatever search RetrievalController last stored, using its service type and
     * parameters. The listener decides which screen gets redrawn in
     * FlightSearchLoader.deliverResult.
     */
    public void loadFlights(LoadingDialog loadingDialog, ServerResultListener listener){
        try {
            Map<String, Object> searchParams = RetrievalController.getInstance().getSearchParams();
            ServerServiceEnum servicetype = RetrievalController.getInstance().getServiceType();
            new FlightSearchLoader(servicetype,searchParams,listener,loadingDialog, StringResourceIds.please_wait, StringResourceIds.searching).startLoading();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void bindListeners() {
        try {
            // Tab labels are re-formatted from their layout text. bindViews must have run first,
            // or the fields are null and the exception is only logged.
            departuresText.setText(DisplayUtils.formatLabel(departuresText.getText().toString()));
            arrivalsText.setText(DisplayUtils.formatLabel(arrivalsText.getText().toString()));
            departuresLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeparturesTab();
                }
            });
            arrivalsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showArrivalsTab();
                }
            });
            // The date button is optional; without one, no date picker click is attached.
            if (dateButton != null) {
                dateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePicker();
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public boolean validateInputs() {
        // Connectivity is checked first, so no validation messages appear while offline.
        if (!networkChecker.isActive()) {
            NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
            return false;
        }
        // The validator's answer is returned as the validity of the form.
        return InputValidator.showValidationErrors(getActivity(), validationValues, validationMessages, StringResourceIds.log_missing_title);
    }

    // Only dates after the start of yesterday are accepted
    public boolean setDateIfValid(CalendarDay cd) {
        try {
            // Null counts as valid and leaves selectedDate and the button unchanged.
            if (cd == null) {
                return true;
            }
            // Builds the cutoff at midnight at the start of yesterday. Example: at 14:30 today the
            // cutoff is 00:00:00.000 yesterday. The picker's yesterday option carries 14:30 and
            // passes, while a day at exactly 00:00 yesterday fails because before is strict.
            Calendar yesterday = DateTimeUtils.getCurrentCalendarDefault();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            yesterday.set(Calendar.MILLISECOND, 0);
            yesterday.set(Calendar.SECOND, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            boolean validDate = yesterday.before(cd.getCalendar());
            if (validDate) {
                selectedDate = cd;
                dateButton.setData(cd.getDateString());
            } else {
                // A rejected date also clears the selection and the button text, so callers need
                // not reset them.
                selectedDate = null;
                dateButton.setData("");
            }
            return validDate;
        } catch (Exception e) {
            // An exception returns false, which makes the by-route restoreSelection clear the
            // saved route just as it does for an out-of-range date.
            ErrorLogger.logException(e);
        }
        return false;
    }

    public void setDeparturesMode(boolean departures) {
        // The flag is set here and again inside each tab method, so the tab methods alone also
        // keep it in step with the UI.
        isDeparturesMode = departures;
        if (departures) {
            showDeparturesTab();
        } else {
            showArrivalsTab();
        }
    }

    /**
     * Must run before any tab method or listener binding. The tab fields are used by
     * showDeparturesTab, showArrivalsTab and bindListeners, and searchButton by the by-route
     * fragment.
     */
    public void bindViews(View view) {
        try {
            departuresText = view.findViewById(ViewIds.departuresText);
            departuresUnderline = view.findViewById(ViewIds.departuresUnderline);
            arrivalsText = view.findViewById(ViewIds.arrivalsText);
            arrivalsUnderline = view.findViewById(ViewIds.arrivalsUnderline);
            centerUnderline = view.findViewById(ViewIds.centerImageUnderline);
            departuresLayout = view.findViewById(ViewIds.departuresLL);
            arrivalsLayout = view.findViewById(ViewIds.arrivalsLL);
            centerImage = view.findViewById(ViewIds.centerImage);
            searchButton = view.findViewById(ViewIds.search);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    // Ten days starting from yesterday
    public final void buildDateOptions() {
        try {
            // Starts one day back and keeps the current time of day, which is what lets the
            // yesterday option pass the strict check in setDateIfValid.
            Calendar cal = DateTimeUtils.getCurrentCalendarDefault();
            cal.add(Calendar.DAY_OF_YEAR, -1);
            dateOptions = new ArrayList<>();
            SimpleDateFormat dateFormat = DateTimeUtils.fullDateFormat();
            for (int i = 0; i < 10; i++) {
                dateOptions.add(new CalendarDay(cal.getTime(), dateFormat));
                cal.add(Calendar.DAY_OF_YEAR, 1);
                // The option that matches selectedDate by day is flagged as selected; with no
                // selection, no option is flagged.
                if (selectedDate != null) {
                    dateOptions.get(i).setSelected(dateOptions.get(i).isSameDate(selectedDate));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void showDatePicker() {
        try {
            // Options are rebuilt each time the picker opens, so the ten-day range follows the
            // current clock.
            buildDateOptions();
            DialogListAdapter adapter = new DialogListAdapter(getActivity(), dateOptions);

            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Stores the chosen option object itself. No range check runs here because
                        // the options start at yesterday with the current time of day.
                        selectedDate = dateOptions.get(position);
                        dateButton.setData(selectedDate.getDateString());
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            };
            ChoiceDialogHelper.show(getActivity(), adapter, listener, 2, 0);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void showArrivalsTab() {
        try {
            // The flag is set before styling, so the mode stays correct even if the styling throws
            // and is only logged.
            isDeparturesMode = false;
            departuresText.setTextColor(getContext().getColor(ColorIds.link_blue));
            arrivalsText.setTextColor(getContext().getColor(ColorIds.white));
            departuresText.setBackgroundColor(getContext().getColor(ColorIds.mid_grey));
            arrivalsText.setBackgroundColor(getContext().getColor(ColorIds.link_blue));
            departuresUnderline.setVisibility(View.INVISIBLE);
            arrivalsUnderline.setVisibility(View.VISIBLE);
            centerUnderline.setVisibility(View.INVISIBLE);
            centerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.toggle_right));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void showDeparturesTab() {
        try {
            // Mirror of showArrivalsTab: departures get the highlighted colours, the visible
            // underline and the left toggle image.
            isDeparturesMode = true;
            departuresText.setTextColor(getContext().getColor(ColorIds.white));
            arrivalsText.setTextColor(getContext().getColor(ColorIds.link_blue));
            departuresText.setBackgroundColor(getContext().getColor(ColorIds.link_blue));
            arrivalsText.setBackgroundColor(getContext().getColor(ColorIds.mid_grey));
            departuresUnderline.setVisibility(View.VISIBLE);
            arrivalsUnderline.setVisibility(View.INVISIBLE);
            centerUnderline.setVisibility(View.VISIBLE);
            centerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.toggle_left));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void onRefreshClicked() {
        try {
            // Without a valid token, authListener fetches one and then refreshes; otherwise the
            // refresh runs at once.
            if (!authHelper.isTokenValid()) {
                authHelper.fetchToken(authListener);
            } else {
                refreshFlights();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    /**
     * Same error handling as authListener2 in RtadSearchByRouteFragment, except that dialogs are
     * shown on the activity rather than on the context.
     */
    public TypedWrapper<OAuthResponse> authListener = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onSuccess(OAuthResponse object) {
            refreshFlights();
        }
        @Override
        public void onError(String errorMessage, String validationErrors) {
            if (validationErrors != null) {
                MessageDialogHelper.showDialog(getActivity(), errorMessage, validationErrors);
            } else {
                MessageDialogHelper.showSessionExpiredDialog(errorMessage, getActivity());
            }
        }
    };

    private void refreshFlights() {
        try {
            // A call made while a refresh is already running is only logged, so repeated clicks
            // start no second load.
            if (!isRefreshing()) {
                if (!networkChecker.isActive()) {
                    // Refresh state is stopped because no load follows while offline.
                    stopRefreshing();
                    NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
                } else {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.log("Kicking off refresh");
                    }
                    // The start time comes from the last update of the next tracked flight
                    // service, which matches the loader started below rather than the stored
                    // search.
                    LocalDateTime startTime = ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT);

                    startRefreshing(startTime);
                    new FlightRefreshTasks.NextTrackedFlightLoader((MyActivity) getActivity()).startLoading();
                }
            } else {
                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.log("Refresh is in progress");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    /**
     * Keeps the service and params it was built with, so onHelperDelivered stores results under
     * the same key the search used.
     */
    public class FlightSearchLoader extends ServerAsyncTaskLoader {
        public ServerServiceEnum service;
        public Map<String, Object> params;

        public FlightSearchLoader(ServerServiceEnum service, Map<String, Object> params, ServerResultListener listener, LoadingDialog pd, int progressTitle, int progressMessage) {
            super(listener, service, params, pd, progressTitle, progressMessage);
            this.service = service;
            this.params = params;
        }

        @Override
        public void onHelperDelivered(ServerCallHelper helper) {
            // Only valid responses replace the stored results.
            if (helper.hasValidResponse()) {
                RTADFlightsJson jsonElement = (RTADFlightsJson) helper.getFirstJsonElement();
                RetrievalController.getInstance().setResults(service, params, jsonElement.parseRtadFlights());
            }
        }

        @Override
        public void deliverResult(ServerCallHelper helper) {
            super.deliverResult(helper);
            try {
                if (helper.hasValidResponse()) {
                    // The listener decides what is redrawn: a list activity reloads its list, a
                    // flight activity reloads its single flight, and other listeners get no
                    // redraw. onRefreshSucceeded runs for every valid response.
                    if (listener instanceof RtadListActivity) {
                        ((RtadListActivity) listener).refreshList();
                    } else if (listener instanceof RtadFlightActivity) {
                        ((RtadFlightActivity) listener).refreshFlight();
                    }
                    RtadSearchFragment.this.onRefreshSucceeded();
                }else {
                    // On failure the helper shows the error and onRefreshSucceeded is not called.
                    helper.showError(RtadSearchFragment.this.getActivity());
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Event-driven refresh of the stored search. It uses the same guards as refreshFlights, but
     * its start time and load come from the current service and parameters in RetrievalController.
     */
    public class FlightRefreshListener implements EventListener {
        @Override
        public void onEvent(Event event) {
            try {
                if (!isRefreshing()) {
                    if (!networkChecker.isActive()) {
                        stopRefreshing();
                        NoInternetDlDialog.newInstance(getActivity()).showDialog(getParentFragmentManager());
                    } else {
                        if (AppInfo.isOverrideEnabled()) {
                            AppLogger.log("Kicking off refresh");
                        }
                        LocalDateTime startTime = ServiceUpdateUtils.getLastUpdateTime(RetrievalController.getInstance().getServiceType());
                        startRefreshing(startTime);
                        // The activity is passed as the listener so that
                        // FlightSearchLoader.deliverResult can redraw it when it is a list or
                        // flight activity.
                        loadFlights(loadingDialog, (MyActivity) getActivity());
                    }
                } else {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.log("Refresh is in progress");
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

}
