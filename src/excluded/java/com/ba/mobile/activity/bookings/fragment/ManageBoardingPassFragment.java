/*
 * Shows one flight segment's passengers and their boarding-pass state, and decides where the user
 * goes when they finish. The host activity supplies the segment, and each start reloads check-in
 * applicability for every passenger. On success the passenger list is bound, the user is signed in
 * if needed, and then the next connecting segment's check-in status is requested, which fills the
 * shared nextSegment field. A pull-down refresh repeats the applicability load with forced
 * refresh. The done button reads nextSegment to either offer check-in for that connecting flight
 * or return to the launch screen.
 */
package com.ba.mobile.activity.bookings.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.web.MobileWebActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.chkappV2.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.oauth.OAuthService;
import com.ba.mobile.connect.task.BookingAsyncTaskHelper;
import com.ba.mobile.connect.xml.sub.FlightSegment;
import com.ba.mobile.connect.xml.sub.PassengerForMobileCheckIn;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.MobileWebEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.ServiceCallback;
import unnamed.LoginCallback;
import unnamed.OAuthResult;
import unnamed.PageType;
import unnamed.PageName;
import unnamed.FeatureFlags;
import unnamed.RefreshEvent;
import unnamed.RefreshListener;
import unnamed.ScrollStateTracker;
import unnamed.ResourceStrings;
import unnamed.CheckinEligibility;
import unnamed.CheckinRequestBuilder;
import unnamed.CheckinFlow;
import unnamed.DateUtils;
import unnamed.DialogHelper;
import unnamed.NextSegmentFinder;
import unnamed.DebugFlags;
import unnamed.DisplayUtils;
import unnamed.PassengerRepository;
import unnamed.SessionManager;
import unnamed.RtadFlightRepository;
import unnamed.CheckinDataFactory;
import unnamed.CheckinStatusInfo;
import unnamed.ScrollTouchListener;
import unnamed.BoardingPassAdapter;
import unnamed.PassengerLookup;

public class ManageBoardingPassFragment extends BaseFragment {
    /**
     * Log tag, used only when debug logging is enabled.
     */
    private String tag = ManageBoardingPassFragment.class.getSimpleName();
    private BoardingPassAdapter adapter;
    private RelativeLayout rootLayout;
    private ListView passengerList;
    /**
     * Loaded once from the repository by booking reference when the adapter is first built;
     * createStatusInfo reads its first entry.
     */
    private List<PassengerForMobileCheckIn> passengers;
    private MyButton doneButton;
    private MyImageView faqImage;
    private MyTextView faqText, flightTime, flightRoute, flightNumber;
    private ScrollStateTracker scrollTracker;
    private ScrollTouchListener scrollListener;
    private FlightSegment segment;
    /**
     * Set each time a pull refresh starts; createStatusInfo falls back to it when no passenger
     * status time can be read.
     */
    private long lastRefreshTime;
    /**
     * Starts true and is set false after the first footer placement, so the done button is placed
     * at most once per fragment instance.
     */
    private boolean footerPending = true;
    /**
     * Filled by checkCheckinStatus and read later by proceedWithCheckin and allPassengersEligible;
     * stays null until the login path has reached checkCheckinStatus.
     */
    private FlightSegment nextSegment;


    @Override
    public View onCreateView(LayoutInflater activity, ViewGroup container, Bundle bundle) {
        rootLayout = (RelativeLayout) activity.inflate(R.layout.manage_boarding_passes_frag, container, false);
        return rootLayout;
    }

