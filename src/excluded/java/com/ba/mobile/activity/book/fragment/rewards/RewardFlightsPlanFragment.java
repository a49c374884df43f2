/*
 * Drives the reward-flight search form: it shows departure and arrival locations held in
 * RewardSearchSession, asks the server which cabins exist for the chosen route, tracks passenger
 * counts and offers a two-wheel month-range picker before a search is validated and submitted.
 * onCreateView binds the views, onViewCreated fills them and wires listeners, and onResume reloads
 * passenger counts from the session. Tapping the date row opens one of two dialogs whose wheel and
 * button listeners call back through the static accessors to rebuild the return list and write the
 * date label. The date label text is the shared record of the chosen range: it is parsed back into
 * wheel positions when the dialog reopens and read again to decide whether the search is a return
 * trip. Departure, arrival and passenger values live in RewardSearchSession, while dialog state is
 * shared with the listener classes through DatePickerState's static fields.
 */
package com.ba.mobile.activity.book.fragment.rewards;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.BookRewardFlightsActivity;
import com.ba.mobile.activity.book.fragment.BaseBookingFragment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.task.RewardFlightsAsyncTaskHelper;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.RewardSearchSession;
import unnamed.NetworkUtils;
import unnamed.ResourceHelper;
import unnamed.AlertDialogHelper;
import unnamed.RewardFlightsSearchHelper;
import unnamed.DatePickerState;
import unnamed.TextHelper;
import unnamed.LocationRepository;
import unnamed.CabinHelperTaskListener;
import unnamed.PresetDepartWheelChangedListener;
import unnamed.PresetDepartWheelScrollListener;
import unnamed.PresetReturnWheelChangedListener;
import unnamed.PresetReturnWheelScrollListener;
import unnamed.DateRangeLeftButtonListener;
import unnamed.DateRangeRightButtonListener;
import unnamed.DepartWheelChangedListener;
import unnamed.DepartWheelScrollListener;
import unnamed.ReturnWheelChangedListener;
import unnamed.ReturnWheelScrollListener;
import unnamed.RewardFlightsPlanTaskListener;
import unnamed.FlightSearchTaskListener;
import unnamed.FindFlightClickListener;
import unnamed.DepartureClickListener;
import unnamed.ArrivalClickListener;
import unnamed.TermsClickListener;
import unnamed.PresetDateRangeLeftButtonListener;
import unnamed.PresetDateRangeRightButtonListener;
import unnamed.DateRangeWheelAdapter;
import unnamed.AnalyticsTracker;

/**
 * Only the date row is routed to this class's onClick; every other control gets its own listener
 * object that is constructed with this fragment.
 */
public class RewardFlightsPlanFragment extends BaseBookingFragment implements View.OnClickListener {
    /**
     * Copied from RewardSearchSession by loadPassengerCounts, summed into passengerCount for the
     * search and checked against each other in validateSearch.
     */
    int adultCount, childCount, youngAdultCount, infantCount;
    /**
     * The arrival location's type, either CITY or COUNTRY, decides how many cabin-helper requests
     * refreshCabinAvailability issues.
     */
    RewardFlightsLocation departureLocation, arrivalLocation;
    MyDynamicSizedTextView departureLabel, arrivalLabel;
    private LinearLayout dateLayout;
    private MyDynamicSizedTextView passengersLabel;
    private WheelView departWheel;
    private WheelView returnWheel;
    /**
     * "Anytime" followed by twelve "MMM yyyy" month labels starting with the current month, so the
     * list holds 13 entries; it is rebuilt by populateDepartDates.
     */
    private ArrayList<String> departDates;
    /**
     * The one-way entry, the anytime entry, then month labels; populateReturnDates rebuilds it in
     * place each time the depart selection changes.
     */
    private ArrayList<String> returnDates;
    /**
     * The return choice to restore; updateReturnDates compares it to the anytime text, the one-way
     * text or a month label to decide where the return wheel starts.
     */
    private String selectedDate = "";
    private MyTextView dateLabel = null;
    /**
     * These two flags are only written and read through the static accessors, so the listener
     * classes own their meaning.
     */
    private boolean dateRangeSelected = false;
    private boolean returnRangeSelected = false;
    private MyButton findFlightButton;
    /**
     * Localised labels that are compared case-insensitively with the date label and the list
     * entries, so the label parsing in restoreDateSelection depends on their exact text.
     */
    private String anytimeText = ResourceHelper.getString(R.string.anytime);
    private String oneWayText = ResourceHelper.getString(R.string.one_way);

