/*
 * Runs the plan-a-trip search form: it holds the chosen airports, trip type, dates, cabin, ticket
 * type and passenger counts, shows them in the layout and starts a flight search from them. When
 * the activity is created it registers itself with the hosting BookFlightActivity, reads the last
 * saved search from ClickStreamTracker, wires the click listeners and refreshes every label.
 * Airport and date choices are made in separate activities started for result on the host
 * activity, and the picked values come back in through setAirport and setDate. Whenever an airport
 * is set, the cabin list is reloaded, and an asynchronous cabin-helper load may narrow the choices
 * and change the selected cabin. Search validates the form, saves it back to ClickStreamTracker
 * and opens either the native availability screen or a mobile web screen.
 */
package com.ba.mobile.activity.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.airport.AirportPickerActivity;
import com.ba.mobile.activity.book.BookFlightActivity;
import com.ba.mobile.activity.book.CalendarActivity;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.createbooking.CabinHelperResponse;
import com.ba.mobile.connect.messagefactory.BookFlightMessageFactory;
import com.ba.mobile.connect.task.RewardFlightsAsyncTaskHelper;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.enums.TicketTypeEnum;
import com.ba.mobile.model.Airport;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.ResultCallback;
import unnamed.PageType;
import unnamed.ContextDataKey;
import unnamed.PageName;
import unnamed.BookingSession;
import unnamed.ClickStreamTracker;
import unnamed.FeatureFlags;
import unnamed.ResourceStrings;
import unnamed.InputValidator;
import unnamed.DateUtils;
import unnamed.DialogHelper;
import unnamed.DebugFlags;
import unnamed.DisplayUtils;
import unnamed.NetworkMonitor;
import unnamed.SearchSession;
import unnamed.NfsSearchManager;
import unnamed.RouteRestrictions;
import unnamed.CheckinStatusInfo;
import unnamed.NfsSearchData;
import unnamed.RssSearchData;
import unnamed.CabinTypePickerAdapter;
import unnamed.TicketTypePickerAdapter;

/**
 * The fragment showing the default plan a trip view.
 */
public class PlanFragment extends BaseBookingFragment {
    /**
     * Check if we have a return trip or a one way journey.
     */
    private boolean isReturnTrip;

    /**
     * The outbound date.
     */
    private CheckinStatusInfo outboundDate;

    /**
     * The inbound date.
     */
    private CheckinStatusInfo inboundDate;

    /**
     * The departure airport.
     */
    Airport departureAirport;

    /**
     * The arrival airport.
     */
    Airport arrivalAirport;

    /**
     * The cabin type.
     */
    private CabinTypeEnum cabinType;

    /**
     * The ticket type.
     */
    private TicketTypeEnum ticketType;

    /**
     * The number of adults.
     */
    int adultCount;

    /**
     * The number of youths.
     */
    int youthCount;

    /**
     * The number of children.
     */
    int childCount;

    /**
     * The number of infants.
     */
    int infantCount;

    /**
     * My dynamic text view for departure label.
     */
    MyDynamicSizedTextView departureLabel;

    /**
     * My dynamic text view for arrival label.
     */
    MyDynamicSizedTextView arrivalLabel;

    /**
     * The context data Map.
     */
    final Map contextData = new HashMap();

