/*
 * Shows one flight segment's boarding passes in a pager and lets the user refresh them. onCreate
 * finds the segment from the intent's booking reference and flight id, loads cached passes, and on
 * a cache miss reloads bookings and tries again. If no pass can be found, it finishes with
 * RESULT_CANCELED. A refresh runs in order: network check, OAuth token check, checkApplicability,
 * optional legal restriction messages, then the issue request. The two loader tasks save their
 * responses to the caches and call reloadBoardingPasses. Passenger names, the check-in key and the
 * selected passenger are shared fields that resolvePassengerDetails fills just before each request
 * is built.
 */
package com.ba.mobile.activity.bookings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.checkin.applicability.CreateCheckinApplicabilityResponse;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.AuthenticateAndIssueNonExecBoardingPassResponse;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.CirclePageIndicator;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.widget.MyWidgetProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.TypedWrapper;
import unnamed.AppSection;
import unnamed.BoardingPagerAdapter;
import unnamed.BoardingPassCache;
import unnamed.BookingCheckInService;
import unnamed.BookingManager;
import unnamed.BookingStore;
import unnamed.CheckInApplicabilityCache;
import unnamed.RestrictionsViewModel;
import unnamed.CheckinApplicabilityCache;
import unnamed.CommonUtilsKt;
import unnamed.AppInfo;
import unnamed.ErrorReporter2;
import unnamed.FlightSegmentHelper;
import unnamed.FlightManager;
import unnamed.LabelHolder;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.AppLogger;
import unnamed.MessageDialogHelper;
import unnamed.MiscRes;
import unnamed.LoadingDialog;
import unnamed.CheckInRequestFactory;
import unnamed.FeatureFlags;
import unnamed.RestrictionsViewModelFactory;
import unnamed.RouteRestrictionMessages;
import unnamed.StatefulItem;
import unnamed.StringIds;
import unnamed.StringUtils2;
import unnamed.TranslationWrapper;
import kotlin.Unit;
import unnamed.AccountManagerFacade;
import unnamed.ViewIds;
import unnamed.ServerResultListener;

public class BoardingPassActivity extends Hilt_BoardingPassActivity {

    /**
     * Key sent with the issue request: the segment's ticket number by default, or the
     * boarding-pass id of the passenger on the current page when check-in is available.
     */
    public String checkInKey;
    public String firstName;
    public String lastName;
    public FlightSegment flightSegment;
    public MyTextView pageNumberView;
    public LinearLayout pageNumberLayout;
    public CirclePageIndicator pageIndicator;
    /**
     * Set once the cache-miss reload path has run; the catch in onCreate then leaves the result
     * alone instead of setting RESULT_CANCELED.
     */
    public boolean fallbackLoaded;
    public List<MobileBoardingPassDetails> boardingPasses;
    public String intentFirstName;
    public String intentLastName;
    public boolean sortByPassenger;
    public RestrictionsViewModel checkInViewModel;
    public String passengerTitle;
    public PassengerForMobileCheckIn selectedPassenger;
    /**
     * Read from the intent and handed back unchanged in the RESULT_OK intent from onBackPressed.
     */
    public boolean promptOnReturn;

    public StatefulItem networkMonitor;
    public AccountManagerFacade userSession;
    public RestrictionsViewModelFactory viewModelFactory;
    public RouteRestrictionMessages restrictionsHelper;
    public BookingCheckInService boardingPassHelper;
    public LabelHolder analyticsHelper;
    /**
     * Read once, when the activity object is built, from the application singleton; it chooses
     * between multi-passenger loading and single-pass loading, and enables legal restriction
     * checks.
     */
    public final FeatureFlags remoteConfig = BritishAirwaysApplication.getInstance().getFeatureFlags();

    /**
     * Resumes a refresh after a token fetch: on success it goes straight to checkApplicability,
     * and on error it shows the message, or the session-expired dialog with only the title when
     * the message is null.
     */
    public final TypedWrapper<OAuthResponse> oauthCallback = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onSuccess(OAuthResponse data) {
            checkApplicability();
        }

