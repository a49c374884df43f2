/*
 * Drives the reward flight search form: it loads the stored departure and destination, asks the
 * cabin helper service which cabins serve that route, and keeps passenger counts and a month-range
 * choice. Dates are picked in a two-wheel dialog whose lists are rebuilt as the outbound month
 * changes, and the result is written back into the date text, which is later parsed again by
 * applyDateText and saveSearchSelection. Find Flights runs in this order: clear old search state,
 * check the network, validate the destination, persist the choices, resolve the membership
 * country, then call the availability check. The shared fields are read by both the UI handlers
 * and the async callbacks.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.book.rewards.BookRewardFlightsActivity;
import com.ba.mobile.activity.book.rewards.LocationPickerActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.cabinhelper.CabinHelperResponse;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetails;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.model.ServerError;
import com.ba.mobile.connect.task.RewardFlightsAsyncTaskHelper;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.CabinTypeLegacy;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.RewardFlightErrorEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.DlDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AnimationResources;
import unnamed.BookingPreferences;
import unnamed.DateTimeUtils;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LegacyCustomerStorage;
import unnamed.OnWheelScrollListener;
import unnamed.PassengerCountStore;
import unnamed.RewardFlightPlanStorage;
import unnamed.RewardFlightsHelper;
import unnamed.RewardSearchState;
import unnamed.ResultCallback;
import unnamed.ServiceUpdateUtils;
import unnamed.StatefulItem;
import unnamed.StringResourceIds;
import unnamed.StringResources;
import unnamed.StringUtils2;
import unnamed.TextArrayWheelAdapter;
import unnamed.TypedWrapper;
import unnamed.ViewIds;

/**
 * Lets the user choose the route, dates, cabin and passengers
 * for a reward flight search.
 */
public class RewardFlightsPlanFragment extends Hilt_RewardFlightsPlanFragment implements DlDialog.DialogResultListener {

    /**
     * Polled by the Find Flights handler; when isActive() is false the no-internet dialog is shown
     * and nothing else in the search runs.
     */
    public StatefulItem networkChecker;

    /**
     * Copied from passengerStorage by refreshPassengerCounts and replaced by the passenger dialog
     * result in onDialogResult; submitSearch sends their sum, infants included, as passengerCount.
     */
    public int adultCount;
    public int youngAdultCount;
    public int childCount;
    public int infantCount;

    /**
     * Read from RewardFlightPlanStorage by the init methods; submitSearch reads both codes and the
     * arrival type, so both must be set by then.
     */
    public RewardFlightsLocation departureLocation;
    public RewardFlightsLocation arrivalLocation;

    public MyDynamicSizedTextView departureLabel;
    public MyDynamicSizedTextView arrivalLabel;

    /**
     * Its getRetryCount() sets how many month entries the date lists hold, and its isRefundable()
     * value is what the To picker receives as the all-location-types extra.
     */
    public BookingPreferences datePickerPrefs;

    /**
     * Assigned inside showDateRangeDialog; applyDateText and updateReturnWheel use them, so they
     * only hold wheels once that dialog has been built.
     */
    public WheelView departWheel;
    public WheelView returnWheel;

    /**
     * Outbound layout: index 0 is the any-time label and index k is the month k-1 months from now.
     * Inbound: 0 is one way, 1 is any time, then months. With getRetryCount() of 12, outbound has
     * 13 items and inbound 14, with inbound index 2 being the current month.
     */
    public ArrayList<String> outboundDateStringList;
    public ArrayList<String> inboundDateStringList;

    /**
     * Return label to restore when the return wheel is rebuilt. The empty start value matches none
     * of the named cases and is not in the list, so updateReturnWheel falls through to index 2,
     * the first month offered.
     */
    public String selectedReturn = "";
    /**
     * Loaded from resources in onCreateView; date text is both built from and parsed against these
     * labels, and one way appears lower-cased after the outbound month.
     */
    public String anyTime;
    public String oneWay;
    public MyTextView dateText = null;
    /**
     * True while the depart wheel is in a scroll gesture, so the changing listener skips a
     * return-wheel rebuild per step; onScrollEnd does one rebuild instead.
     */
    public boolean scrolling = false;
    public PassengerCountStore passengerStorage;
    /**
     * Used when the session token is not valid at search time; a fresh token continues straight
     * into loadPassengerDetails. Errors show a titled dialog when a user message exists, otherwise
     * a plain message, and the search stops there.
     */
    public TypedWrapper<OAuthResponse> oAuthResponseCallback = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onError(String errorMessage, String userMessage) {
            if (userMessage != null) {
                DialogUtils.showMessageDialog(getContext(), errorMessage, userMessage);
            } else {
                DialogUtils.showMessage(errorMessage, getContext());
            }
        }