    /**
     * The callback for the cabin helper task.
     */
    ResultCallback cabinCallback = new ResultCallback<CabinHelperResponse>() {
        // Runs when the cabin-helper load fails. It falls back to the full find-flights cabin list
        // and leaves the selected cabin and its label as they were.
        @Override
        public void onError(final String code, final String message) {
            // The whole list is replaced rather than cleared, so the picker still offers every
            // cabin after a failed lookup.
            cabinTypes = CabinTypeEnum.getEnumListForFindFlights();
        }

        // Runs when the cabin-helper load succeeds. It narrows cabinTypes to the cabins the reply
        // lists for the chosen route and moves the selected cabin only if that cabin is no longer
        // offered.
        @Override
        public void onSuccess(final CabinHelperResponse response) {
            //make sure list is empty
            cabinTypes.clear();
            // If the response or its reply is null, the list stays empty after the clear above.
            // The cabin row's click handler then refills it with the full set before it shows the
            // picker.
            if (response != null && response.getReply() != null) {
                // Set the cabinTypes to show only cabin codes from the found set that are available on flights from and to the selected airports
                cabinTypes = response.getReply().getAvailableCabins();
                // Ensure the current cabin is in the list, if not try Economy, otherwise pick the one with the lowest id.
                if (!cabinTypes.contains(cabinType) && cabinTypes.contains(CabinTypeEnum.ECONOMY)) {
                    // The current cabin is not offered on this route but Economy is, so Economy
                    // becomes the selection and the label is redrawn. When the current cabin is
                    // still offered, neither branch runs and the label is left alone.
                    cabinType = CabinTypeEnum.ECONOMY;
                    updateCabinLabel();
                } else if (!cabinTypes.contains(cabinType)) {
                    // Neither the current cabin nor Economy is offered, so the cabin with the
                    // smallest getId wins. For example, if the offered ids are 3, 1 and 2, the
                    // loop keeps 3, then replaces it with 1, and keeps 1 against 2.
                    CabinTypeEnum match = null;
                    for (CabinTypeEnum found : cabinTypes) {
                        // A null match takes the first cabin seen. After that, only a strictly
                        // smaller id replaces it, so when two cabins share an id the earlier one
                        // is kept.
                        if (match == null || found.getId() < match.getId()) {
                            match = found;
                        }
                    }
                    cabinType = match;
                    updateCabinLabel();
                }
            }
        }
    };