        @Override
        public void onError(String title, String message) {
            if (message != null) {
                MessageDialogHelper.showDialog(BoardingPassActivity.this, title, message);
            } else {
                MessageDialogHelper.showSessionExpiredDialog(title, BoardingPassActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            setContentView(LayoutIds.boarding_pass_act);

            String bookingReference = getIntent().getStringExtra(IntentExtraEnum.BOOKING_REFERENCE.key);
            String flightId = getIntent().getStringExtra(IntentExtraEnum.FLIGHT_ID.key);
            intentFirstName = getIntent().getStringExtra(IntentExtraEnum.BP_FIRST_NAME.key);
            intentLastName = getIntent().getStringExtra(IntentExtraEnum.BP_LAST_NAME.key);
            sortByPassenger = getIntent().getBooleanExtra(IntentExtraEnum.BP_SORT_BY_PASSENGER.key, false);
            promptOnReturn = getIntent().getBooleanExtra(IntentExtraEnum.PROMPT_ON_RETURN.key, false);
            flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference);

            // With the multi-passenger flag on, every cached pass for the segment is used; with it
            // off, the list holds only the single pass that getBoardingPassDetails returns.
            if (remoteConfig.isMultiPaxBoardingPassEnabled()) {
                boardingPasses = BoardingPassCache.getAllPasses(flightSegment);
            } else {
                boardingPasses = new ArrayList<>();
                boardingPasses.add(BoardingPassCache.getBoardingPassDetails(flightSegment));
            }

            // On a cache miss, it calls ErrorReporter2.loadCustomerData and loadBookings, then
            // looks the segment up again, because the first lookup may have used stale bookings.
            if (boardingPasses == null || boardingPasses.isEmpty()) {
                ErrorReporter2.loadCustomerData();
                ErrorReporter2.loadBookings();

                flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), flightId, bookingReference);
                if (boardingPassHelper.isCheckInAvailable(flightSegment)) {
                    boardingPasses = BoardingPassCache.getAllPasses(flightSegment);
                } else {
                    if (boardingPasses == null) {
                        boardingPasses = new ArrayList<>();
                    }
                    boardingPasses.add(BoardingPassCache.getBoardingPassDetails(flightSegment));
                }
                fallbackLoaded = true;
            }

            // Reordering needs check-in data, so it runs only when the intent asks to sort by
            // passenger and check-in is available for the segment.
            if (sortByPassenger && boardingPassHelper.isCheckInAvailable(flightSegment)) {
                filterApplicablePasses();
            }

            if (boardingPasses == null || boardingPasses.isEmpty()) {
                // Clearing the flag makes the catch block set RESULT_CANCELED, so the caller
                // learns that no pass could be shown, even after the fallback ran.
                fallbackLoaded = false;
                throw new Exception(getString(StringIds.NULL_BOARDING_PASS) + flightSegment);
            }

            setToolbarTitle(getResources().getString(StringIds.ttl_boarding_pass));

            ViewPager pager = (ViewPager) findViewById(ViewIds.viewPager);
            pageNumberView = (MyTextView) findViewById(ViewIds.pageNumberText);
            pageIndicator = (CirclePageIndicator) findViewById(ViewIds.page_indicator);
            pageNumberLayout = (LinearLayout) findViewById(ViewIds.pageNumberLayout);
            BoardingPagerAdapter adapter = new BoardingPagerAdapter(getSupportFragmentManager(), this, boardingPasses);

            pager.setAdapter(adapter);

            // With several passes, the indicator and page counter appear, the pager opens on the
            // pass of the passenger named in the intent, and a posted call reports that starting
            // page to the adapter as selected. With one pass, the counter stays hidden.
            if (boardingPasses.size() > 1) {
                pageIndicator.setViewPager(pager);
                pageIndicator.setOnPageChangeListener(adapter);
                pageNumberLayout.setVisibility(View.VISIBLE);
                pager.setCurrentItem(findSelectedPageIndex());
                adapter.postPageSelection(() -> adapter.onPageSelected(pager.getCurrentItem()));
            } else {
                pageNumberLayout.setVisibility(View.GONE);
            }