        @Override
        public void onSuccess(OAuthResponse oAuthResponse) {
            loadPassengerDetails();
        }
    };
    /**
     * Supplies the membership country for submitSearch. An SSL failure is shown as an error and
     * stops the search; any other error still runs the search with "GB" as the country.
     */
    public ResultCallback passengerDetailsCallback = new ResultCallback<GetCustomerDetails>() {
        @Override
        public void onError(String title, String message) {
            if(message != null && message.equals(ServerError.getSslUserMessage())){
                DialogUtils.showErrorDialog(getActivity(), title, message, false);
            } else{
                submitSearch("GB");
            }
        }

        @Override
        public void onSuccess(GetCustomerDetails getCustomerDetails) {
            submitSearch(RewardFlightsHelper.getCustomerCountryCode(getCustomerDetails.parseCustomerDetails()));
        }
    };

    /**
     * A blank error message maps to NO_SERVICE, otherwise the message is looked up as a
     * RewardFlightErrorEnum value; exceptions from the lookup or the dialog are logged, not
     * rethrown.
     */
    public ResultCallback<String> searchCallback = new ResultCallback<String>() {
        @Override
        public void onError(String title, String message) {
            try {
                RewardFlightErrorEnum rewardFlightErrorEnum = StringUtils2.isBlank(message) ? RewardFlightErrorEnum.NO_SERVICE : RewardFlightErrorEnum.fromValue(message);
                DialogUtils.showErrorDialog(getActivity(), null, rewardFlightErrorEnum.getErrorMsg(), false);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        @Override
        public void onSuccess(String result) {
            // Only a CITY destination goes straight to availability, after being stored as the
            // selected location; other types open the location selector with the current date text
            // passed along.
            if (arrivalLocation.getType().equals(RewardFlightsLocationType.CITY)) {
                RewardSearchState.getInstance().setSelectedLocation(arrivalLocation);
                Intent availabilityIntent = new Intent(getActivity(), RewardFlightsAvailabilityActivity.class);
                startActivity(availabilityIntent);
            } else {
                Intent locationSelectorIntent = new Intent(getActivity(), RewardFlightsLocationSelectorActivity.class);
                locationSelectorIntent.putExtra(IntentExtraEnum.REWARD_FLIGHT_TIME.key, dateText.getText().toString());
                startActivity(locationSelectorIntent);
            }
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public RewardFlightsPlanFragment() {
    }

    /**
     * Handle initialisation of the view.
     *
     * @param inflater           used to construct the view
     * @param container          attached container
     * @param savedInstanceState containing the saved instance state
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds3.reward_flights_plan_frag, container, false);

        // Search mode starts on and every cabin code counts as available until a cabin helper
        // lookup narrows the set.
        isSearchMode = true;
        availableCabinCodes = CabinTypeLegacy.getCabinCodeHashSet();

        // Both labels must be loaded before any date list is built or date text parsed, since
        // every date method compares against them.
        anyTime = getString(StringResources.rewards_anytime);
        oneWay = getString(StringResources.one_way_trip);

        setupClickListeners(view);

        return view;
    }

    @Override
    public void onResume() {
        // Counts are reloaded before the label is drawn so changes stored elsewhere while paused
        // show up; the view exists by the time onResume runs.
        refreshPassengerCounts();
        updatePassengerLabel();
        super.onResume();
    }


    private void setupClickListeners(View view) {
        LinearLayout dateLL = view.findViewById(ViewIds.dateLL);
        // At "any time" the lists are rebuilt fresh and the dialog opens at its default positions.
        // Otherwise the dialog is shown first, because it creates the wheels and resets them, and
        // applyDateText then moves them to the months in the current text.
        dateLL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (dateText.getText().toString().equalsIgnoreCase(anyTime)) {
                    rebuildDateOptions();
                    showDateRangeDialog(true);
                } else {
                    showDateRangeDialog(false);
                    applyDateText(dateText.getText().toString());
                }
            }
        });

        // Assigned after the listener above is set, which works because that listener only reads
        // dateText on a click.
        dateText = view.findViewById(ViewIds.date);
        MyButton findFlight = view.findViewById(ViewIds.btnFindFlight);
        // The 1500 ms debounce keeps a double tap from starting two searches. Any exception
        // anywhere in the sequence is logged and the search simply does not proceed.
        findFlight.setOnClickListener(new DebouncedClickListener(1500L) {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    RewardSearchState.resetSearch();
                    if (!(networkChecker.isActive())) {
                        NoInternetDlDialog noInternetDlDialog =  NoInternetDlDialog.newInstance(getActivity());
                        noInternetDlDialog.showDialog(getParentFragmentManager());
                        return;
                    } else if (!StringUtils2.isBlank(validateDestination())) {
                        showError(validateDestination());
                        return;
                    }
                    RewardFlightPlanStorage.setCabin(selectedCabin.getCabinCode());
                    saveSearchSelection();
                    GetCustomerDetailsResponse fsPassenger = LegacyCustomerStorage.getFsPassenger();
                    // The cached customer's country is used only when present and the
                    // customer-details service is not flagged for update; otherwise a fresh lookup
                    // runs, fetching a token first if the session token is not valid.
                    if (RewardFlightsHelper.hasCustomerCountry(fsPassenger) && !ServiceUpdateUtils.needsUpdate(ServerServiceEnum.FS_GET_PAX_DETAILS)) {
                        submitSearch(RewardFlightsHelper.getCustomerCountryCode(fsPassenger));
                    } else {
                        if (!sessionState.isTokenValid()) {
                            sessionState.fetchToken(oAuthResponseCallback);
                        } else {
                            loadPassengerDetails();
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });
    }

    /**
     * Loads passengerDetails
     */
    public final void loadPassengerDetails() {
        RewardFlightsAsyncTaskHelper gateway = new RewardFlightsAsyncTaskHelper();
        // Runs on the host BookRewardFlightsActivity with an empty parameter map; the result lands
        // in passengerDetailsCallback, which then calls submitSearch.
        gateway.new GetPassengerDetailsTaskLoader((BookRewardFlightsActivity) getActivity(), passengerDetailsCallback, ServerServiceEnum.FS_GET_PAX_DETAILS, new HashMap<String, Object>(), null, StringResourceIds.please_wait, StringResourceIds.loading).startLoading();
    }

    /**
     * Rebuilds the outbound and return date options
     */
    public final void rebuildDateOptions() {
        // Lists are cleared in place when they exist, otherwise created; if an exception occurs
        // part way it is logged and the lists stay partly filled.
        try {
            if (outboundDateStringList != null) {
                outboundDateStringList.clear();
            } else {
                outboundDateStringList = new ArrayList<>();
            }
            if (inboundDateStringList != null) {
                inboundDateStringList.clear();
            } else {
                inboundDateStringList = new ArrayList<>();
            }
            // Add static date string items to both the outbond and return date lists
            outboundDateStringList.add(anyTime);
            inboundDateStringList.add(oneWay);
            inboundDateStringList.add(anyTime);

            // One pass per month offset from 0, the current month, up to getRetryCount()-1; each
            // label is the short month name, a space and the four-digit year, added to both lists
            // so outbound index k matches inbound index k+1.
            for(int i = 0; i < datePickerPrefs.getRetryCount(); i++) {
                // Calculate the month string for the date index and add to the picker list
                Date date = getDateForMonthOffset(i);

                String dateStr = DateTimeUtils.monthShortFormat().format(date);
                String monthYear = (String) DateFormat.format("yyyy", date);
                // add month and year to  outbound date picker options
                outboundDateStringList.add(dateStr + " " + monthYear);

                // add month and year to return date picker options
                inboundDateStringList.add(dateStr + " " + monthYear);
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Initialise the views and displays.
     */
    private void initViews() {

        departureLabel = requireView().findViewById(ViewIds.departureLabel);
        // Clearing the stored destination and the field means each newly created view starts
        // without a destination.
        RewardFlightPlanStorage.clearToLocation();
        arrivalLocation = null;

        initDepartureLabel();
        initArrivalLabel();

        // Cabin buttons are set up, with economy passed in, before initArrivalAndCabins may call
        // updateCabinButtons on them.
        setupCabinButtons(CabinTypeLegacy.ECONOMY);
        initArrivalAndCabins();

        loadDepartureLocation();

        // Handlers for passengers, departure, arrival and terms are attached last, once the labels
        // and locations they read are in place.
        setupPlanClicks();
    }

    /**
     * Re-reads the departure from storage without touching its label, then refreshes the passenger
     * counts.
     */
    public final void loadDepartureLocation() {
        //FROM AIRPORT
        departureLocation = RewardFlightPlanStorage.getFromLocation();

        // get travellers
        refreshPassengerCounts();
    }

    /**
     * The true flag is passed to every getter, the same flag onDialogResult uses when saving
     * counts.
     */
    public final void refreshPassengerCounts() {
        adultCount = passengerStorage.getAdultCount(true);
        youngAdultCount = passengerStorage.getYoungAdultCount(true);
        childCount = passengerStorage.getChildCount(true);
        infantCount = passengerStorage.getInfantCount(true);
    }

    /**
     * Turns the displayed text back into outbound and return labels, rebuilds the lists and
     * positions both wheels. "<month> <one way lowercased>" gives the text minus oneWay.length()
     * trailing characters, trimmed, plus one way; "A - B" gives "A" and "B"; the any-time label
     * alone gives any time for both.
     */
    public final void applyDateText(String dateText) {
        try {
            String outboundDate;
            String inboundDate;

            // if one way
            if (dateText.contains(oneWay.toLowerCase())) {
                outboundDate = dateText.substring(0, dateText.length() - oneWay.length()).trim();
                inboundDate = oneWay;

            } else {

                // if two dates
                if (dateText.contains("-")) {
                    String[] splitDate = dateText.split("-");
                    outboundDate = splitDate[0].trim();
                    inboundDate = splitDate[1].trim();
                } else {
                    // two of same dates (any)
                    outboundDate = dateText;
                    inboundDate = dateText;
                }
            }

            // after calling this rebuild, all only date options are available again
            rebuildDateOptions();

            int currentItem = 0;
            // An outbound label not found in the rebuilt list, such as a month that is now earlier
            // than the current one, leaves the wheel at index 0, any time.
            if (outboundDateStringList.contains(outboundDate)) {
                for (int i = 0; i < outboundDateStringList.size(); i++) {
                    if (outboundDate.equalsIgnoreCase(outboundDateStringList.get(i))) {
                        currentItem = i;
                        break;
                    }
                }
            }

            // The adapter gets the same index as the wheel so the highlighted item matches the
            // selected position.
            departWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), outboundDateStringList.toArray(new String[outboundDateStringList.size()]), currentItem));
            departWheel.setCurrentItem(currentItem);

            // selectedReturn must be set before updateReturnWheel, which restores the return wheel
            // from it.
            selectedReturn = inboundDate;
            updateReturnWheel(departWheel.getCurrentItem());

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Stores the outbound and return labels both in RewardFlightPlanStorage and as start and end
     * months in RewardSearchState. The three text forms match updateDateText: any time alone; the
     * outbound month split off " " plus the lower-cased one-way label; or "A - B" split on " - ".
     */
    public final void saveSearchSelection() {

        if (dateText.getText().toString().equalsIgnoreCase(anyTime)) {
            RewardFlightPlanStorage.setOutboundDateString(anyTime);
            RewardFlightPlanStorage.setInboundDateString(anyTime);
            RewardSearchState.getInstance().setStartMonth(requireContext(), anyTime);
            RewardSearchState.getInstance().setEndMonth(requireContext(), anyTime);
        } else if (dateText.getText().toString().contains(oneWay.toLowerCase())) {
            String[] dateArray = dateText.getText().toString().split(" " + oneWay.toLowerCase());
            RewardFlightPlanStorage.setOutboundDateString(dateArray[0]);
            RewardFlightPlanStorage.setInboundDateString(oneWay);
            RewardSearchState.getInstance().setStartMonth(requireContext(), dateArray[0]);
            RewardSearchState.getInstance().setEndMonth(requireContext(), oneWay);
        } else {
            String[] dateArray = dateText.getText().toString().split(" - ");
            RewardFlightPlanStorage.setOutboundDateString(dateArray[0]);
            RewardFlightPlanStorage.setInboundDateString(dateArray[1]);
            RewardSearchState.getInstance().setStartMonth(requireContext(), dateArray[0]);
            RewardSearchState.getInstance().setEndMonth(requireContext(), dateArray[1]);
        }
    }

    /**
     * With nothing stored, departure defaults to the CITY location coded "LON" from
     * RewardSearchState and is saved, so later reads of storage agree with the label.
     */
    public final void initDepartureLabel() {
        departureLabel = requireView().findViewById(ViewIds.departureLabel);
        departureLocation = RewardFlightPlanStorage.getFromLocation();
        if (departureLocation == null) {
            departureLocation = RewardSearchState.getInstance().findLocationByType("LON", RewardFlightsLocationType.CITY);
            RewardFlightPlanStorage.saveFromLocation(departureLocation);
        }
        departureLabel.setText(departureLocation.getDisplayName());
    }

    /**
     * availableCabinCodes is emptied first and then filled by cabinCallback as lookups return. A
     * CITY destination starts one lookup; a COUNTRY starts one per airport listed for it and the
     * results are merged, so a cabin is offered if any airport has it. Without both locations, or
     * for other types, every cabin is offered at once.
     */
    public final void initArrivalAndCabins() {
        arrivalLocation = RewardFlightPlanStorage.getToLocation();
        availableCabinCodes.clear();
        if (departureLocation != null && arrivalLocation != null && RewardFlightsLocationType.CITY.equals(arrivalLocation.getType())) {
            HashMap<String, Object> params = buildLocationParams(arrivalLocation.getCode());
            loadCabinHelper(params);
        } else if (departureLocation != null && arrivalLocation != null && RewardFlightsLocationType.COUNTRY.equals(arrivalLocation.getType())) {
            //IF IT IS A COUNTRY WE CHECK ALL AIRPORTS
            RewardFlightsLocation arrivalLocationWithAirports = RewardSearchState.getInstance().findLocation(arrivalLocation);
            // A country with no airport list starts no lookup, so the set stays empty and the
            // buttons are not refreshed here.
            if (arrivalLocationWithAirports != null && arrivalLocationWithAirports.getLocations() != null) {
                for (RewardFlightsLocation l : arrivalLocationWithAirports.getLocations()) {
                    HashMap<String, Object> params = buildLocationParams(l.getCode());
                    loadCabinHelper(params);
                }
            }
        } else {
            availableCabinCodes = CabinTypeLegacy.getCabinCodeHashSet();
            updateCabinButtons();
        }
    }

    /**
     * Writes the wheel positions into dateText in the forms applyDateText and saveSearchSelection
     * parse: any time on both gives the label alone; a one-way return gives "<outbound> <one way
     * lowercased>"; anything else gives "A - B", including "any time - <month>".
     */
    public final void updateDateText() {
        String outboundDate = outboundDateStringList.get(departWheel.getCurrentItem());
        String inboundDate = inboundDateStringList.get(returnWheel.getCurrentItem());
        if (outboundDate.equalsIgnoreCase(anyTime) && inboundDate.equalsIgnoreCase(anyTime)) {
            dateText.setText(outboundDate);
        } else if (inboundDate.contains(oneWay)) {
            dateText.setText(outboundDate + " " + inboundDate.toLowerCase());
        } else {
            dateText.setText(outboundDate + " - " + inboundDate);
        }
    }

    /**
     * With nothing stored the label shows the please-choose text, which validateDestination later
     * detects by comparing the text.
     */
    public final void initArrivalLabel() {
        arrivalLabel = requireView().findViewById(ViewIds.arrivalLabel);
        arrivalLocation = RewardFlightPlanStorage.getToLocation();

        if (arrivalLocation != null) {
            arrivalLabel.setText(arrivalLocation.getDisplayName());
        } else {
            arrivalLabel.setText(getString(StringResourceIds.please_choose));
        }
    }

    /**
     * Builds a fresh title-less dialog on each call that outside touches do not close. The left
     * button closes without changing dateText; the right one closes and then calls updateDateText.
     * Both wheels show two items, do not wrap, and start at any time (depart 0, return 1).
     */
    public final void showDateRangeDialog(boolean isAnyAnyPositionSelected) {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(LayoutIds3.dialog_date_range, null);
            final Dialog dateRangeDialog = new Dialog(getActivity());
            dateRangeDialog.setCanceledOnTouchOutside(false);
            dateRangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateRangeDialog.setContentView(view);
            // title text initialisation and setup
            MyTextView title = dateRangeDialog.findViewById(ViewIds.title);
            title.setText(getString(StringResources.rewards_date_range));

            MyButton leftButton = dateRangeDialog.findViewById(ViewIds.leftButton);

            leftButton.setOnClickListener(v -> dateRangeDialog.dismiss());

            MyButton selectButton = dateRangeDialog.findViewById(ViewIds.rightButton);

            selectButton.setOnClickListener(v -> {
                dateRangeDialog.dismiss();
                updateDateText();
            });

            departWheel = dateRangeDialog.findViewById(ViewIds.number_picker_depart);
            departWheel.setVisibleItems(2);
            departWheel.setCyclic(false);

            returnWheel = dateRangeDialog.findViewById(ViewIds.number_picker_return);
            returnWheel.setVisibleItems(2);
            returnWheel.setCyclic(false);

            if (isAnyAnyPositionSelected) {
                departWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), outboundDateStringList.toArray(new String[outboundDateStringList.size()]), 0));
                departWheel.setCurrentItem(0);
            }
            departWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), outboundDateStringList.toArray(new String[outboundDateStringList.size()]), 0));
            departWheel.setCurrentItem(0);

            // Fires on each position change; outside a scroll gesture, such as a programmatic
            // change, it rebuilds the return list at once.
            departWheel.addChangingListener((wheel, oldValue, newValue) -> {
                if (!scrolling) {
                    updateReturnWheel(newValue);
                }
            });

            departWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollStart(WheelView wheel) {
                    scrolling = true;
                }

                // The current return label is captured before the rebuild so the user's return
                // choice is kept if it is still offered; the depart adapter is recreated so the
                // highlight moves to the settled item.
                @Override
                public void onScrollEnd(WheelView wheel) {
                    scrolling = false;

                    selectedReturn = inboundDateStringList.get(returnWheel.getCurrentItem());
                    departWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), outboundDateStringList.toArray(new String[outboundDateStringList.size()]), departWheel.getCurrentItem()));
                    departWheel.setCurrentItem(departWheel.getCurrentItem());
                    updateReturnWheel(departWheel.getCurrentItem());
                }
            });

            if (isAnyAnyPositionSelected) {
                returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), 1));
                returnWheel.setCurrentItem(1);
            }

            returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), 1));
            returnWheel.setCurrentItem(1);

            returnWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollStart(WheelView wheel) {
                }

                @Override
                public void onScrollEnd(WheelView wheel) {
                    // Recreating the adapter with the settled index moves the highlight; the
                    // return wheel never changes the depart list.
                    returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), returnWheel.getCurrentItem()));
                    returnWheel.setCurrentItem(returnWheel.getCurrentItem());
                }
            });

            dateRangeDialog.show();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    /**
     * One-line label sized dynamically from 14, with text from buildPassengerSummary on the four
     * counts.
     */
    public final void updatePassengerLabel() {
        MyDynamicSizedTextView travellerLabel = requireView().findViewById(ViewIds.passengersLabel);
        travellerLabel.setMaxLines(1);
        travellerLabel.setDynamicTextSize(getActivity(), 14f);
        travellerLabel.setText(buildPassengerSummary(adultCount, youngAdultCount, childCount, infantCount));
    }

    public final void showError(String msg) {
        DialogUtils.showMessageDialog(getActivity(), null, msg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews uses requireView(), so it can only run here, after onCreateView has returned
        // the view.
        initViews();
    }

    /**
     * Rebuilds the return options for the outbound at the given index, then positions the wheel:
     * any time goes to 1, one way to 0, a label still listed to its index, anything else to 2.
     * With outbound index 3 and a previous return month earlier than it, the wheel lands on 2, the
     * outbound month itself.
     */
    public final void updateReturnWheel(int selectedOutbound) {
        String outboundDate = outboundDateStringList.get(selectedOutbound);
        buildReturnOptions(outboundDate, selectedOutbound);
        if (selectedReturn.equalsIgnoreCase(anyTime)) {
            returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), 1));
            returnWheel.setCurrentItem(1);
        } else if (selectedReturn.equalsIgnoreCase(oneWay)) {
            returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), 0));
            returnWheel.setCurrentItem(0);
        } else if (inboundDateStringList.contains(selectedReturn)) {
            int current = 0;
            for (int i = 0; i < inboundDateStringList.size(); i++) {
                if (selectedReturn.equalsIgnoreCase(inboundDateStringList.get(i))) {
                    current = i;
                    break;
                }
            }
            returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), current));
            returnWheel.setCurrentItem(current);
        } else {
            returnWheel.setViewAdapter(new PickerWheelAdapter(getActivity(), inboundDateStringList.toArray(new String[inboundDateStringList.size()]), 2));
            returnWheel.setCurrentItem(2);
        }
    }

    /**
     * Rebuilds the return date options for the chosen outbound date.
     * With "any time" outbound every month is offered, otherwise only
     * months from the outbound month on.
     */
    public final void buildReturnOptions(String outboundDate, int selectedOutbound) {
        try {
            if (inboundDateStringList != null) {
                inboundDateStringList.clear();
            } else {
                inboundDateStringList = new ArrayList<>();
            }
            if (outboundDate.equalsIgnoreCase(anyTime)) {
                inboundDateStringList.add(oneWay);
                inboundDateStringList.add(anyTime);
                for (int i = 0; i < datePickerPrefs.getRetryCount(); i++) {
                    Date date = getDateForMonthOffset(i);
                    String month = (String) DateFormat.format("MMM", date);
                    String year = (String) DateFormat.format("yyyy", date);
                    inboundDateStringList.add(month + " " + year);
                }
            } else {
                inboundDateStringList.add(oneWay);
                inboundDateStringList.add(anyTime);
                // Copying from selectedOutbound onward offers only months at or after the outbound
                // month. With 13 outbound items and selectedOutbound 3, the list holds 2 fixed
                // entries plus 10 months.
                for (int i = selectedOutbound; i < outboundDateStringList.size(); i++) {
                    inboundDateStringList.add(outboundDateStringList.get(i));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Wheel adapter that highlights the item at the given position.
     */
    public class PickerWheelAdapter extends TextArrayWheelAdapter<String> {

        /**
         * currentValue is the index to highlight, fixed at construction, so a new adapter is
         * needed to move the highlight; currentItem is the index of the latest getItem call.
         */
        public int currentItem;
        public int currentValue;

        public PickerWheelAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(18);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public void configureTextView(TextView textView) {
            super.configureTextView(textView);
            // configureTextView compares currentItem, set in getItem, with currentValue, so only
            // the item at the chosen index gets the highlight colour; every item gets the
            // sans-serif typeface.
            if (currentItem == currentValue) {
                textView.setTextColor(0xFF4B97FA);
            }
            textView.setTypeface(Typeface.SANS_SERIF);
        }
    }

    /**
     * Both refresh methods re-read one label from storage and then re-run the cabin lookups for
     * the current pair of locations.
     */
    public void refreshDisplay() {
        initDepartureLabel();
        initArrivalAndCabins();
    }

    public void refreshArrivalDisplay() {
        initArrivalLabel();
        initArrivalAndCabins();
    }

    /**
     * Returns the message to show when the destination is missing or
     * equal to the departure, else null.
     */
    public final String validateDestination() {
        // Compares the displayed label texts, ignoring case, not the location codes; returns null
        // when valid, which the caller tests with isBlank.
        if (arrivalLabel.getText().toString().equalsIgnoreCase(getString(StringResourceIds.please_choose))) {
            return getString(StringResources.rewards_find_flights_no_destination_alert_msg);
        }
        // Rejects a search whose departure and arrival labels read the same.
        if (departureLabel.getText().toString().equalsIgnoreCase(arrivalLabel.getText().toString())) {
            return getString(StringResources.rewards_find_flights_dest_arr_point_same_alert_msg);
        }
        return null;
    }

    /**
     * Each call starts its own loader on the host BookRewardFlightsActivity, all sharing
     * cabinCallback, so several can be pending at once for a country.
     */
    public final void loadCabinHelper(HashMap<String, Object> params) {
        RewardFlightsAsyncTaskHelper gateway = new RewardFlightsAsyncTaskHelper();
        gateway.new CabinHelperTaskLoader((BookRewardFlightsActivity) getActivity(), cabinCallback, params).startLoading();
    }

    /**
     * An error resets the set to every cabin. A success adds each returned code not already
     * present; if the set is non-empty and the selected cabin is not in it, economy becomes
     * selected.
     */
    public ResultCallback cabinCallback = new ResultCallback<CabinHelperResponse>() {
        @Override
        public void onError(String title, String message) {
            availableCabinCodes = CabinTypeLegacy.getCabinCodeHashSet();
            updateCabinButtons();
        }

        @Override
        public void onSuccess(CabinHelperResponse cabinHelperResponse) {
            for (CabinTypeLegacy cabinType : cabinHelperResponse.getReply().getAvailableCabinsLegacy()) {
                if (!availableCabinCodes.contains(cabinType.getCabinCode())) {
                    availableCabinCodes.add(cabinType.getCabinCode());
                }
            }
            if (!availableCabinCodes.isEmpty()) {
                if (selectedCabin != null && !availableCabinCodes.contains(selectedCabin.getCabinCode())) {
                    selectedCabin = CabinTypeLegacy.ECONOMY;
                }
            }
            updateCabinButtons();
        }
    };

    /**
     * Enabled state follows the codes: M economy, W premium economy, J or C business, F first. All
     * selection marks are cleared before applySelectedCabin marks the current cabin again.
     */
    public final void updateCabinButtons() {
        setCabinButtonEnabled("M", economyButton);
        setCabinButtonEnabled("W", premiumEconomyButton);
        setCabinButtonEnabledForAny(new String[]{"J", "C"}, businessButton);
        setCabinButtonEnabled("F", firstButton);
        economyButton.setSelected(false);
        premiumEconomyButton.setSelected(false);
        businessButton.setSelected(false);
        firstButton.setSelected(false);
        applySelectedCabin(selectedCabin);
    }


    @NonNull
    public final HashMap<String, Object> buildLocationParams(String arrivalLocationCode) {
        HashMap<String, Object> params = new HashMap<>();
        // for FROM, use the selected location
        if (!StringUtils2.isBlank(departureLocation.getCode())) {
            params.put("departureCityOrAirportCode", departureLocation.getCode());
        }

        // for TO, use the given location code
        if (!StringUtils2.isBlank(arrivalLocationCode)) {
            params.put("arrivalCityOrAirportCode", arrivalLocationCode);
        }
        return params;
    }


    /**
     * Sends the arrival type name, both codes, cabin code, total passengers, membership country
     * and a return flag. isReturn is false only when the date text contains the one-way label, so
     * "any time" gives true; the flag is also stored in RewardFlightPlanStorage. arrivalLocation
     * and selectedCabin must be set.
     */
    public final void submitSearch(String customerCountry) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rewardFlightsLocationType", arrivalLocation.getType().name());
        params.put("fromLocationCode", departureLocation.getCode());
        params.put("toLocationCode", arrivalLocation.getCode());
        params.put("cabinCode", selectedCabin.getCabinCode());
        params.put("passengerCount", adultCount + youngAdultCount + childCount + infantCount);
        params.put("membershipCountry", customerCountry);
        boolean isReturn = !dateText.getText().toString().toLowerCase().contains(oneWay.toLowerCase());
        params.put("isReturn", isReturn);
        RewardFlightPlanStorage.setReturnJourney(isReturn);

        RewardFlightsHelper.checkAvailabilityAndLoad((BookRewardFlightsActivity) getActivity(), params, searchCallback);
    }


    @Override
    public void onDialogResult(int targetId, int resultCode, Bundle data) {
        // Target 1 is the passenger dialog; only an OK result with data updates anything.
        // Bundle.getInt returns 0 for a missing key, so an absent count becomes 0 before being
        // saved.
        if (targetId == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                adultCount = data.getInt("DATA_ADULT_COUNT");
                youngAdultCount = data.getInt("DATA_YOUNG_ADULT_COUNT");
                childCount = data.getInt("DATA_CHILD_COUNT");
                infantCount = data.getInt("DATA_INFANT_COUNT");
                passengerStorage.setPassengerCounts(true, adultCount, youngAdultCount, childCount, infantCount);
                updatePassengerLabel();
            }
        }
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.REWARDSFLIGHTS_FLIGHT_FINDER_HOME;
    }

    private void setupPlanClicks() {
        try {
            // This fragment, a DlDialog.DialogResultListener, is handed to the passenger dialog so
            // its result comes back through onDialogResult.
            final RewardFlightsPlanFragment guestFragment = this;
            LinearLayout passengerLL = requireView().findViewById(ViewIds.passengersLL);
            passengerLL.setOnClickListener(v -> showPassengerSelectionDialog(guestFragment, adultCount, youngAdultCount, childCount, infantCount));

            LinearLayout fromLL = requireView().findViewById(ViewIds.departureLL);
            fromLL.setOnClickListener(v -> {
                try {
                    Intent fromDialog = new Intent(getActivity(), LocationPickerActivity.class);
                    fromDialog.putExtra(IntentExtraEnum.ALL_LOCATION_TYPES.key, true);
                    fromDialog.putExtra(IntentExtraEnum.LOCATIONS.key, RewardSearchState.getInstance().getLocations());
                    fromDialog.putExtra(IntentExtraEnum.AIRPORT_FOR_BOOK_FLIGHT.key, true);
                    fromDialog.putExtra(IntentExtraEnum.TITLE.key, getString(StringResourceIds.ttl_choose_departure_city));
                    fromDialog.putExtra(IntentExtraEnum.REWARD_FLIGHT_IS_FROM.key, true);
                    // Started on the host activity, so the result is delivered to that activity's
                    // onActivityResult rather than to this fragment.
                    getActivity().startActivityForResult(fromDialog, ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            });

            LinearLayout toLL = requireView().findViewById(ViewIds.arrivalLL);
            toLL.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(getActivity(), LocationPickerActivity.class);
                    // The isRefundable() value is passed as the all-location-types extra for the
                    // To picker.
                    boolean isReturn = datePickerPrefs.isRefundable();
                    intent.putExtra(IntentExtraEnum.ALL_LOCATION_TYPES.key, isReturn);
                    intent.putExtra(IntentExtraEnum.LOCATIONS.key, RewardSearchState.getInstance().getLocations());
                    getActivity().startActivityForResult(intent, ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id);
                }
            });

            MyTextView terms = requireView().findViewById(ViewIds.terms);
            terms.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(getActivity(), NFSModalActivity.class);
                    intent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, ModalTypeEnum.REWARD_FLIGHT_FINDER_TERMS_AND_CONDITIONS);
                    startActivity(intent);
                    // The slide-up transition is applied right after starting the terms modal.
                    getActivity().overridePendingTransition(AnimationResources.slide_in_up, AnimationResources.slide_out_up);
                }
            });

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }


    /**
     * Current time in a UK-locale calendar plus monthOffset months; offset 0 gives now.
     * Calendar.add clamps the day, so the 31st plus one month gives the last day of a shorter next
     * month.
     */
    public final Date getDateForMonthOffset(int monthOffset) {
        Date date;
        // get current date and add the month offset to it
        Calendar c = Calendar.getInstance(Locale.UK);
        c.setTime(new Date());
        c.add(Calendar.MONTH, monthOffset);
        date = c.getTime();
        return date;
    }

}