    /**
     * Inflates plan_frag without attaching it to the container. Every later findViewById call goes
     * through rootView, so no view can be reached before this has run.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.plan_frag, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host cast and registration come before initViews. The fragment must sit inside a
        // BookFlightActivity, or this cast throws.
        super.onActivityCreated(savedInstanceState);
        ((BookFlightActivity) getActivity()).setPlanFragment(this);
        // Builds the form from the saved search once the host activity exists, because the click
        // listeners and tracking calls use getActivity().
        initViews();
    }

    @Override
    public void onResume() {
        // Passenger counts are read again from the tracker on every resume and pushed to the
        // views. The other form fields are read only once, in initViews.
        loadPassengerCounts();
        setPassengerCounts(adultCount, youthCount, childCount, infantCount);
        super.onResume();
    }

    /**
     * Initialise displayed views.
     */
    private void initViews() {
        // The order matters. The airport labels are looked up before setAirportLabel uses them,
        // and loadSearchState must fill the airports before loadCabinTypes reads them and before
        // the date and label updates draw. Because all the steps share one try, an exception in
        // any of them skips the steps after it.
        try {
            departureLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.departureLabel);
            arrivalLabel = (MyDynamicSizedTextView) rootView.findViewById(R.id.arrivalLabel);
            setClickListeners();
            loadSearchState();
            setAirportLabel(departureAirport, departureLabel);
            setAirportLabel(arrivalAirport, arrivalLabel);
            loadCabinTypes();
            updateTripTypeView();
            updateOutboundDateView();
            updateInboundDateView();
            setPassengerCounts(adultCount, youthCount, childCount, infantCount);
            updateCabinLabel();
            updateTicketTypeLabel();
        } catch (Exception ex) {
            ErrorReporter.logException(ex, true);
        }
    }

    /**
     * Load the search state into the various required fields.
     */
    private void loadSearchState() {
        // Copies the saved search from ClickStreamTracker into this fragment's fields. An
        // exception part way through is logged, and the fields already assigned keep their new
        // values.
        try {
            cabinType = ClickStreamTracker.getCabinType();
            ticketType = ClickStreamTracker.getTicketType();
            loadPassengerCounts();
            departureAirport = ClickStreamTracker.getDepartureAirport();
            arrivalAirport = ClickStreamTracker.getArrivalAirport();
            isReturnTrip = ClickStreamTracker.isReturnTrip();
            outboundDate = ClickStreamTracker.getOutboundDate();
            inboundDate = ClickStreamTracker.getInboundDate();
        } catch (Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Load current passenger counts from tracker.
     */
    private void loadPassengerCounts() {
        // Reads all four counts from the tracker. The fields are package-visible and are used by
        // onResume, the search key and validation.
        adultCount = ClickStreamTracker.getAdultCount();
        youthCount = ClickStreamTracker.getYouthCount();
        childCount = ClickStreamTracker.getChildCount();
        infantCount = ClickStreamTracker.getInfantCount();
    }

    /**
     * Handle cabin types if required
     */
    @Override
    protected void loadCabinTypes() {
        // If we have two airport codes to search between, use only the cabins available between them in the cabin picker
        if (departureAirport != null && arrivalAirport != null && buildSearchParams().size() == 2) {
            // Only reached when both airports are set and buildSearchParams yields both keys. If
            // either airport code is empty the map has one entry and the full cabin list is used
            // instead. The null checks must come first, because buildSearchParams calls getCode on
            // both airports.
            final RewardFlightsAsyncTaskHelper rewardFlightsAsyncTaskHelper = new RewardFlightsAsyncTaskHelper();
            // Starts an asynchronous load with a fresh parameter map. The result reaches
            // cabinCallback later, so cabinTypes and cabinType may still change after this method
            // has returned.
            rewardFlightsAsyncTaskHelper.new CabinHelperTaskLoader((BookFlightActivity) getActivity(),
                    cabinCallback,
                    buildSearchParams())
                    .startLoading();
        } else {
            // Otherwise, set the list to the full cabin code set as there is no data to filter with.
            cabinTypes = CabinTypeEnum.getEnumListForFindFlights();
        }
    }

    /**
     * Build the params to pass to the cabin helper service.
     *
     * @return the map of params
     */
    HashMap<String, Object> buildSearchParams() {
        // Adds only the codes that are not empty, under the keys the cabin helper expects. Both
        // airports must be non-null, because getCode is called on each of them.
        final HashMap<String, Object> searchParams = new HashMap<String, Object>();
        if (!DisplayUtils.isEmpty(departureAirport.getCode())) {
            searchParams.put("departureCityOrAirportCode", departureAirport.getCode());
        }
        if (!DisplayUtils.isEmpty(arrivalAirport.getCode())) {
            searchParams.put("arrivalCityOrAirportCode", arrivalAirport.getCode());
        }
        return searchParams;
    }

    /**
     * Set the date on the appropriate date fields.
     *
     * @param checkinStatusInfo - the Date to set.
     * @param isOutbound        - is the date the outbound date?
     */
    public void setDate(final CheckinStatusInfo checkinStatusInfo, final boolean isOutbound) {
        // Stores a date coming back from the calendar. A null date changes nothing, but both date
        // rows are still redrawn.
        try {
            if (checkinStatusInfo != null) {
                if (isOutbound) {
                    outboundDate = checkinStatusInfo;
                    // For a return trip that already has an inbound date, an outbound date
                    // strictly after it pushes the inbound date to the day after the outbound. For
                    // example, outbound on the 10th with inbound on the 8th gives inbound on the
                    // 11th. The same day passes this check.
                    if (isReturnTrip && inboundDate != null) {
                        if ((outboundDate.getCalendar().getTime().after(inboundDate.getCalendar().getTime()))) {
                            inboundDate = new CheckinStatusInfo(DateUtils.addDays(outboundDate.getCalendar().getTime(), 1), DateUtils.getDateFormat());
                        }
                    }
                } else {
                    // An inbound date is stored as given, without being compared to the outbound
                    // date.
                    inboundDate = checkinStatusInfo;
                }
            }
            // Both rows are redrawn because setting the outbound date may also have moved the
            // inbound date.
            updateOutboundDateView();
            updateInboundDateView();
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Set click listeners.
     */
    @Override
    protected void setClickListeners() {
        try {
            // The base class listeners are set first, and then each row of this form gets its own
            // handler.
            super.setClickListeners();
            final LinearLayout departureLL = (LinearLayout) rootView.findViewById(
                    R.id.departureLL);
            // Opens the airport picker with the current departure preselected when there is one.
            // The request is started on the host activity, so its result is delivered to the
            // activity's onActivityResult under the FROM request code.
            departureLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        final Intent intent = new Intent(getActivity(),
                                AirportPickerActivity.class);
                        if (departureAirport != null) {
                            intent.putExtra(IntentExtraEnum.AIRPORT.key,
                                    departureAirport);
                        }
                        intent.putExtra(
                                IntentExtraEnum.AIRPORT_FOR_BOOK_FLIGHT.key, true);
                        intent.putExtra(IntentExtraEnum.SUBSECTION.key,
                                "Look: Plan a trip");
                        getActivity().startActivityForResult(intent,
                                ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id);
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout arrivalLL = (LinearLayout) rootView.findViewById(
                    R.id.arrivalLL);
            // Does the same for the arrival row, using the TO request code so the result can be
            // told apart from a departure pick.
            arrivalLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        final Intent intent = new Intent(getActivity(), AirportPickerActivity.class);
                        if (arrivalAirport != null) {
                            intent.putExtra(IntentExtraEnum.AIRPORT.key,
                                    arrivalAirport);
                        }
                        intent.putExtra(
                                IntentExtraEnum.AIRPORT_FOR_BOOK_FLIGHT.key, true);
                        intent.putExtra(IntentExtraEnum.SUBSECTION.key,
                                "Look: Plan a trip");
                        getActivity().startActivityForResult(intent,
                                ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id);
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout tripTypeLL = (LinearLayout) rootView.findViewById(
                    R.id.tripTypeLL);
            tripTypeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // Flips the trip type. contextData is a single shared map that is cleared
                        // and refilled before every tracking event, so one event's keys never leak
                        // into the next.
                        isReturnTrip = !isReturnTrip;
                        contextData.clear();
                        contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);

                        if (isReturnTrip) {
                            // When switching to a return trip, an inbound date on or before the
                            // outbound date moves to the day after the outbound. For example,
                            // outbound and inbound both on the 5th gives inbound on the 6th. A
                            // null inbound date stays null, and validation will then report the
                            // missing return date.
                            if (inboundDate != null) {
                                if (outboundDate.getCalendar().getTime().after(inboundDate.getCalendar().getTime()) || outboundDate.isSameDay(inboundDate)) {
                                    inboundDate = new CheckinStatusInfo(DateUtils.addDays(outboundDate.getCalendar().getTime(), 1), DateUtils.getDateFormat());
                                }
                            }
                            updateInboundDateView();
                        }
                        // Redraws the icon, the label and the inbound row's visibility. It runs
                        // after any inbound date change, so a row that reappears already shows the
                        // adjusted date.
                        updateTripTypeView();
                        if (isReturnTrip) {
                            // Tags the event with the new trip type, then sends it through the
                            // host activity under the one-way/return key.
                            contextData.put(ContextDataKey.RETURN_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
                        } else {
                            contextData.put(ContextDataKey.ONE_WAY_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
                        }
                        ((BookFlightActivity) getActivity()).trackEvent(ContextDataKey.ONEWAYRETURN.contextDataKey, contextData);
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout outboundDateLL = (LinearLayout) rootView.findViewById(
                    R.id.outboundDateLL);
            outboundDateLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        final Intent intent = new Intent(getActivity(),
                                CalendarActivity.class);
                        // The calendar receives whichever dates are set, as epoch milliseconds,
                        // together with the current trip type, so a one-way trip opens a
                        // single-date calendar.
                        if (outboundDate != null) {
                            intent.putExtra(IntentExtraEnum.DATE_FROM.key,
                                    outboundDate.getCalendar().getTimeInMillis());
                        }
                        if (inboundDate != null) {
                            intent.putExtra(IntentExtraEnum.DATE_TO.key,
                                    inboundDate.getCalendar().getTimeInMillis());
                        }
                        intent.putExtra(IntentExtraEnum.CALENDAR_IS_RETURN.key,
                                isReturnTrip);
                        getActivity().startActivityForResult(intent,
                                ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id);
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout inboundDateLL = (LinearLayout) rootView.findViewById(
                    R.id.inboundDateLL);
            inboundDateLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        final Intent intent = new Intent(getActivity(),
                                CalendarActivity.class);
                        // The inbound row is visible only on return trips, so this calendar is
                        // always opened in return mode. Both date rows use the same request code.
                        if (outboundDate != null) {
                            intent.putExtra(IntentExtraEnum.DATE_FROM.key,
                                    outboundDate.getCalendar().getTimeInMillis());
                        }
                        if (inboundDate != null) {
                            intent.putExtra(IntentExtraEnum.DATE_TO.key,
                                    inboundDate.getCalendar().getTimeInMillis());
                        }
                        intent.putExtra(IntentExtraEnum.CALENDAR_IS_RETURN.key,
                                true);
                        getActivity().startActivityForResult(intent,
                                ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id);
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout classTypeLL = (LinearLayout) rootView
                    .findViewById(R.id.classTypeLL);
            classTypeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // An empty list, such as after a successful load with no usable reply, is
                        // refilled with the full find-flights set, so the picker never opens with
                        // no choices.
                        if (cabinTypes.isEmpty()) {
                            cabinTypes = CabinTypeEnum.getEnumListForFindFlights();
                        }
                        showCabinPicker();
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final LinearLayout ticketTypeLL = (LinearLayout) rootView
                    .findViewById(R.id.ticketTypeLL);
            ticketTypeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // Does the same for ticket types, refilling from the full enum list when
                        // empty.
                        if (ticketTypes.isEmpty()) {
                            ticketTypes = TicketTypeEnum.getEnumList();
                        }
                        showTicketTypePicker();
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });

            final MyButton search = (MyButton) rootView.findViewById(R.id.search);
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // All search logic lives in search(). Exceptions are logged here so a
                        // failed search never crashes the click.
                        search();
                    } catch (final Exception e) {
                        ErrorReporter.logException(e, true);
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.logException(ex, true);
        }
    }

    /**
     * Save the current search and launch either the NFS availability screen or mobile web
     * to perform the search, depending on options.
     */
    private void search() {
        try {
            // Nothing is saved or launched unless validation passes. Validation shows its own
            // dialog when it fails.
            if (validateSearch()) {
                // The key is built from this fragment's current fields. saveSearch then stores it,
                // so the next search compares against it.
                final String searchKey = BookFlightMessageFactory.buildUrlParameters(departureAirport,
                        arrivalAirport,
                        adultCount,
                        youthCount,
                        childCount,
                        infantCount,
                        cabinType,
                        outboundDate,
                        inboundDate,
                        isReturnTrip,
                        ticketType
                );

                // The key is compared case-insensitively with the key saved last time. Any
                // difference resets BookingSession, so booking state from a different search is
                // dropped, while repeating the same search keeps it.
                if (!searchKey.equalsIgnoreCase(ClickStreamTracker.getSearchKey())) {
                    BookingSession.reset();
                }
                // Stores the whole form and its key in the tracker. From here on, tracker reads
                // such as isReturnTrip reflect this search.
                ClickStreamTracker.saveSearch(cabinType,
                        ticketType,
                        adultCount,
                        youthCount,
                        childCount,
                        infantCount,
                        departureAirport,
                        arrivalAirport,
                        isReturnTrip,
                        outboundDate,
                        inboundDate,
                        searchKey);
                // Looks up the outbound route by departure and arrival codes. The inbound route is
                // looked up with the codes reversed, and only for return trips.
                final String outboundRoute = RouteRestrictions.getInstance().getRoute(departureAirport.getCode(), arrivalAirport.getCode());

                final String inboundRoute = ClickStreamTracker.isReturnTrip() ? RouteRestrictions.getInstance().getRoute(arrivalAirport.getCode(), departureAirport.getCode()) : null;

                // Asks whether either leg is restricted on the chosen dates. The inbound date is
                // passed only when it is set, so a one-way trip sends null.
                boolean isRestrict =
                        RouteRestrictions.getInstance()
                                .isRestricted(
                                        outboundRoute,
                                        inboundRoute,
                                        outboundDate.getDate(),
                                        inboundDate != null ? inboundDate.getDate() : null,
                                        ClickStreamTracker.isReturnTrip(), true);
                if (DebugFlags.isDebug()) {
                    Log.d("LHBRestrictRoutes", "isRestrict: " + isRestrict);
                }
                Intent i;
                // The native availability flow is used only when the NativeSelling flag is on and
                // the route is not restricted. Otherwise the search goes to mobile web.
                if (
                        FeatureFlags.getBoolean("NativeSelling") &&
                                !isRestrict) {
                    // Clears the previous native search session and manager before handing the
                    // manager this search's data. Only then is the loading-view intent created.
                    SearchSession.clear();
                    NfsSearchManager.reset();
                    NfsSearchManager.getInstance().setSearchData(
                            new NfsSearchData(cabinType,
                                    outboundDate, departureAirport, isReturnTrip,
                                    adultCount,
                                    youthCount,
                                    childCount,
                                    infantCount,
                                    inboundDate,
                                    ticketType,
                                    arrivalAirport));
                    i = NFSAvailabilityActivity.createIntent(getActivity(),
                            ViewType.AVAILABILITY_LOADING_VIEW);
                } else {
                    // Mobile web gets the same search key, used as its URL parameter string.
                    i = new Intent(getActivity(), MobileWebActivity.class);
                    i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.BOOK_FLIGHT.id);
                    i.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, searchKey);
                }
                // Builds the recent-search record on both paths. A one-way trip stores an empty
                // inbound date, the counts are stored as decimal strings, and flexible is always
                // false.
                final RssSearchData rssSearchData = new RssSearchData();
                rssSearchData.setDepartureCode(departureAirport.getCode());
                rssSearchData.setArrivalCode(arrivalAirport.getCode());
                rssSearchData.setCabinCode(cabinType.getCabinCode());
                rssSearchData.setOutboundDate(outboundDate.getSearchDate());
                if (isReturnTrip) {
                    rssSearchData.setInboundDate(inboundDate.getSearchDate());
                } else {
                    rssSearchData.setInboundDate("");
                }
                rssSearchData.setAdultCount("" + adultCount);
                rssSearchData.setYouthCount("" + youthCount);
                rssSearchData.setChildCount("" + childCount);
                rssSearchData.setInfantCount("" + infantCount);
                rssSearchData.setFlexible("false");
                rssSearchData.setTicketType(ticketType.getParamValue());
                i.putExtra(IntentExtraEnum.FROM_PLAN.key, true);
                i.putExtra(IntentExtraEnum.RSS_SEARCH_DATA.key, rssSearchData.toRecentSearchData());

                // Starts the chosen screen with a right-to-left slide.
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.right_to_left_entry, R.anim.right_to_left_exit);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex, true);
        }
    }

    /**
     * Is the search valid?
     *
     * @return - true if so
     */
    private boolean validateSearch() {
        try {
            // The two lists are read in parallel, so item i of validateObjects pairs with message
            // i of resourceStrings. The inbound date and its message are added only for return
            // trips, which keeps the two lists the same length.
            final List<Object> validateObjects = new ArrayList<Object>();
            validateObjects.add(departureAirport);
            validateObjects.add(arrivalAirport);
            validateObjects.add(outboundDate);
            if (isReturnTrip) {
                validateObjects.add(inboundDate);
            }

            final List<String> resourceStrings = new ArrayList<String>();
            resourceStrings.add(ResourceStrings.getString(R.string.book_missing_from));
            resourceStrings.add(ResourceStrings.getString(R.string.book_missing_to));
            resourceStrings.add(ResourceStrings.getString(R.string.book_missing_depart));
            if (isReturnTrip) {
                resourceStrings.add(ResourceStrings.getString(R.string.book_missing_return));
            }

            // Being offline stops validation before any field is checked. Only the offline dialog
            // is shown.
            if (!NetworkMonitor.get().isOnline()) {
                DialogHelper.showOfflineDialog(getActivity(), false);
                return false;
            }

            // Null is treated as no missing fields, so the later checks can append to the string.
            String errorString = InputValidator.joinMissingFields(validateObjects, resourceStrings);
            if (errorString == null) {
                errorString = "";
            }

            if (departureAirport != null && arrivalAirport != null) {
                // Picking the same airport at both ends adds the same-point message.
                if (departureAirport.sameCodeAs(arrivalAirport)) {
                    errorString += ResourceStrings.getString(R.string.rewards_find_flights_dest_arr_point_same_alert_msg);
                }
            }

            // More infants than adults fails. For example, 2 adults with 3 infants is rejected,
            // and 2 with 2 passes. A newline separates this message from any earlier one.
            if (infantCount > adultCount) {
                if (!DisplayUtils.isEmpty(errorString)) {
                    errorString += "\n";
                }
                errorString += ResourceStrings.getString(R.string.book_too_many_infants);
            }
            // Infants are left out of the limit of nine. For example, 5 adults, 3 youths and 2
            // children make 10 and fail, while 9 adults with 9 infants pass both checks.
            int adultsYouthAndChildCount = adultCount + childCount + youthCount;
            if (adultsYouthAndChildCount > 9) {
                if (!DisplayUtils.isEmpty(errorString)) {
                    errorString += "\n";
                }
                errorString += ResourceStrings.getString(R.string.book_too_many_pax);
            }

            // All collected messages are shown together in one alert, and the search does not go
            // ahead.
            if (!DisplayUtils.isEmpty(errorString)) {
                DialogHelper.showAlert(getActivity(), null, errorString);
                return false;
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex, true);
        }
        return true;
    }

    /**
     * Update the trip type image and label.
     */
    private void updateTripTypeView() {
        try {
            final ImageView tripTypeImage = (ImageView) rootView.findViewById(R.id.tripTypeImage);
            // Return trips show the return icon, and one-way trips show the one-way icon.
            tripTypeImage.setImageDrawable(isReturnTrip ?
                    ResourceStrings.getDrawable(R.drawable.return_icon) :
                    ResourceStrings.getDrawable(R.drawable.one_way_icon));

            final LinearLayout inboundDateLL = (LinearLayout) rootView.findViewById(
                    R.id.inboundDateLL);
            final MyTextView tripTypeLabel = (MyTextView) rootView.findViewById(R.id.tripTypeLabel);

            if (isReturnTrip) {
                // A return trip makes the inbound row visible, and its date is shown again because
                // inboundDate is kept when the trip switches to one-way.
                inboundDateLL.setVisibility(View.VISIBLE);
                tripTypeLabel.setText(DisplayUtils.formatLabel(
                        ResourceStrings.getString(R.string.returnz)));
            } else {
                // The row fades out over 200 ms only if it is currently visible, so redrawing a
                // one-way trip does not replay the fade. INVISIBLE keeps the row's space in the
                // layout.
                if (inboundDateLL.getVisibility() == View.VISIBLE) {
                    final Animation alphaAnimation = new AlphaAnimation(1.0f,
                            0.0f);
                    alphaAnimation.setDuration(200);
                    inboundDateLL.startAnimation(alphaAnimation);
                    inboundDateLL.setVisibility(View.INVISIBLE);
                }
                tripTypeLabel.setText(DisplayUtils.formatLabel(
                        ResourceStrings.getString(R.string.one_way)));
            }
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Update the outbound date view on this fragment's view to reflect the date set.
     */
    private void updateOutboundDateView() {
        try {
            final MyTextView outboundDayLabel = (MyTextView) rootView.
                    findViewById(R.id.outboundDayLabel);
            final MyTextView outboundMonthLabel = (MyTextView) rootView.
                    findViewById(R.id.outboundMonthLabel);
            final MyTextView outboundYearLabel = (MyTextView) rootView.
                    findViewById(R.id.outboundYearLabel);
            // A null outbound date blanks the day, month and year labels.
            if (outboundDate != null) {
                outboundDayLabel.setText(outboundDate.getDayText());
                outboundMonthLabel.setText(outboundDate.getMonthText());
                outboundYearLabel.setText(outboundDate.getYearText());
            } else {
                outboundDayLabel.setText("");
                outboundMonthLabel.setText("");
                outboundYearLabel.setText("");
            }
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Update the inbound date view on this fragment's view to reflect the date set.
     */
    private void updateInboundDateView() {
        try {
            final MyTextView inboundDayLabel = (MyTextView) rootView.
                    findViewById(R.id.inboundDayLabel);
            final MyTextView inboundMonthLabel = (MyTextView) rootView.
                    findViewById(R.id.inboundMonthLabel);
            final MyTextView inboundYearLabel = (MyTextView) rootView.
                    findViewById(R.id.inboundYearLabel);
            // The inbound row follows the same rule as the outbound one, blanking all three labels
            // when no inbound date is set.
            if (inboundDate != null) {
                inboundDayLabel.setText(inboundDate.getDayText());
                inboundMonthLabel.setText(inboundDate.getMonthText());
                inboundYearLabel.setText(inboundDate.getYearText());
            } else {
                inboundDayLabel.setText("");
                inboundMonthLabel.setText("");
                inboundYearLabel.setText("");
            }
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Update the cabin selected label.
     */
    private void updateCabinLabel() {
        try {
            final MyTextView cabinPickerTextView = (MyTextView) rootView.findViewById(
                    R.id.classTypeLabel);
            // Shows the display name of the selected cabin. Exceptions are logged, not rethrown.
            cabinPickerTextView.setText(cabinType.getDisplayName());
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Update the ticket type label.
     */
    private void updateTicketTypeLabel() {
        try {
            final MyTextView ticketTypeLabel = (MyTextView) rootView.findViewById(
                    R.id.ticketTypeLabel);
            // Shows the display name of the selected ticket type. Exceptions are logged, not
            // rethrown.
            ticketTypeLabel.setText(ticketType.getDisplayName());
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Show a ticket type picker.
     */
    private void showTicketTypePicker() {
        try {
            // The adapter gets the current list and the current selection, so the picker can mark
            // the selected ticket type.
            final TicketTypePickerAdapter adapter = new TicketTypePickerAdapter(
                    getActivity(),
                    ticketTypes,
                    ticketType);
            final AdapterView.OnItemClickListener onItemClickListener = new
                    AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                                final long id) {
                            try {
                                // The clicked position indexes ticketTypes as it is at click time.
                                // After updating the label, the choice is tracked as a fare-type
                                // event.
                                ticketType = ticketTypes.get(position);
                                updateTicketTypeLabel();
                                contextData.clear();
                                contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
                                contextData.put(ContextDataKey.FARE_PRODUCT.contextDataKey, ticketType.getDisplayName());
                                ((BookFlightActivity) getActivity()).trackEvent(ContextDataKey.FARETYPE.contextDataKey, contextData);
                            } catch (final Exception e) {
                                ErrorReporter.logException(e, true);
                            }
                        }
                    };
            DialogHelper.showListDialog(getActivity(),
                    adapter,
                    onItemClickListener,
                    2, 0);
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Show a cabin picker.
     */
    private void showCabinPicker() {
        try {
            final CabinTypePickerAdapter adapter = new CabinTypePickerAdapter(
                    getActivity(),
                    cabinTypes,
                    cabinType);
            final AdapterView.OnItemClickListener onItemClickListener = new
                    AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                                final long id) {
                            try {
                                // The clicked position indexes cabinTypes as it is at click time.
                                // If a cabin-helper load finishes while the dialog is open and
                                // replaces the list, the index refers to the new list.
                                cabinType = cabinTypes.get(position);
                                updateCabinLabel();
                                contextData.clear();
                                contextData.put(ContextDataKey.CABIN.contextDataKey, cabinType.getDisplayName());
                                contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
                                ((BookFlightActivity) getActivity()).trackEvent(ContextDataKey.CABIN_SELECTION.contextDataKey, contextData);
                            } catch (final Exception e) {
                                ErrorReporter.logException(e, true);
                            }
                        }
                    };
            DialogHelper.showListDialog(getActivity(),
                    adapter,
                    onItemClickListener,
                    2, 0);
        } catch (final Exception e) {
            ErrorReporter.logException(e, true);
        }
    }

    /**
     * Sets the chosen airport on the appropriate airport field.
     *
     * @param airport
     *            - the picked airport
     * @param isDeparture
     *            - is the airport the departure airport? or, is it the arrival
     *            airport?
     */
    public void setAirport(final Airport airport, final boolean isDeparture) {
        try {

            // A null airport changes nothing and sends no tracking event, but the cabin list is
            // still reloaded.
            if (airport != null) {
                if (isDeparture) {
                    // Stores the departure airport, redraws its label and tracks its code under
                    // the from-airport key.
                    this.departureAirport = airport;
                    setAirportLabel(this.departureAirport, departureLabel);
                    contextData.clear();
                    contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
                    contextData.put(ContextDataKey.AIRPORT_FROM.contextDataKey, this.departureAirport.getCode());
                    ((BookFlightActivity) getActivity()).trackEvent(ContextDataKey.DEPARTURE_AIRPORT.contextDataKey, contextData);
                } else {
                    // Stores the arrival airport, redraws its label and tracks its code under the
                    // to-airport key.
                    this.arrivalAirport = airport;
                    setAirportLabel(this.arrivalAirport, arrivalLabel);
                    contextData.clear();
                    contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
                    contextData.put(ContextDataKey.AIRPORT_TO.contextDataKey, this.arrivalAirport.getCode());
                    ((BookFlightActivity) getActivity()).trackEvent(ContextDataKey.ARRIVAL_AIRPORT.contextDataKey, contextData);
                }
            }
            // Reloads the cabins after every call. With both airports set this starts an
            // asynchronous lookup, and otherwise it sets the full list.
            loadCabinTypes();
        } catch (Exception ex) {
            ErrorReporter.logException(ex, true);
        }
    }

    @Override
    public PageName getPage() {
        // Identifies this screen to the base booking fragment as the plan-a-trip home page.
        return PageName.PLANATRIP_HOME;
    }

    @Override
    public PageType getSection() {
        // Places the screen in the look section.
        return PageType.LOOK;
    }
}