    /**
     * Set up views
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Android calls onActivityCreated before onStart, so segment is set before onStart's
        // updateHeader and loadApplicability use it. The host must be a ManageBoardingPassActivity
        // or the cast throws.
        segment = ((ManageBoardingPassActivity) getActivity()).getFlightSegment();
        setupViews();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) adapter.reset();
        updateHeader();
        loadApplicability(false);
    }


    private void setupViews() {
        try {
            passengerList = (ListView) rootLayout.findViewById(R.id.passenger_status_list);
            // The flight header is added as a list header, so it scrolls with the passengers and
            // counts as position 0 in the list's adapter.
            LinearLayout header = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.flight_details_header, null);
            passengerList.addHeaderView(header);
            // A fully transparent selector, so tapped rows show no highlight.
            passengerList.setSelector(new ColorDrawable(0));
            faqImage = (MyImageView) header.findViewById(R.id.faq_image);
            faqText = (MyTextView) header.findViewById(R.id.faq_text);
            flightRoute = (MyTextView) header.findViewById(R.id.flight_source_destination);
            flightNumber = (MyTextView) header.findViewById(R.id.flight_number);
            flightTime = (MyTextView) header.findViewById(R.id.flight_std);
            doneButton = (MyButton) rootLayout.findViewById(R.id.doneButton);
            faqImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFaq();
                }
            });
            faqText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFaq();
                }
            });
            // The touch listener feeds the scroll tracker, and the tracker calls RefreshHandler
            // when the user pulls down to refresh.
            RefreshHandler refreshHandler = new RefreshHandler();
            scrollTracker = new ScrollStateTracker();
            scrollListener = new ScrollTouchListener(scrollTracker);
            passengerList.setOnTouchListener(scrollListener);
            scrollTracker.setRefreshListener(refreshHandler);
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    public void showFaq() {
        Intent intent = new Intent(getActivity(), MobileWebActivity.class);
        intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.MULTI_BP_FAQS.id);
        getActivity().startActivity(intent);
    }

    /**
     * Load header info
     */
    public void updateHeader() {
        // Builds "<departure city> <to> <arrival city> (<arrival code>)", with the joining word
        // taken from string resources.
        String flightRouteStft = segment.getDepartureAirport().getCityName() + " " + ResourceStrings.getString(R.string.to) + " " + segment.getArrivalCityName() + " " + "(" + segment.getArrivalAirportCode() + ")";
        flightRoute.setText(flightRouteStft);
        // The trailing space here and the leading "- " on the time keep the flight number and
        // departure time apart.
        flightNumber.setText(segment.getFlightNumber() + " ");
        flightTime.setText("- " + DateUtils.formatTime(segment.getScheduledDeparture()));
    }