            // The observers send restriction messages to showLegalRestrictions and errors to
            // onLegalRestrictionsError; both paths end in issueBoardingPass, so a refresh issues
            // the pass once the messages arrive.
            if (remoteConfig.isLegalRestrictionsEnabled()) {
                checkInViewModel = new ViewModelProvider(this, viewModelFactory).get(RestrictionsViewModel.class);
                checkInViewModel.getRestrictionMessages().observe(this, this::showLegalRestrictions);
                checkInViewModel.getRestrictionError().observe(this, this::onLegalRestrictionsError);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            // If the failure comes after the fallback reload succeeded, no result is set here, and
            // the activity still finishes.
            if (!fallbackLoaded) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(IntentExtraEnum.PROMPT_ON_RETURN.key, promptOnReturn);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh menu appears only when the launching intent carries non-empty
        // BP_RESPONSE_DATA.
        if (!StringUtils2.isEmpty(getIntent().getStringExtra(IntentExtraEnum.BP_RESPONSE_DATA.key))) {
            getMenuInflater().inflate(MiscRes.boarding_pass, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.refreshBoardingPass) {
            onRefreshClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public FlightSegment getFlightSegment() {
        return flightSegment;
    }

    /**
     * Returns the pager index of the first pass whose acceptance number matches, ignoring case,
     * the cached applicability for the intent's first and last name. For example, if the passes
     * have "a1" and "B2" and the cache holds "b2", the result is 1. Missing names, no match or any
     * exception give 0.
     */
    public int findSelectedPageIndex() {
        try {
            if (intentFirstName != null && intentLastName != null) {
                CheckApplicabilityForMobileCheckinResponse response = CheckinApplicabilityCache.loadApplicability(flightSegment, intentFirstName, intentLastName);
                if (boardingPasses != null) {
                    for (MobileBoardingPassDetails pass : boardingPasses) {
                        if (response != null && response.getPassengerDCSInformation().getPassengerAcceptanceNumber() != null && pass != null && response.getPassengerDCSInformation().getPassengerAcceptanceNumber().equalsIgnoreCase(pass.getAcceptanceNumber())) {
                            return boardingPasses.indexOf(pass);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return 0;
    }

    /**
     * Reads the current page's passenger first, because both request builders below use firstName,
     * lastName, passengerTitle and checkInKey. The applicability task is always started. When the
     * restrictions view model exists and the flag is on, issuing waits for the restriction
     * observers; otherwise it happens at once.
     */
    public final void checkApplicability() {
        resolvePassengerDetails();
        // The last flag, passed as forPassenger, decides whether the task saves the response for
        // the selected passenger or for the flight as a whole.
        new CheckApplicabilityTask(this, ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, CheckInRequestFactory.createCheckInStatusRequest(flightSegment, firstName, lastName, passengerTitle, true, false), selectedPassenger, boardingPassHelper.isCheckInAvailable(flightSegment)).startLoading();
        if (checkInViewModel != null && remoteConfig.isLegalRestrictionsEnabled()) {
            checkInViewModel.loadRestrictionMessages(Collections.singletonList(flightSegment), "BOARDING_PASS");
        } else {
            issueBoardingPass();
        }
    }

    /**
     * When there are messages, the pass is issued only from the callback passed to
     * showLegalRouteRestrictionMessages; a null or empty list issues it straight away.
     */
    public final void showLegalRestrictions(List<TranslationWrapper> messages) {
        if (!CommonUtilsKt.isNullOrEmpty(messages)) {
            restrictionsHelper.showLegalRouteRestrictionMessages(messages, this, flightSegment, AppSection.BOARDING_PASS, () -> {
                issueBoardingPass();
                return Unit.INSTANCE;
            }, null);
        } else {
            issueBoardingPass();
        }
    }

    /**
     * A failed restriction lookup does not block the refresh: the error is logged and the pass is
     * issued anyway.
     */
    public final void onLegalRestrictionsError(Throwable throwable) {
        AppLogger.error("Boarding Pass: Failed to get legal restriction messages. Error %s. Downloading boarding pass..", throwable.getMessage());
        issueBoardingPass();
    }

    public final void issueBoardingPass() {
        // The names and key are also passed to the task itself, so the response is saved under the
        // values that were used to build the request.
        new IssueBoardingPassTask(this, ServerServiceEnum.ISSUE_BOARDING_PASS_NONEC, CheckInRequestFactory.createIssueBoardingPassRequest(flightSegment, firstName, lastName, checkInKey), null, StringIds.please_wait, StringIds.mfl_issue_boarding_pass_refresh_progress, firstName, lastName, checkInKey).startLoading();
    }

    /**
     * Stops with a no-internet dialog when offline; with an invalid token, it fetches one and lets
     * oauthCallback continue the refresh. Only with both checks passed does it call
     * checkApplicability directly.
     */
    public final void onRefreshClicked() {
        try {
            boolean isNetworkActive = networkMonitor.isActive();
            if (!isNetworkActive) {
                NoInternetDlDialog.newInstance(getParent()).showDialog(getSupportFragmentManager());
                return;
            }

            boolean isLoggedIn = oAuthTokenProvider.isTokenValid();
            if (!isLoggedIn) {
                oAuthTokenProvider.fetchToken(oauthCallback);
                return;
            }

            checkApplicability();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Re-reads every cached pass for the segment, whatever the multi-passenger flag, and asks the
     * pager's adapter to refresh; both loader tasks call this after saving a response.
     */
    public final void reloadBoardingPasses() {
        try {
            boardingPasses = BoardingPassCache.getAllPasses(flightSegment);
            ViewPager pager = (ViewPager) findViewById(ViewIds.viewPager);
            pager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Needs a non-empty pass list and a valid pager position. Defaults come from the signed-in
     * user, or else from the mobile passenger of the first booking record, with the ticket number
     * as the key. When check-in is available, these are replaced by the passenger on the pass
     * currently shown, looked up by that pass's name and boarding-pass id.
     */
    public final void resolvePassengerDetails() {
        ViewPager pager = findViewById(ViewIds.viewPager);
        MobileBoardingPassDetails boardingPassDetails = boardingPasses.get(pager.getCurrentItem());
        selectedPassenger = null;
        boolean isCheckInAvailable = boardingPassHelper.isCheckInAvailable(flightSegment);
        checkInKey = flightSegment.getTicketNumber();
        firstName = "";
        lastName = "";
        passengerTitle = "";
        if (userSession.isLoggedIn()) {
            firstName = userSession.getFirstName();
            lastName = userSession.getLastName();
        } else {
            FullName summaryPassengerName = BookingStore.getBookingActions().getBookingSummary().getBookingRecords().get(0).getMobilePassenger().getPassengerName();
            firstName = summaryPassengerName.getFirstName();
            lastName = summaryPassengerName.getLastName();
        }
        if (isCheckInAvailable) {
            checkInKey = boardingPassHelper.getBoardingPassId(boardingPassDetails.getPassengerName().getFirstName(), boardingPassDetails.getPassengerName().getLastName(), flightSegment);
            selectedPassenger = boardingPassHelper.findPassenger(boardingPassDetails.getPassengerName().getFirstName(), boardingPassDetails.getPassengerName().getLastName(), checkInKey, flightSegment);
            firstName = selectedPassenger.getPassengerName().getFirstName();
            lastName = selectedPassenger.getPassengerName().getLastName();
            passengerTitle = selectedPassenger.getPassengerName().getTitle();
        }
    }

    public final void showRefreshErrorDialog() {
        try {
            MessageDialogHelper.showDialog(BoardingPassActivity.this, getString(StringIds.bp_refresh_error_title), getString(StringIds.bp_refresh_error_message));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Collects passes in the order of the check-in passenger list, matching each passenger's
     * cached acceptance number to a pass's acceptance number, ignoring case. If the passenger
     * order is Smith then Jones and the cache order is Jones then Smith, the list becomes Smith
     * then Jones. Any exception leaves the list unchanged.
     */
    public final void filterApplicablePasses() {
        try {
            List<PassengerForMobileCheckIn> completePassengerList = boardingPassHelper.listPassengers(flightSegment.getBookingReference(), flightSegment.getSegmentId());
            List<MobileBoardingPassDetails> filteredBoardingPassList = new ArrayList<>();

            for (PassengerForMobileCheckIn passenger : completePassengerList) {
                for (MobileBoardingPassDetails bp : boardingPasses) {
                    CheckApplicabilityForMobileCheckinResponse response = CheckinApplicabilityCache.loadApplicability(flightSegment, passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
                    if (response != null && response.getPassengerDCSInformation().getPassengerAcceptanceNumber() != null && bp != null && response.getPassengerDCSInformation().getPassengerAcceptanceNumber().equalsIgnoreCase(bp.getAcceptanceNumber())) {
                        filteredBoardingPassList.add(bp);
                    }
                }
            }

            // Only reorder when every boarding pass was matched to a passenger
            if (!filteredBoardingPassList.isEmpty() && filteredBoardingPassList.size() == boardingPasses.size()) {
                boardingPasses = filteredBoardingPassList;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public class CheckApplicabilityTask extends ServerAsyncTaskLoader {
        public final PassengerForMobileCheckIn passenger;
        /**
         * Captured when the task is built as whether check-in was available for the segment;
         * deliverResult uses it to pick the cache save method.
         */
        public final boolean forPassenger;

        public CheckApplicabilityTask(ServerResultListener ctx, ServerServiceEnum serviceEnum, Map<String, Object> requestParams, PassengerForMobileCheckIn passenger, boolean forPassenger) {
            super(ctx, serviceEnum, requestParams);
            this.passenger = passenger;
            this.forPassenger = forPassenger;
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.debug("CheckCheckInStatusTask");
            }
        }

        @Override
        public void deliverResult(ServerCallHelper data) {
            try {
                super.deliverResult(data);
                // Only a valid response is cached; after saving, the home-screen widgets are
                // updated and the passes are reloaded so the pager shows current data. Parse and
                // save errors are logged and not shown to the user.
                if (data.hasValidResponse()) {
                    CreateCheckinApplicabilityResponse response = (CreateCheckinApplicabilityResponse) data.getFirstJsonElement();
                    CheckApplicabilityForMobileCheckinResponse checkApplicabilityForMobileCheckinResponse = response.parseCheckApplicabilityResponse();
                    if (forPassenger) {
                        CheckInApplicabilityCache.saveApplicabilityForPassenger(FlightManager.getInstance().getOrCreateFlight(getFlightSegment()), passenger, checkApplicabilityForMobileCheckinResponse, boardingPassHelper);
                    } else {
                        CheckInApplicabilityCache.saveApplicabilityResponse(FlightManager.getInstance().getOrCreateFlight(getFlightSegment()), checkApplicabilityForMobileCheckinResponse);
                    }

                    MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance());
                    reloadBoardingPasses();
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public class IssueBoardingPassTask extends ServerAsyncTaskLoader {
        /**
         * These fields hide the activity's own fields of the same name, so the save step uses the
         * values from when the request was built, even if resolvePassengerDetails runs again
         * later.
         */
        public String firstName;
        public String lastName;
        public final String checkInKey;

        public IssueBoardingPassTask(ServerResultListener ctx, ServerServiceEnum serviceEnum, Map<String, Object> requestParams, LoadingDialog progressDialogHandle, int titleId, int messageId, String firstName, String lastName, String checkInKey) {
            super(ctx, serviceEnum, requestParams, progressDialogHandle, titleId, messageId);
            this.checkInKey = checkInKey;
            this.firstName = firstName;
            this.lastName = lastName;
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.debug("IssueBoardingPassNonECTask");
            }
        }

        @Override
        public void deliverResult(ServerCallHelper data) {
            try {
                super.deliverResult(data);
                // Success needs a valid response that also holds boarding pass details; any other
                // outcome, including a valid response without details, shows the refresh error
                // dialog.
                if (data.hasValidResponse() && ((SoapEnvelope) data.getResponseData()).getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getMobileBoardingPassDetails() != null) {
                    AuthenticateAndIssueNonExecBoardingPassResponse response = ((SoapEnvelope) data.getResponseData()).getBody().getAuthenticateAndIssueNonExecBoardingPassResponse();

                    BoardingPassCache.saveNonExecResponse(getFlightSegment(), response, firstName, lastName, checkInKey);
                    reloadBoardingPasses();
                    return;
                }
                showRefreshErrorDialog();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Updates the text only when there is more than one pass, matching onCreate, which hides the
     * page counter for a single pass.
     */
    public void setPageNumberText(String pageText) {
        if (pageNumberView != null && boardingPasses.size() > 1) {
            pageNumberView.setText(pageText);
        }
    }
}