    // Accessors used by the listener and adapter classes
    public static CabinTypeEnum setCabinType(RewardFlightsPlanFragment fragment, CabinTypeEnum cabinType) {
        // Each setter returns the value it stored, which lets a caller use it inside an expression
        // as it would a plain assignment.
        fragment.cabinType = cabinType;
        return cabinType;
    }

    public static String setSelectedDate(RewardFlightsPlanFragment fragment, String selectedDate) {
        fragment.selectedDate = selectedDate;
        return selectedDate;
    }

    public static HashSet setCabinCodes(RewardFlightsPlanFragment fragment, HashSet cabinCodes) {
        fragment.cabinCodes = cabinCodes;
        return cabinCodes;
    }

    /**
     * refreshCabins and redrawCabins both end in the same inherited updateCabinViews call.
     */
    public static void refreshCabins(RewardFlightsPlanFragment fragment) {
        fragment.updateCabinViews();
    }

    /**
     * Rebuilds the return list for the given depart-wheel position and then positions the return
     * wheel.
     */
    public static void selectDepartDate(RewardFlightsPlanFragment fragment, int position) {
        fragment.updateReturnDates(position);
    }

    public static boolean setDateRangeSelected(RewardFlightsPlanFragment fragment, boolean selected) {
        fragment.dateRangeSelected = selected;
        return selected;
    }

    /**
     * The four cabin-code getters all return the same inherited set, so a change made through one
     * is visible through the others.
     */
    public static HashSet getCabinCodes(RewardFlightsPlanFragment fragment) {
        return fragment.cabinCodes;
    }

    public static boolean setReturnRangeSelected(RewardFlightsPlanFragment fragment, boolean selected) {
        fragment.returnRangeSelected = selected;
        return selected;
    }

    public static HashSet getAvailableCabinCodes(RewardFlightsPlanFragment fragment) {
        return fragment.cabinCodes;
    }

    public static HashSet getSelectedCabinCodes(RewardFlightsPlanFragment fragment) {
        return fragment.cabinCodes;
    }

    public static CabinTypeEnum getCabinType(RewardFlightsPlanFragment fragment) {
        return fragment.cabinType;
    }

    public static CabinTypeEnum getSelectedCabinType(RewardFlightsPlanFragment fragment) {
        return fragment.cabinType;
    }

    public static HashSet getCurrentCabinCodes(RewardFlightsPlanFragment fragment) {
        return fragment.cabinCodes;
    }

    public static void redrawCabins(RewardFlightsPlanFragment fragment) {
        fragment.updateCabinViews();
    }

    public static MyTextView getDateLabel(RewardFlightsPlanFragment fragment) {
        return fragment.dateLabel;
    }

    /**
     * Runs the full validation, which shows an alert itself when a check fails, so callers only
     * need the boolean.
     */
    public static boolean isSearchValid(RewardFlightsPlanFragment fragment) {
        return fragment.validateSearch();
    }

    public static CabinTypeEnum getCurrentCabinType(RewardFlightsPlanFragment fragment) {
        return fragment.cabinType;
    }

    /**
     * Needs both wheels and both date lists to be populated, because the label is built from the
     * items currently under each wheel.
     */
    public static void applyDateSelection(RewardFlightsPlanFragment fragment) {
        fragment.applySelectedDateText();
    }

    public static boolean isDateRangeSelected(RewardFlightsPlanFragment fragment) {
        return fragment.dateRangeSelected;
    }

    public static WheelView getReturnWheel(RewardFlightsPlanFragment fragment) {
        return fragment.returnWheel;
    }

    public static ArrayList getReturnDates(RewardFlightsPlanFragment fragment) {
        return fragment.returnDates;
    }