    /**
     * Load Applicability of the Flight
     */
    public void loadApplicability(boolean forceRefresh) {
        try {
            BookingAsyncTaskHelper taskHelper = new BookingAsyncTaskHelper();
            // Starts an inner task object from the helper. forceRefresh is false on start and true
            // from a pull refresh. Results arrive in applicabilityCallback.
            taskHelper.new GetCheckinApplicabilityForAllPax((MyActivity) getActivity(), segment, applicabilityCallback, forceRefresh, true).start();
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }


    /**
     * On success it binds the passenger list first, then moves on to login and the next-segment
     * status check. Errors are received but not acted on here.
     */
    private ServiceCallback applicabilityCallback = new ServiceCallback<CheckApplicabilityForMobileCheckinResponse>() {
        @Override
        public void onSuccess(CheckApplicabilityForMobileCheckinResponse response) {
            bindAdapter();
            ensureLoggedIn();
        }

        @Override
        public void onError(String code, String fault) {

        }
    };

    private void ensureLoggedIn() {
        // Signed-in users go straight to the status check. Otherwise authentication runs first,
        // and loginCallback continues to the same check.
        if (!OAuthService.getInstance().isLoggedIn()) {
            OAuthService.authenticate(loginCallback);
        } else {
            checkCheckinStatus();
        }
    }

    private LoginCallback<OAuthResult> loginCallback = new LoginCallback<OAuthResult>() {
        @Override
        public void onSuccess(OAuthResult oAuthResult) {
            checkCheckinStatus();
        }

        @Override
        public void onError(String s, String s1) {
            // A non-null second value is shown as a service error with both values; otherwise only
            // the first is shown as a plain message.
            if (s1 != null) {
                DialogHelper.showServiceError((MyActivity) getActivity(), s, s1);
            } else {
                DialogHelper.showErrorMessage(s, (MyActivity) getActivity());
            }

        }

        @Override
        public void onCaptchaRequired() {
            // Passes this callback to the captcha screen so a solved captcha comes back to
            // onSuccess or onError here.
            OAuthCaptchaManager.getInstance().showCaptcha(getContext(), this);
        }
    };

    /**
     * Refresh if requested
     */
    public void refreshIfRequested(boolean refresh) {
        // Repeats the applicability success path from local data: the adapter is reset, rebound
        // and the login check rerun, with no new applicability call. A false argument does
        // nothing.
        if (refresh) {
            if (adapter != null) adapter.reset();
            bindAdapter();
            ensureLoggedIn();
        }
    }

    /**
     * Bind adapter with List
     */
    public void bindAdapter() {
        // Only the first call builds the adapter and registers the observer, so at most one
        // observer is ever attached. Later calls just refresh the existing adapter.
        if (adapter != null) {
            adapter.refresh();
        } else {
            passengers = PassengerRepository.getInstance().getPassengers(segment.getBookingReference());
            adapter = new BoardingPassAdapter((ManageBoardingPassActivity) getActivity(), passengers, segment);
            passengerList.setAdapter(adapter);
            // Each data change asks for footer placement; after the first placement footerPending
            // is false and the request does nothing.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    addFooterButton();
                }
            });
        }
        // Also fires the observer above, so the done button is placed right after the first bind.
        adapter.notifyDataSetChanged();
    }

    /**
     * Class to handle pull down refresh
     */
    class RefreshHandler implements RefreshListener {

        private RefreshHandler() {
        }

        @Override
        public void onRefresh(RefreshEvent e) {
            try {
                // Ignores pull gestures while the host activity is already refreshing, so
                // applicability loads don't overlap.
                if (!((MyActivity) getActivity()).isRefreshing()) {
                    // Without an available session, it stops the refresh indicator and shows the
                    // offline dialog instead of calling the service.
                    if (!SessionManager.getInstance().isAvailable()) {
                        ((MyActivity) getActivity()).stopRefresh(true);
                        DialogHelper.showOfflineDialog(getActivity(), false);
                    } else {
                        if (DebugFlags.isLoggingEnabled()) {
                            Log.i(tag, "Kicking off refresh");
                        }
                        ((MyActivity) getActivity()).startRefresh(createStatusInfo());
                        lastRefreshTime = DateUtils.getCurrentTimeMillis();
                        loadApplicability(true);
                    }
                } else {
                    if (DebugFlags.isLoggingEnabled()) {
                        Log.i(tag, "Refresh is in progress");
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.report(ex, true);
            }
        }
    }

    /**
     * Method that creates a status info object when refreshing
     */

    private CheckinStatusInfo createStatusInfo() {
        try {
            // Uses the first passenger's status time. A null or empty passenger list throws here
            // and is handled by the fallback below.
            PassengerForMobileCheckIn singlePax = passengers.get(0);
            return new CheckinStatusInfo(CheckinDataFactory.getStatusTime(segment, singlePax), DateUtils.getCurrentTime());
        } catch (Exception ex) {
            ErrorReporter.report(ex, true);
            // Fallback when no status time can be read. Before any refresh has finished,
            // lastRefreshTime is still 0.
            return new CheckinStatusInfo(lastRefreshTime, DateUtils.getCurrentTime());
        }
    }

    private View.OnClickListener checkinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleCheckinClick();
        }
    };

    private void handleCheckinClick() {
        // The adapter decides whether the user must confirm first. With no adapter yet, the flow
        // continues without asking.
        if (adapter != null && adapter.needsConfirmation()) {
            showConfirmDialog();
        } else {
            proceedWithCheckin();
        }
    }

    /**
     * Method to add footer
     */
    private void addFooterButton() {
        final ListView listView = passengerList;
        // Posted so the measurement runs after the list has laid out its rows; before layout,
        // child positions and heights are not final.
        listView.post(new Runnable() {
            @Override
            public void run() {
                while (footerPending) {
                    // If the last row is visible and 48dp of space is left below it, a fixed done
                    // button is shown. Otherwise a button is added as a list footer. For example,
                    // a header plus three passengers gives a count of 4, so the last visible
                    // position must be 3.
                    if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 && listView.getChildAt(listView.getChildCount() - 1).getBottom() + DisplayUtils.dpToPx(48) <= listView.getHeight()) {
                        doneButton.setVisibility(View.VISIBLE);
                        doneButton.setOnClickListener(checkinClickListener);
                    } else {
                        MyButton button = (MyButton) getActivity().getLayoutInflater().inflate(R.layout.manage_boarding_pass_footer_button, null);
                        button.setOnClickListener(checkinClickListener);
                        listView.addFooterView(button);
                    }
                    // Clears the flag on the first pass, so the loop body runs at most once.
                    footerPending = false;
                }
            }
        });
    }


    /**
     * Ask the user to confirm before continuing
     */
    private void showConfirmDialog() {
        View.OnClickListener positive = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    proceedWithCheckin();
                } catch (Exception e) {
                    ErrorReporter.report(e, true);
                }
            }
        };
        // No title and no action on "No"; only "Yes" continues to proceedWithCheckin.
        DialogHelper.showTwoButtonDialog(getActivity(), null, ResourceStrings.getString(R.string.done_message), DisplayUtils.formatButtonText(ResourceStrings.getString(R.string.no)), DisplayUtils.formatButtonText(ResourceStrings.getString(R.string.yes)), null, positive);
    }

    private void checkCheckinStatus() {
        // Finds the following segment and keeps it in the field for proceedWithCheckin, even when
        // it is not a connection.
        nextSegment = NextSegmentFinder.findNextSegment(segment);
        // Only a connecting segment gets check-in prepared and its status requested.
        if (nextSegment != null && CheckinEligibility.isConnectingSegment(segment, nextSegment)) {
            CheckinFlow.prepareCheckin(null, (MyActivity) getActivity(), nextSegment);
            // With no matching passenger on the next segment, no status request is made.
            PassengerForMobileCheckIn singlePax = PassengerLookup.findPassenger(nextSegment);
            if (singlePax != null) {
                BookingAsyncTaskHelper taskHelper = new BookingAsyncTaskHelper();
                // The request carries that passenger's name, title, flight reference for the next
                // segment's flight id, and passenger reference. The result is handled by the task
                // loader, not in this class.
                taskHelper.new CheckCheckInStatusTaskLoader((MyActivity) getActivity(), ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN,
                        CheckinRequestBuilder.build(nextSegment, singlePax.getPassengerDetails().getFirstName(), singlePax.getPassengerDetails().getLastName(), singlePax.getPassengerDetails().getTitle(), singlePax.getFlightReference(nextSegment.getFlightId()), singlePax.getPassengerReference(), false),
                        singlePax, nextSegment, null).load();
            }
        }
    }

    /**
     * Offer check-in for the next flight if applicable, else return to the launch screen
     */

    private void proceedWithCheckin() {
        // Offers the next flight only when all four checks pass: nextSegment is set, it connects
        // to this segment, the eligibility check passes, and the feature flag is on. In every
        // other case the user goes to the launch screen.
        if (nextSegment != null && CheckinEligibility.isConnectingSegment(segment, nextSegment) && allPassengersEligible() && FeatureFlags.isNextFlightCheckinEnabled()) {

            View.OnClickListener negativeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        openLaunchScreen();
                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            };

            View.OnClickListener positiveClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // When the next flight has an active RTAD record, the flight hub opens
                        // with auto-push off. Otherwise another boarding-pass screen opens for the
                        // next segment.
                        RtadFlight rtadFlight = RtadFlightRepository.getInstance().getFlight(nextSegment);
                        Intent intent;
                        if (rtadFlight != null && rtadFlight.isActive()) {
                            intent = new Intent(getActivity(), FlightHubActivity.class);
                            intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, nextSegment.getFlightId());
                            intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, nextSegment.getBookingReference());
                            intent.putExtra(IntentExtraEnum.AUTO_PUSH.key, false);
                            getActivity().startActivity(
                                    intent);
                        } else {
                            intent = new Intent(getActivity(), ManageBoardingPassActivity.class);
                            intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, nextSegment.getFlightId());
                            intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, nextSegment.getBookingReference());
                            getActivity().startActivity(intent);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(e, true);
                    }
                }
            };
            // The header is formatted with the next segment's airport codes and the message with
            // its city names. "No" goes to the launch screen and "Yes" opens the next flight.
            DialogHelper.showTwoButtonDialog(getActivity(), String.format(ResourceStrings.getString(R.string.next_segment_popup_header), nextSegment.getDepartureAirportCode(), nextSegment.getArrivalAirportCode()),
                    String.format(ResourceStrings.getString(R.string.next_segment_popup_message), nextSegment.getDepartureCityName(), nextSegment.getArrivalCityName()),
                    DisplayUtils.formatButtonText(ResourceStrings.getString(R.string.no)), DisplayUtils.formatButtonText(ResourceStrings.getString(R.string.yes)), negativeClickListener, positiveClickListener);
        } else {
            openLaunchScreen();
        }
    }

    /**
     * Method that check for eligibility of all passengers
     */
    private boolean allPassengersEligible() {
        boolean allPassengersEligible = true;
        try {
            // A segment that is fully eligible passes at once, without looking at passengers.
            if (CheckinEligibility.isFullyEligible(nextSegment)) {
                return true;
            }
            PassengerForMobileCheckIn singlePax = PassengerLookup.findPassenger(nextSegment);
            // With no matching passenger, or one who cannot check in, the result is false.
            if (singlePax != null) {
                if (CheckinFlow.canCheckIn(nextSegment, singlePax)) {
                    List<PassengerForMobileCheckIn> passengers = PassengerRepository.getInstance().getPassengers(nextSegment.getBookingReference());
                    boolean noPassengers = true;
                    // Returns true at the first passenger not yet checked in on the next segment.
                    // If every listed passenger is checked in it returns false, and an empty list
                    // gives true.
                    for (PassengerForMobileCheckIn passenger : passengers) {
                        if (!CheckinFlow.isCheckedIn(nextSegment, passenger)) {
                            return allPassengersEligible;
                        }
                        noPassengers = false;
                    }
                    return noPassengers;
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception during these lookups is reported and the result is false, which sends
            // the user to the launch screen.
            ErrorReporter.report(e, true);
        }
        return false;
    }

    private void openLaunchScreen() {
        Intent launch = new Intent(getActivity(), LaunchActivity.class);
        // If LaunchActivity is already in the task, the activities above it are finished and it
        // comes to the front, instead of a new copy being stacked on top.
        launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(launch);
    }


    @Override
    public PageName getTrackingPage() {
        // Page name and category (next method) that BaseFragment uses for tracking this screen.
        return PageName.MANAGE_MY_BOARDING_PASSES;
    }

    @Override
    public PageType getTrackingCategory() {
        return PageType.BOARDING_PASS;
    }
}