    public static ArrayList getDepartDates(RewardFlightsPlanFragment fragment) {
        return fragment.departDates;
    }

    public static WheelView getDepartWheel(RewardFlightsPlanFragment fragment) {
        return fragment.departWheel;
    }

    public static boolean isReturnRangeSelected(RewardFlightsPlanFragment fragment) {
        return fragment.returnRangeSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // viewCreated and rootView are inherited fields; the cabin set starts out full until a
        // route is known.
        rootView = inflater.inflate(R.layout.reward_flights_plan_frag, container, false);
        viewCreated = true;
        cabinCodes = CabinTypeEnum.getCabinCodeHashSet();
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        // The date row is the only view whose clicks reach this fragment's onClick switch.
        dateLayout = (LinearLayout) rootView.findViewById(R.id.dateLL);
        dateLayout.setOnClickListener(this);
        passengersLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.passengersLabel);

        dateLabel = (MyTextView) rootView.findViewById(R.id.date);

        findFlightButton = (MyButton) rootView.findViewById(R.id.btnFindFlight);
        findFlightButton.setOnClickListener(new FindFlightClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews looks everything up in rootView, so it has to run after onCreateView has
        // inflated the layout.
        initViews();
    }

    @Override
    public void onResume() {
        // Counts are re-read before super.onResume so that values changed in the session while the
        // fragment was paused are shown.
        loadPassengerCounts();
        updatePassengers(adultCount, childCount, youngAdultCount, infantCount);
        super.onResume();
    }

    private void initViews() {
        departureLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.departureLabel);
        updateDepartureLabel();
        updateArrivalLabel();
        // Economy is selected by default before the availability request, which may then change
        // which cabins are displayed.
        selectCabin(CabinTypeEnum.ECONOMY);
        // Runs after updateDepartureLabel, which guarantees departureLocation is non-null by
        // falling back to a fixed city and storing it in the session.
        refreshCabinAvailability();
        initListeners();
        loadLocations();
    }

    @Override
    protected void initListeners() {
        // Any exception while wiring the listeners is logged through AnalyticsTracker instead of
        // propagating, so a missing view does not stop view creation.
        try {
            super.initListeners();
            ((LinearLayout) rootView.findViewById(R.id.departureLL)).setOnClickListener(new DepartureClickListener(this));

            ((LinearLayout) rootView.findViewById(R.id.arrivalLL)).setOnClickListener(new ArrivalClickListener(this));

            ((MyTextView) rootView.findViewById(R.id.terms)).setOnClickListener(new TermsClickListener(this));

        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }

    private void loadLocations() {
        departureLocation = RewardSearchSession.getDepartureLocation();
        loadPassengerCounts();
    }

    private void loadPassengerCounts() {
        adultCount = RewardSearchSession.getAdultCount();
        childCount = RewardSearchSession.getChildCount();
        youngAdultCount = RewardSearchSession.getYoungAdultCount();
        infantCount = RewardSearchSession.getInfantCount();
    }

    @Override
    void refreshCabinAvailability() {
        // The arrival is re-read from the session on every refresh, so this reflects the latest
        // pick made by the arrival picker.
        arrivalLocation = RewardSearchSession.getArrivalLocation();
        // The set is emptied before any request is started; the fallback branch instead replaces
        // it with the full set of cabin codes.
        cabinCodes.clear();
        // A CITY arrival triggers one cabin-helper request; a COUNTRY arrival triggers one request
        // per location in its country group (three locations means three loads sharing
        // cabinListener); anything else, including a missing location, shows every cabin.
        if (departureLocation != null && arrivalLocation != null
                && RewardFlightsLocationType.CITY.equals(arrivalLocation.getLocationType())) {

            loadCabinHelper(buildRouteCriteria(arrivalLocation.getCode()));
        } else if (departureLocation != null && arrivalLocation != null
                && RewardFlightsLocationType.COUNTRY.equals(arrivalLocation.getLocationType())) {
            for (RewardFlightsLocation location : LocationRepository.getInstance().getCountryGroup(arrivalLocation).getLocations()) {
                loadCabinHelper(buildRouteCriteria(location.getCode()));
            }
        } else {
            cabinCodes = CabinTypeEnum.getCabinCodeHashSet();
            updateCabinViews();
        }
    }

    public void updateDepartureLabel() {
        try {
            departureLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.departureLabel);
            departureLocation = RewardSearchSession.getDepartureLocation();
            if (departureLocation == null) {
                // When the session has no departure yet, a fixed city code is looked up and
                // written back to the session so later reads agree with the label.
                departureLocation = LocationRepository.getInstance().findLocation("LON", RewardFlightsLocationType.CITY);
                RewardSearchSession.setDepartureLocation(departureLocation);
            }
            departureLabel.setText(departureLocation.getDisplayName());
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    /**
     * Called by the departure picker flow: the label is refreshed first so that availability is
     * computed for the new departure.
     */
    public void refreshDepartureAndRoutes() {
        updateDepartureLabel();
        refreshCabinAvailability();
    }

    public void updateArrivalLabel() {
        try {
            arrivalLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.arrivalLabel);
            arrivalLocation = RewardSearchSession.getArrivalLocation();
            // With no arrival chosen the label keeps its layout text, which validateSearch
            // recognises as the please-choose prompt.
            if (arrivalLocation != null) {
                arrivalLabel.setText(arrivalLocation.getDisplayName());
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    public void refreshArrivalAndRoutes() {
        updateArrivalLabel();
        refreshCabinAvailability();
    }

    /**
     * Field initialisers run when the fragment is constructed, so these listeners capture this
     * fragment before any view exists.
     */
    ServerTaskListener cabinListener = new CabinHelperTaskListener(this);

    public ServerTaskListener serverTaskListener = new RewardFlightsPlanTaskListener(this);

    public void loadCabinHelper(HashMap<String, Object> criteria) {
        // Each call starts a new loader that shows a progress dialog; getActivity() must be a
        // BookRewardFlightsActivity or the cast throws.
        new RewardFlightsAsyncTaskHelper().new CabinHelperTaskLoader((BookRewardFlightsActivity) getActivity(),
                cabinListener, ServerServiceEnum.CABIN_HELPER, criteria, null, R.string.please_wait,
                R.string.loading).start();
    }

    ServerTaskListener<String> searchListener = new FlightSearchTaskListener(this);

    /**
     * Reads departureLocation, arrivalLocation and cabinType directly, so all three must already
     * be set when this is called.
     */
    public void submitFlightSearch(String membershipCountry) {
        HashMap<String, Object> criteria = new HashMap<>();
        criteria.put("rewardFlightsLocationType", arrivalLocation.getLocationType().name());
        criteria.put("fromLocationCode", departureLocation.getCode());
        criteria.put("toLocationCode", arrivalLocation.getCode());
        criteria.put("cabinCode", cabinType.getCabinCode());
        // The passenger total is the sum of all four counts, for example 2 adults, 1 child and 1
        // infant give 4.
        criteria.put("passengerCount", adultCount + childCount + youngAdultCount + infantCount);
        criteria.put("membershipCountry", membershipCountry);
        // A return trip is inferred from the label: "MMM yyyy one way" contains the one-way text
        // and gives false, while "MMM yyyy - MMM yyyy" or "Anytime" gives true.
        criteria.put("isReturn", dateLabel.getText().toString().toLowerCase().contains(oneWayText.toLowerCase()) ? false : true);
        // The same label test is repeated so that the session's return-trip flag matches the
        // request sent to the server.
        RewardSearchSession.setReturnTrip(dateLabel.getText().toString().toLowerCase().contains(oneWayText.toLowerCase()) ? false : true);
        RewardFlightsSearchHelper.search((BookRewardFlightsActivity) getActivity(), criteria, searchListener);
    }

    /**
     * Empty codes are left out, so the request only carries the ends of the route that are known;
     * departureLocation itself must not be null.
     */
    HashMap<String, Object> buildRouteCriteria(String toLocationCode) {
        HashMap<String, Object> criteria = new HashMap<>();
        if (!TextHelper.isEmpty(departureLocation.getCode())) {
            criteria.put("departureCityOrAirportCode", departureLocation.getCode());
        }
        if (!TextHelper.isEmpty(toLocationCode)) {
            criteria.put("arrivalCityOrAirportCode", toLocationCode);
        }
        return criteria;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateLL:
                // These static fields are shared with the dialog listener classes, which read them
                // instead of receiving them as arguments.
                DatePickerState.rangeMode = true;
                DatePickerState.title = ResourceHelper.getString(R.string.rewards_date_range);
                // An "Anytime" label opens the preset dialog with freshly built lists; any other
                // label opens the plain dialog and then restores its wheels from the label text,
                // which needs the wheels that showDateRangeDialog assigns.
                if (dateLabel.getText().toString().equalsIgnoreCase(anytimeText)) {
                    populateDepartDates();
                    showPresetDateRangeDialog();
                } else {
                    showDateRangeDialog();
                    restoreDateSelection(dateLabel.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void showPresetDateRangeDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.dialog_date_range, null);
            final Dialog dialog = new Dialog(getActivity());
            // Touching outside does not close the dialog, so it is closed only through the left or
            // right button listeners.
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            // Stored statically so that listener classes without a direct reference can reach and
            // dismiss the open dialog.
            DatePickerState.dialog = (Dialog) dialog;

            ((MyTextView) dialog.findViewById(R.id.title)).setText(getString(R.string.rewards_date_range));

            MyButton leftButton = (MyButton) dialog.findViewById(R.id.leftButton);
            leftButton.setOnClickListener(new PresetDateRangeLeftButtonListener(this, dialog));

            MyButton rightButton = (MyButton) dialog.findViewById(R.id.rightButton);
            rightButton.setOnClickListener(new PresetDateRangeRightButtonListener(this, dialog));

            departWheel = (WheelView) dialog.findViewById(R.id.number_picker_depart);
            // Two visible rows and no wrap-around, so scrolling stops at the first and last
            // entries.
            departWheel.setVisibleItems(2);
            departWheel.setCyclic(false);

            returnWheel = (WheelView) dialog.findViewById(R.id.number_picker_return);
            returnWheel.setVisibleItems(2);
            returnWheel.setCyclic(false);

            // The adapter's last argument is the row it highlights initially, kept equal to the
            // setCurrentItem index that follows.
            departWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(), departDates.toArray(new String[departDates
                    .size()]), 0));
            departWheel.setCurrentItem(0);
            departWheel.addListener(new PresetDepartWheelChangedListener(this));
            departWheel.addListener(new PresetDepartWheelScrollListener(this));

            returnWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(), returnDates.toArray(new String[returnDates
                    .size()]), 1));
            // Index 1 of the return list is the anytime entry, because index 0 is always one-way.
            returnWheel.setCurrentItem(1);
            returnWheel.addListener(new PresetReturnWheelChangedListener(this));
            returnWheel.addListener(new PresetReturnWheelScrollListener(this));

            dialog.show();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }

    private void showDateRangeDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.dialog_date_range, null);
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            DatePickerState.dialog = (Dialog) dialog;
            ((MyTextView) dialog.findViewById(R.id.title)).setText(getString(R.string.rewards_date_range));

            MyButton leftButton = (MyButton) dialog.findViewById(R.id.leftButton);
            leftButton.setOnClickListener(new DateRangeLeftButtonListener(this, dialog));

            MyButton rightButton = (MyButton) dialog.findViewById(R.id.rightButton);
            rightButton.setOnClickListener(new DateRangeRightButtonListener(this, dialog));

            departWheel = (WheelView) dialog.findViewById(R.id.number_picker_depart);
            departWheel.setVisibleItems(2);
            departWheel.setCyclic(false);

            returnWheel = (WheelView) dialog.findViewById(R.id.number_picker_return);
            returnWheel.setVisibleItems(2);
            returnWheel.setCyclic(false);

            // No adapters are set here; restoreDateSelection supplies them after this method
            // returns.
            departWheel.addListener(new DepartWheelChangedListener(this));
            departWheel.addListener(new DepartWheelScrollListener(this));

            returnWheel.addListener(new ReturnWheelChangedListener(this));
            returnWheel.addListener(new ReturnWheelScrollListener(this));

            dialog.show();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }

    private void applySelectedDateText() {
        // Label forms: both anytime gives "Anytime"; a one-way return gives "<depart> one way"
        // with the return lowercased; otherwise "<depart> - <return>". restoreDateSelection parses
        // exactly these forms.
        String currentText = departDates.get(departWheel.getCurrentItem());
        String returnText = returnDates.get(returnWheel.getCurrentItem());
        if (currentText.equalsIgnoreCase(anytimeText) && returnText.equalsIgnoreCase(anytimeText)) {
            dateLabel.setText(currentText);
        } else {
            if (returnText.contains(oneWayText)) {
                dateLabel.setText(currentText + " " + returnText.toLowerCase());
            } else {
                dateLabel.setText(currentText + " - " + returnText);
            }

        }

    }

    private void updateReturnDates(int position) {
        // Start positions: anytime goes to 1, one-way goes to 0, a month present in the new list
        // goes to its own index, and anything else goes to 2, the first month row.
        populateReturnDates(departDates.get(position), position);
        if (selectedDate.equalsIgnoreCase(anytimeText)) {
            returnWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(),
                    returnDates.toArray(new String[returnDates
                            .size()]), 1));

            returnWheel.setCurrentItem(1);

        } else if (selectedDate.equalsIgnoreCase(oneWayText)) {
            returnWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(),
                    returnDates
                            .toArray(new String[returnDates.size()]), 0));
            returnWheel.setCurrentItem(0);

        } else {
            int selectedPosition = 0;

            // contains is case-sensitive but the loop compares case-insensitively, taking the
            // first match; if contains fails the else branch uses index 2.
            if (returnDates.contains(selectedDate)) {
                for (int j = 0; j < returnDates.size(); j++) {
                    String returnRow = returnDates.get(j);
                    if (selectedDate.equalsIgnoreCase(returnRow)) {
                        selectedPosition = j;
                        break;
                    }
                }
                returnWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(),
                        returnDates.toArray(new String[returnDates
                                .size()]), selectedPosition));

                returnWheel.setCurrentItem(selectedPosition);
            } else {
                // Index 2 is the first entry after one-way and anytime: the depart month itself
                // when a month is chosen, or the current month when depart is anytime.
                returnWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(),
                        returnDates.toArray(new String[returnDates
                                .size()]), 2));
                returnWheel.setCurrentItem(2);
            }

        }
    }

    private void populateReturnDates(String dateText, int position) {
        try {
            // The list is cleared in place rather than replaced, so references to it that the
            // accessors have handed out stay valid.
            if (returnDates != null) {
                returnDates.clear();
            } else {
                returnDates = new ArrayList<String>();
            }

            // Departing anytime allows all twelve months as returns: one-way, anytime, then 12
            // months, 14 entries in all.
            if (dateText.equalsIgnoreCase(anytimeText)) {

                returnDates.add(oneWayText);
                returnDates.add(anytimeText);
                for (int j = 0; j < 12; j++) {
                    Date monthDate = getMonthDate(j);
                    CharSequence monthName = DateFormat.format("MMM", monthDate);
                    CharSequence yearNumber = DateFormat.format("yyyy", monthDate);
                    returnDates.add(monthName + " " + yearNumber);
                }

            } else if (!dateText.equalsIgnoreCase(oneWayText)) {
                returnDates.add(oneWayText);
                returnDates.add(anytimeText);
                for (int k = position; k < departDates.size(); k++) {
                    returnDates.add(departDates.get(k));
                }
            }

        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }

    private void populateDepartDates() {
        try {
            if (departDates != null) {
                departDates.clear();
            } else {
                departDates = new ArrayList<String>();
            }
            if (returnDates != null) {
                returnDates.clear();
            } else {
                returnDates = new ArrayList<String>();
            }

            // After the loop departDates holds 13 entries and returnDates holds 14, matching the
            // index positions the dialogs assume.
            departDates.add(anytimeText);
            returnDates.add(oneWayText);
            returnDates.add(anytimeText);
            for (int i = 0; i < 12; i++) {
                Date monthDate = getMonthDate(i);
                CharSequence monthName = DateFormat.format("MMM", monthDate);
                CharSequence yearNumber = DateFormat.format("yyyy", monthDate);
                departDates.add(monthName + " " + yearNumber);
                returnDates.add(monthName + " " + yearNumber);
            }

        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }


    /**
     * Label parsing: "MMM yyyy one way" drops the trailing one-way text for the start and makes
     * the end one-way; "A - B" splits on the hyphen; any other single value such as "Anytime" is
     * used for both start and end.
     */
    private void restoreDateSelection(String savedDate) {
        try {
            String startDate = "";
            String endDate = "";

            // The lowercase one-way text is matched because applySelectedDateText lowercases the
            // return part when it writes the label.
            if (savedDate.contains(oneWayText.toLowerCase())) {
                startDate = savedDate.substring(0, savedDate.length() - (oneWayText.length())).trim();
                endDate = oneWayText;
            } else if (savedDate.contains("-")) {
                endDate = savedDate.split("-")[1].trim();
                startDate = savedDate.split("-")[0].trim();
            } else {
                startDate = savedDate;
                endDate = savedDate;
            }

            // Lists are rebuilt before searching for positions, so the lookups use the current
            // twelve-month window; a start month that has left the window falls back to position
            // 0, which is anytime.
            populateDepartDates();

            int departPosition = 0;

            if (departDates.contains(startDate)) {
                for (int j = 0; j < departDates.size(); j++) {
                    String departRow = departDates.get(j);
                    if (startDate.equalsIgnoreCase(departRow)) {
                        departPosition = j;
                        break;
                    }
                }
            }

            departWheel.setViewAdapter(new DateRangeWheelAdapter(this, getActivity(), departDates.toArray(new String[departDates
                    .size()]), departPosition));
            departWheel.setCurrentItem(departPosition);

            // The end value is stored in selectedDate so that updateReturnDates places the return
            // wheel on it.
            selectedDate = endDate;

            updateReturnDates(departWheel.getCurrentItem());

        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }

    }

    /**
     * Offsets the current date by index months; Calendar.add rolls into the next year as needed,
     * and only the month and year are formatted afterwards.
     */
    private Date getMonthDate(int index) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.MONTH, index);
        return now.getTime();
    }

    /**
     * Checks run in order and the first failure shows its alert and returns false: no destination,
     * departure equal to arrival by display name, more infants than adults (1 adult with 2 infants
     * fails), or more than nine passengers (6+2+1+1=10 fails), whose message depends on the
     * young-adults feature flag.
     */
    private boolean validateSearch() {

        String messageText = "";
        if (arrivalLabel.getText().toString().equalsIgnoreCase(ResourceHelper.getString(R.string.please_choose))) {
            messageText = ResourceHelper.getString(R.string.rewards_find_flights_no_destination_alert_msg);
            showAlert(messageText);
        } else if (departureLabel.getText().toString().equalsIgnoreCase(arrivalLabel.getText().toString())) {
            messageText = ResourceHelper.getString(R.string.rewards_find_flights_dest_arr_point_same_alert_msg);
            showAlert(messageText);
        } else if (infantCount > adultCount) {
            messageText = ResourceHelper.getString(R.string.rewards_find_flights_infant_more_thn_adults_alert_msg);
            showAlert(messageText);
        } else if ((adultCount + childCount + youngAdultCount + infantCount) > 9) {
            if (NetworkUtils.isFeatureEnabled(NetworkUtils.YOUNG_ADULTS_FEATURE)) {

                messageText = ResourceHelper.getString(R.string.rewards_find_flights_passenger_with_young_adults_more_thn_9_alert_msg);
            } else {

                messageText = ResourceHelper.getString(R.string.rewards_find_flights_passenger_more_thn_9_alert_msg);
            }

            showAlert(messageText);
        } else {
            return true;
        }

        return false;

    }

    /**
     * The alert is shown with no title, only the message.
     */
    private void showAlert(String messageText) {
        AlertDialogHelper.showAlert(getActivity(), null, messageText);
    }

}
