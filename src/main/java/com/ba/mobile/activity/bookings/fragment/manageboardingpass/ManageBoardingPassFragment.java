/*
 * Lists the passengers on one flight segment with their boarding pass status, and routes a tap on
 * a passenger to fetching a pass, showing a saved pass, web check-in or an error. The host
 * ManageBoardingPassActivity supplies flightSegment in onActivityCreated, which first shows a
 * header and a flight summary. onStart then loads check-in applicability. On success,
 * populateAdapter adds one row per passenger and ensureLoggedInThenCheck makes sure a token exists
 * before checking the next segment of the journey. A row tap stores selectedPassenger, which the
 * later fetch, PDF and check-in steps read, together with savedPassengerNames, boardingPassUrl and
 * the single progressDialog.
 */
package com.ba.mobile.activity.bookings.fragment.manageboardingpass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.boardingpasses.ui.BoardingPassPdfDialogFragment;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServiceTaskListener;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.task.BookingAsyncTaskHelper;
import com.ba.mobile.connect.xml.AuthenticateAndIssueNonExecBoardingPassResponse;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerCheckInStatusEnum;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenErrorDialog;
import com.ba.mobile.ui.dlcomponents.DlProgressDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import unnamed.RestrictionsViewModelFactory;
import unnamed.TypedWrapper;
import unnamed.WebPageType;
import unnamed.NoOpRefreshListener;
import unnamed.LaunchIntentFactory;
import unnamed.BookingCheckInService;
import unnamed.RouteRestrictionMessages;
import unnamed.LogoutDialogs;
import unnamed.CheckInApplicabilityCache;
import unnamed.ContextExtensionsKt;
import unnamed.FlightTimestampCache;
import unnamed.AppScreen;
import unnamed.AppInfo;
import unnamed.LabelHolder;
import unnamed.CommonUtilsKt;
import unnamed.StringResourceIds;
import unnamed.Logger2;
import unnamed.FlightSegmentHelper;
import unnamed.ViewIds;
import unnamed.CheckInStateResolver;
import unnamed.SectionHeaderItem;
import unnamed.ListItem;
import unnamed.PassengerBoardingPassSummaryItem;
import unnamed.BookingLinkParams;
import unnamed.StringExtensionsKt2;
import unnamed.ItemTypeSpacingDecoration;
import unnamed.AccountManagerFacade;
import unnamed.CheckInRequestFactory;
import kotlin.Unit;
import unnamed.ResultCallback;
import unnamed.LayoutIds3;
import unnamed.TranslationWrapper;
import unnamed.FlightManager;
import unnamed.ActionDestination;
import unnamed.RestrictionsViewModel;
import unnamed.StatefulItem;
import unnamed.ManageBoardingPassAdapter;
import unnamed.CheckInHelper;
import unnamed.AppLogger;
import unnamed.ReviewPromptTracker;
import unnamed.AppSection;
import unnamed.DimenIds;
import unnamed.DateFormatter;
import unnamed.DialogUtils;
import unnamed.FlightSummary;
import unnamed.FeatureFlags;
import com.ba.mobile.BritishAirwaysApplication;

/**
 * The fragment handles pull-to-refresh through onRefresh. Taps that reach onClick are mapped back
 * to an adapter position, so they must come from views inside passengerList.
 */
public class ManageBoardingPassFragment extends Hilt_ManageBoardingPassFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * networkMonitor.isActive() decides whether a pull-to-refresh reloads data or shows the
     * no-internet dialog.
     */
    public StatefulItem networkMonitor;
    /**
     * crashReporter receives every exception that the try blocks in this fragment catch, so those
     * failures are logged instead of crashing the screen.
     */
    public Logger2 crashReporter;
    /**
     * boardingPassService downloads a boarding pass PDF and checks whether one exists. Both calls
     * run on this fragment's lifecycle scope and report back through the nested callback classes.
     */
    public NewBoardingPassHelper boardingPassService;
    public RestrictionsViewModelFactory viewModelFactory;
    /**
     * passengerRepository supplies the passengers for a booking reference and segment, the lead
     * check-in passenger and the check-in reset. It is also passed into the loaders so they can
     * use the same store.
     */
    public BookingCheckInService passengerRepository;
    public LabelHolder fieldHelper;
    public AccountManagerFacade analytics;
    /**
     * restrictionDialogHelper shows legal route restriction messages before a boarding pass
     * download continues.
     */
    public RouteRestrictionMessages restrictionDialogHelper;

    /**
     * viewModel is created only when legal restrictions are enabled and stays null otherwise,
     * which is why each use checks it for null.
     */
    public RestrictionsViewModel viewModel;
    /**
     * The flags are read once when the fragment is constructed. A flag that changes later does not
     * affect an instance that already exists.
     */
    public final FeatureFlags featureToggles = BritishAirwaysApplication.getInstance().getFeatureFlags();

    /**
     * flightSegment is set only in onActivityCreated, and only when the host is
     * ManageBoardingPassActivity. Almost every method dereferences it.
     */
    public FlightSegment flightSegment;
    /**
     * nextSegment stays null until loadCheckInStatus runs. openFlightHub and
     * openManageBoardingPassActivity read it without a null check, so they rely on onDoneConfirmed
     * having found it non-null.
     */
    public FlightSegment nextSegment;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView    passengerList;
    public ManageBoardingPassAdapter adapter;
    /**
     * progressDialog is non-null while a dialog is owned by this fragment. showProgressDialog and
     * dismissProgress keep it to at most one instance.
     */
    @Nullable
    public DlProgressDialog progressDialog;
    /**
     * Keys are the first name joined directly to the last name with no separator; for example,
     * "Ann" and "Lee" give "AnnLee". The set lasts only as long as this fragment instance.
     */
    public final Set<String> savedPassengerNames = new HashSet<>();
    /**
     * boardingPassUrl holds the URL from the most recent successful download or exists check.
     * showBoardingPassPdf reads it.
     */
    public String boardingPassUrl;
    /**
     * selectedPassenger is set on each row tap. The legacy fetch listener reads it when the
     * response arrives, not when the request starts.
     */
    public PassengerBoardingPassSummaryItem selectedPassenger;

    @Override
    public AppScreen getScreenState() {
        return AppScreen.MANAGE_MY_BOARDING_PASSES;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds3.manage_boarding_pass_fragment, container, false);
        refreshLayout = view.findViewById(ViewIds.mbp_boarding_pass_refresh);
        passengerList = view.findViewById(ViewIds.mbp_boarding_pass_list);
        refreshLayout.setOnRefreshListener(this);
        // The adapter is given this fragment when it is created, so it can call back into the
        // fragment.
        adapter = new ManageBoardingPassAdapter(this);
        passengerList.setAdapter(adapter);
        // Fixed size tells RecyclerView that content changes do not resize the list view itself,
        // so setItems does not trigger a relayout of the parent.
        passengerList.setHasFixedSize(true);
        passengerList.addItemDecoration(createItemDecoration());

        // The view model is tied to this fragment's scope, so it survives configuration changes
        // while the fragment does.
        if (featureToggles.isLegalRestrictionsEnabled()) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(RestrictionsViewModel.class);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A confirmation is shown first only while check-in is open and at least one passenger row
        // has no resolved pass. Otherwise Done acts immediately.
        view.findViewById(ViewIds.mbp_done).setOnClickListener(v -> {
            if (hasPendingBoardingPass()) {
                showDoneConfirmation();
            } else {
                onDoneConfirmed();
            }
        });

        // Opens the multi-passenger boarding pass FAQ page in the in-app web activity, identified
        // by the page type's id.
        view.findViewById(ViewIds.mbp_faq).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MobileWebActivity.class);
            intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.MULTI_BP_FAQS.getId());
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        });

        // Both observers are tied to the view lifecycle. Whether the messages load or fail, the
        // result ends in fetchBoardingPass.
        if (viewModel != null) {
            viewModel.getRestrictionMessages().observe(getViewLifecycleOwner(), this::onLegalMessagesLoaded);
            viewModel.getRestrictionError().observe(getViewLifecycleOwner(), this::onLegalMessagesFailed);
        }
    }

    /**
     * When there are messages and a host activity, the restriction dialog is shown and its
     * continue callback fetches the pass. An empty or null list, or a missing activity, fetches at
     * once.
     */
    private void onLegalMessagesLoaded(List<TranslationWrapper> messages) {
        if (getActivity() != null && !CommonUtilsKt.isNullOrEmpty(messages)) {
            restrictionDialogHelper.showLegalRouteRestrictionMessages(messages, getActivity(), flightSegment, AppSection.BOARDING_PASS,
                    () -> {
                        fetchBoardingPass();
                        // The callback is a Kotlin function type, so the Java lambda must return
                        // Unit.INSTANCE.
                        return Unit.INSTANCE;
                    }, null);
        } else {
            fetchBoardingPass();
        }
    }

    /**
     * A failure to load the messages does not block the download. The error is logged and the
     * fetch goes ahead as if there were no messages.
     */
    private void onLegalMessagesFailed(Throwable t) {
        AppLogger.e("Boarding Pass: Failed to get legal restriction messages. Error %s. Downloading boarding pass..", t.getMessage());
        fetchBoardingPass();
    }

    /**
     * Returns false as soon as check-in is closed for the segment. Otherwise it returns true at
     * the first passenger row whose pass is not resolved. Header and summary items are skipped by
     * the instanceof test, so a list with no passengers gives false.
     */
    public final boolean hasPendingBoardingPass() {
        if (CheckInStateResolver.isCheckInClosed(flightSegment)) {
            return false;
        }
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ListItem item = adapter.getItem(i);
            if (item instanceof PassengerBoardingPassSummaryItem) {
                PassengerBoardingPassSummaryItem summaryItem = (PassengerBoardingPassSummaryItem) item;
                if (!summaryItem.isBoardingPassResolved()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates a dialog only when none is held. If there is no activity, the new dialog is kept but
     * never shown, and further calls reuse it until dismissProgress clears it.
     */
    public final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DlProgressDialog.newInstance(StringResourceIds.mfl_issue_boarding_pass_refresh_progress);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                progressDialog.show(activity.getSupportFragmentManager(), DlProgressDialog.TAG);
            }
        }
    }

    /**
     * Always shows the same general issue-boarding-pass error message. Any detail from the
     * response is not passed to the dialog.
     */
    public final void showErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DlCloseableFullScreenErrorDialog.newInstance(StringResourceIds.mfl_issue_boarding_pass_error_general_message).show(activity.getSupportFragmentManager(), DlCloseableFullScreenErrorDialog.TAG);
        }
    }

    /**
     * The title is null and the labels are title-cased No and Yes. Only the second callback is
     * supplied; it runs onDoneConfirmed and logs any exception instead of letting it escape the
     * click handler.
     */
    public final void showDoneConfirmation() {
        LogoutDialogs.showDialogWithDismiss(
                getActivity(),null,
                getString(StringResourceIds.done_message),
                StringExtensionsKt2.toTitleCase(getString(StringResourceIds.no)),
                StringExtensionsKt2.toTitleCase(getString(StringResourceIds.yes)),
                null,
                v -> {
                    try {
                    onDoneConfirmed();
                } catch (Exception e) {
                    crashReporter.logException(e, null);
                }
            }
        );
    }

    /**
     * Offers to continue with the next segment only when all of these hold: it exists, it belongs
     * to the same journey, isNextSegmentEligible passes, and the prompt flag is on. Otherwise it
     * goes straight to openHomeScreen.
     */
    public final void onDoneConfirmed() {
        // A local copy feeds the dialog text. The yes callback reads the field again when it is
        // clicked.
        final FlightSegment nextSegment = this.nextSegment;

        if (nextSegment != null && (CheckInStateResolver.isSameJourney(flightSegment, nextSegment)) &&
                isNextSegmentEligible() && featureToggles.isNextSegmentPromptEnabled()) {
            LogoutDialogs.showDialogWithDismiss(
                    getActivity(),
                    String.format(getString(StringResourceIds.journey_from_to),
                            nextSegment.getDepartureAirportCode(), nextSegment.getArrivalAirportCode()),
                    String.format(getString(StringResourceIds.next_segment_popup_message),
                            nextSegment.getDepartureCountryCode(), nextSegment.getArrivalCountryCode()),
                    StringExtensionsKt2.toTitleCase(getString(StringResourceIds.no)),
                    StringExtensionsKt2.toTitleCase(getString(StringResourceIds.yes)),
                    v -> openHomeScreen(),
                    v -> {
                        try {
                            // The yes branch goes to the flight hub when a real-time flight with a
                            // valid first leg exists for the next segment. Otherwise it opens this
                            // screen again for that segment.
                            RtadFlight rtadFlight = FlightManager.getInstance().getRtadFlight(this.nextSegment);
                            if (rtadFlight != null && rtadFlight.isFirstLegValid()) {
                                openFlightHub();
                            } else {
                                openManageBoardingPassActivity();
                            }
                        } catch (Exception e) {
                            crashReporter.logException(e, null);
                        }
                    });
        } else {
            openHomeScreen();
        }
    }

    @Override
    public void onClick(View v) {
        int position = passengerList.getChildAdapterPosition(v);
        // The cast assumes the tapped view is a passenger row. The journey header or flight
        // summary item would fail it.
        selectedPassenger = (PassengerBoardingPassSummaryItem) adapter.getItem(position);
        onPassengerActionClicked();
    }

    /**
     * Issued, checked-in-without-pass and closed statuses all lead to a fetch. Saved shows the
     * stored pass, not-checked-in starts check-in, ineligible shows an error, and any other status
     * does nothing.
     */
    public final void onPassengerActionClicked() {
        switch (selectedPassenger.getCheckInStatus()) {
            case BOARDING_PASS_ISSUED:
            case CHECKED_IN_NO_BOARDING_PASS:
            case CHECKIN_CLOSED:
                sendBoardingPassNotification();
                break;
            case BOARDING_PASS_SAVED:
                showSavedBoardingPass();
                break;
            case NOT_CHECKED_IN:
                onNotCheckedIn();
                break;
            case BOARDING_PASS_INELIGIBLE:
                onIneligibleBoardingPass();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The applicability load runs on every start without forcing a refresh. Only a
        // pull-to-refresh passes true.
        loadCheckInApplicability(false);
    }

    @Override
    public void onRefresh() {
        // With no host activity, nothing happens and the refresh spinner is left as it is.
        if (getParentActivity() == null) return;
        if (networkMonitor.isActive()) {
            loadCheckInApplicability(true);
        } else {
            stopRefreshing();
            try {
                // If the dialog cannot be shown, the IllegalStateException is logged so the
                // refresh path does not crash.
                NoInternetDlDialog.newInstance(requireActivity()).showDialog(getParentFragmentManager());
            } catch (IllegalStateException e) {
                crashReporter.logException(e, null);
            }
        }
    }

    public final void showSavedBoardingPass() {
        // The PDF path needs both new-flow flags and a booking reference. The exists check then
        // decides between the PDF dialog and the boarding pass activity.
        if (featureToggles.isNewBoardingPassFlowEnabled() && featureToggles.isBoardingPassPdfEnabled() && flightSegment.getBookingReference() != null) {
            FullName name = selectedPassenger.getPassenger().getPassengerName();
            boardingPassService.checkIfBoardingPassPdfExists(LifecycleOwnerKt.getLifecycleScope(this), flightSegment, name,
                    new BoardingPassSaveCallback(this, name));
        } else {
            openBoardingPassActivity();
        }
    }

    /**
     * Starts the boarding pass screen for the selected passenger, sorted by passenger. Because the
     * activity found from the context starts it, the VIEW_BOARDING_PASS result goes to that
     * activity and not to this fragment.
     */
    public final void openBoardingPassActivity() {
        FullName name = selectedPassenger.getPassenger().getPassengerName();
        Intent intent = new Intent(getContext(), BoardingPassActivity.class);
        intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, flightSegment.getSegmentId());
        intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, flightSegment.getBookingReference());
        intent.putExtra(IntentExtraEnum.BP_FIRST_NAME.key, name.getFirstName());
        intent.putExtra(IntentExtraEnum.BP_LAST_NAME.key, name.getLastName());
        intent.putExtra(IntentExtraEnum.BP_SORT_BY_PASSENGER.key, true);
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, ActivityForResultEnum.VIEW_BOARDING_PASS.id);
        }
    }

    public final void sendBoardingPassNotification() {
        try {
            // With restrictions on, the fetch is deferred: loading the messages triggers the
            // observers from onViewCreated, and they call fetchBoardingPass. Any exception is
            // logged and the progress dialog is closed.
            if (viewModel != null && featureToggles.isLegalRestrictionsEnabled()) {
                viewModel.loadRestrictionMessages(Collections.singletonList(flightSegment), "BOARDING_PASS");
            } else {
                fetchBoardingPass();
            }
        } catch (Exception e) {
            crashReporter.logException(e, null);
            dismissProgress();
        }
    }

    public final void openFlightHub() {
        Intent intent = new Intent(getActivity(), FlightHubActivity.class);
        // The next segment's id and booking reference are passed, with auto-push turned off.
        intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, nextSegment.getSegmentId());
        intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, nextSegment.getBookingReference());
        intent.putExtra(IntentExtraEnum.AUTO_PUSH.key, false);
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public final void openHomeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            // Builds the launch intent for the logout destination through the shared intent
            // factory.
            Intent intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, activity);
            activity.startActivity(intent);
        }
    }

    public final void openManageBoardingPassActivity() {
        Intent intent = new Intent(getActivity(), ManageBoardingPassActivity.class);
        intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, nextSegment.getSegmentId());
        intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, nextSegment.getBookingReference());
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Clears the field after dismissing, so the next showProgressDialog creates a new dialog
     * instead of reusing a dismissed one.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs before onStart, so flightSegment is set before loadCheckInApplicability first
        // uses it.
        super.onActivityCreated(savedInstanceState);

        FragmentActivity fragmentActivity = getActivity();
        
        if (fragmentActivity instanceof ManageBoardingPassActivity) {
            flightSegment = ((ManageBoardingPassActivity) fragmentActivity).getFlightSegment();
            // The list starts with the journey header and flight summary, before any passengers
            // are loaded, so flight details appear at once.
            List<ListItem> dataList = new ArrayList<>();
            ListItem header = createJourneyHeader();
            dataList.add(header);
            ListItem summary = createPassengerInfoItem();
            dataList.add(summary);
            adapter.setItems(dataList);
        }
    }

    /**
     * The async task needs an instance of the outer helper to create its inner class. A toolbar
     * controller without an activity throws here; the catch logs it and stops the spinner.
     */
    public final void loadCheckInApplicability(boolean forceRefresh) {
        try {
            ResultCallback<CheckApplicabilityForMobileCheckinResponse> listener =
                    new ResultCallback<CheckApplicabilityForMobileCheckinResponse>() {
                        @Override
                        public void onError(String errorCode, String errorDescription) {
                            // The response can arrive after the fragment is detached or its view
                            // destroyed. The isAdded and getView checks skip UI work in that case.
                            if (isAdded() && getView() != null) {
                                stopRefreshing();
                            }
                        }

                        @Override
                        public void onSuccess(CheckApplicabilityForMobileCheckinResponse response) {
                            // On success the passenger rows are rebuilt from the repository, then
                            // the token and next-segment check run.
                            if (isAdded() && getView() != null) {
                                populateAdapter();
                                ensureLoggedInThenCheck();
                            }
                        }
                    };
            NoOpRefreshListener.UiDecoupler uiDecoupler = getToolbarController();
            if (uiDecoupler.activity() == null) {
                throw new IllegalStateException("No activity for uiDecoupler");
            }
            new BookingAsyncTaskHelper().new GetCheckinApplicabilityForAllPax(
                    uiDecoupler,
                    flightSegment,
                    listener,
                    forceRefresh,
                    false,
                    passengerRepository).start();
        } catch (Exception e) {
            crashReporter.logException(e, null);
            stopRefreshing();
        }
    }

    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Nullable
    public final Activity getHostActivity() {
        // Walks the context to the nearest Activity, or returns null when there is none.
        return ContextExtensionsKt.findActivityOrNull(getContext(), Activity.class);
    }

    @Nullable
    public final MyActivity getParentActivity() {
        // Returns null when the fragment is detached. A host that is not a MyActivity throws
        // ClassCastException.
        return (MyActivity) getActivity();
    }

    /**
     * Returns true when check-in for the next segment is closed. Otherwise it returns true only if
     * the lead passenger is checked in and at least one passenger lacks a check-in response. For
     * example, with two passengers where only the lead has a response, the result is true; when
     * both have one, it is false. Any exception gives false.
     */
    public final boolean isNextSegmentEligible() {
        if (CheckInStateResolver.isCheckInClosed(nextSegment)) {
            return true;
        }
        try {
            PassengerForMobileCheckIn nextPassenger = passengerRepository.getCheckInPassenger(nextSegment);
            if (nextPassenger != null && CheckInHelper.isCheckedIn(nextSegment, nextPassenger)) {
                List<PassengerForMobileCheckIn> passengers = passengerRepository.listPassengers(
                        nextSegment.getBookingReference(),
                        nextSegment.getSegmentId());
                for (PassengerForMobileCheckIn passenger : passengers) {
                    if (!CheckInHelper.hasCheckInResponse(nextSegment, passenger)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            crashReporter.logException(e, null);
            return false;
        }
    }

    /**
     * Rebuilds the whole list in repository order after the header and summary. With no passengers
     * the list holds just those two items.
     */
    public final void populateAdapter() {
        List<PassengerForMobileCheckIn> passengers = passengerRepository.listPassengers(
                flightSegment.getBookingReference(),
                flightSegment.getSegmentId());
        List<ListItem> list = new ArrayList<>();
        list.add(createJourneyHeader());
        list.add(createPassengerInfoItem());
        for (PassengerForMobileCheckIn passenger : passengers) {
            list.add(createPassengerItem(passenger));
        }
        adapter.setItems(list);
    }

    @NonNull
    public final SectionHeaderItem createJourneyHeader() {
        // The header uses the segment's country codes, while the next-segment dialog title uses
        // airport codes.
        String journeyText = getString(StringResourceIds.journey_from_to,
                flightSegment.getDepartureCountryCode(), flightSegment.getArrivalCountryCode());
        return new SectionHeaderItem(journeyText);
    }

    @NonNull
    public final FlightSummary createPassengerInfoItem() {
        String carrierCode = flightSegment.getOperatedCarrierCode();
        // The flight code is the designator alone when the marketing carrier name is empty.
        // Otherwise the name and designator are joined with the string_join resource.
        String flightCode = StringUtils.isEmpty(flightSegment.getMarketingCarrierName()) ?
                flightSegment.getMarketedFlightDesignator() :
                getString(StringResourceIds.string_join, flightSegment.getMarketingCarrierName(),
                        flightSegment.getMarketedFlightDesignator());
        String departureDate = DateFormatter.formatWeekdayDayMonthTime(flightSegment.getDepartureDateTimeAsString());
        return new FlightSummary(carrierCode, flightCode, departureDate);
    }

    @NonNull
    public final PassengerBoardingPassSummaryItem createPassengerItem(@NonNull PassengerForMobileCheckIn passenger) {
        FullName fullName = passenger.getPassengerName();

        // The resolver gives the base status. A name in savedPassengerNames, using the same
        // first-plus-last key, replaces it with BOARDING_PASS_SAVED.
        PassengerCheckInStatusEnum status = CheckInStateResolver.getPassengerCheckInStatus(flightSegment, passenger);
        // A boarding pass PDF saved during this session overrides the reported status
        if (savedPassengerNames.contains(fullName.getFirstName() + fullName.getLastName())) {
            status = PassengerCheckInStatusEnum.BOARDING_PASS_SAVED;
        }
        return new PassengerBoardingPassSummaryItem(
                fullName.getFullNameToDisplay(),
                CheckInStateResolver.getSeatLabel(flightSegment, passenger),
                status,
                passenger);
    }



    /**
     * Applies the dl_margin dimension, in pixels, as the first and third insets and zero for the
     * other two.
     */
    public final ItemTypeSpacingDecoration createItemDecoration() {
        ItemTypeSpacingDecoration decoration =
                new ItemTypeSpacingDecoration(getContext(), OrientationHelper.VERTICAL);
        int padding = getResources().getDimensionPixelSize(DimenIds.dl_margin);
        decoration.setInsets(padding, 0, padding, 0);
        return decoration;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOARDING_PASS;
    }

    /**
     * A valid token goes straight to loadCheckInStatus. Otherwise oauthListener continues with the
     * same check once the token arrives, or reports the error.
     */
    public final void ensureLoggedInThenCheck() {

        if (!OAuthServiceImpl.getInstance().isTokenValid()) {
            OAuthServiceImpl.getInstance().fetchToken(oauthListener);
        } else {
            loadCheckInStatus();
        }
    }

    /**
     * Loads the check-in status of a passenger on the next segment of the journey.
     */
    public final void loadCheckInStatus() {
        // The field is updated here on every check, so the Done flow sees the latest next segment.
        nextSegment = FlightSegmentHelper.getNextSegment(flightSegment);
        // Without a next segment in the same journey there is nothing to check, so the refresh
        // spinner and any progress dialog are closed.
        if (nextSegment == null || !CheckInStateResolver.isSameJourney(flightSegment, nextSegment)) {
            onCheckInFailed();
            return;
        }

        // A flight request for the next segment is submitted before its passenger status is
        // checked.
        CheckInHelper.submitFlightRequestForSegment(null, getToolbarController(), nextSegment);

        PassengerForMobileCheckIn nextPassenger = passengerRepository.getCheckInPassenger(nextSegment);
        if (nextPassenger != null) {
            // Success and error both end the same way: the spinner stops and any progress dialog
            // closes. The result itself is not read here.
            ServiceTaskListener listener = new ServiceTaskListener() {
                @Override
                public void onSuccess(Object result) {
                    ManageBoardingPassFragment.this.onCheckInFailed();
                }

                @Override
                public void onError(ServerCallHelper serverCallHelper) {
                    ManageBoardingPassFragment.this.onCheckInFailed();
                }
            };
            FullName fullName = nextPassenger.getPassengerName();
            BookingAsyncTaskHelper.CheckCheckInStatusTaskLoader loader =
                    new BookingAsyncTaskHelper.CheckCheckInStatusTaskLoader(getToolbarController(),
                            ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN,
                            CheckInRequestFactory.createCheckInStatusRequest(nextSegment,
                                    fullName.getFirstName(),
                                    fullName.getLastName(),
                                    fullName.getTitle(), true, false),
                            nextPassenger, nextSegment, listener, null, -1, -1, false, passengerRepository);
            // The loader does not create its own progress dialog, so the fragment's own progress
            // handling stays the only one.
            loader.setProgressDialogCreatedOnStart(false);
            loader.startLoading();
        } else {
            onCheckInFailed();
        }
    }

    /**
     * Used as the end step for every outcome of the next-segment check.
     */
    public final void onCheckInFailed() {
        stopRefreshing();
        dismissProgress();
    }

    public final void onIneligibleBoardingPass() {

        // The eligibility is prepared for display before the general error dialog appears. The
        // dialog itself does not receive it.
        MobileCheckinEligibility eligibility = CheckInHelper.getEligibilityForPassenger(flightSegment, selectedPassenger.getPassenger());
        if (eligibility != null) {
            eligibility.setIneligibleReasonForDisplay();
        }
        showErrorDialog();
    }

    public final void onNotCheckedIn() {
        // Check-in is attempted only when the passenger has a non-blank ticket number for this
        // segment. Otherwise a no-e-ticket dialog is shown, and its listener resets check-in when
        // a booking reference exists.
        if (!StringUtils.isBlank(selectedPassenger.getPassenger().findTicketNumber(flightSegment.getSegmentId()))) {
            startOAuthThenCheck(selectedPassenger);
        } else {
            DialogUtils.showDialogWithListener(
                    getContext(),
                    getString(StringResourceIds.mfl_noeticket_avail_title),
                    getString(StringResourceIds.mfl_noeticket_avail),
                    v -> {
                        if (flightSegment.getBookingReference() != null) {
                            passengerRepository.resetCheckIn(flightSegment.getBookingReference(), flightSegment.getSegmentId());
                        }
                    });
        }
    }

    /**
     * The progress dialog is shown before the token check so it covers both paths. When a token
     * has to be requested, the per-passenger check below runs once the token arrives.
     */
    public final void startOAuthThenCheck(PassengerBoardingPassSummaryItem passengerItem) {
        showProgressDialog();
        if (!OAuthServiceImpl.getInstance().isTokenValid()) {
            // A separate listener is used so that success continues with this passenger instead of
            // the next-segment check. Errors are handled exactly as oauthListener handles them.
            OAuthServiceImpl.getInstance().fetchToken(new TypedWrapper<OAuthResponse>() {
                @Override
                public void onSuccess(final OAuthResponse response) {
                    loadCheckInStatusForPassenger(passengerItem);
                }

                @Override
                public void onError(final String errorCode, final String errorDescription) {
                    oauthListener.onError(errorCode, errorDescription);
                }
            });
        } else {
            loadCheckInStatusForPassenger(passengerItem);
        }
    }

    /**
     * Both outcomes reach onCheckInStatusResolved. The error path passes null, so the decision
     * there always comes from the stored passenger state, not from the response.
     */
    public final void loadCheckInStatusForPassenger(@NonNull PassengerBoardingPassSummaryItem passengerItem) {
        ServiceTaskListener<CheckApplicabilityForMobileCheckinResponse> listener = new ServiceTaskListener<CheckApplicabilityForMobileCheckinResponse>() {
            @Override
            public void onSuccess(CheckApplicabilityForMobileCheckinResponse response) {
                ManageBoardingPassFragment.this.onCheckInStatusResolved(passengerItem);
            }

            @Override
            public void onError(ServerCallHelper serverCallHelper) {
                onSuccess(null);
            }
        };
        PassengerForMobileCheckIn passenger = passengerItem.getPassenger();
        FullName fullName = passenger.getPassengerName();
        BookingAsyncTaskHelper.CheckCheckInStatusTaskLoader loader =
                new BookingAsyncTaskHelper.CheckCheckInStatusTaskLoader(getToolbarController(),
                        ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN,
                        CheckInRequestFactory.createCheckInStatusRequest(flightSegment,
                                fullName.getFirstName(),
                                fullName.getLastName(),
                                fullName.getTitle(), true, false),
                        passenger, flightSegment, listener, null, -1, -1, false, passengerRepository);
        loader.setProgressDialogCreatedOnStart(false);
        loader.startLoading();
    }

    public final void onCheckInStatusResolved(@NonNull PassengerBoardingPassSummaryItem passengerItem) {
        PassengerForMobileCheckIn passenger = passengerItem.getPassenger();
        try {
            // A passenger still not checked in closes the progress dialog and goes to web
            // check-in. A checked-in passenger continues to the pass fetch, which reuses the
            // progress dialog already showing.
            if (!CheckInStateResolver.isPassengerCheckedIn(flightSegment, passenger)) {
                dismissProgress();
                openWebCheckIn(passengerItem);
            } else {
                if (CheckInStateResolver.isPassengerCheckedIn(flightSegment, passenger)) {
                    sendBoardingPassNotification();
                }
            }
        } catch (Exception e) {
            crashReporter.logException(e, null);
            dismissProgress();
        }
    }

    /**
     * Builds the check-in URL from the booking reference and the passenger's last name. It clears
     * the applicability update times and the flight timestamp cache before launching the check-in
     * destination.
     */
    public final void openWebCheckIn(@NonNull PassengerBoardingPassSummaryItem passengerItem) {
        String bookingReference = flightSegment.getBookingReference();
        String lastName = passengerItem.getPassenger().getPassengerName().getLastName();
        String url = BookingLinkParams.buildCheckInUrlWithLastName(bookingReference, lastName);
        CheckInApplicabilityCache.clearUpdateTimes();
        FlightTimestampCache.clearCache();
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = LaunchIntentFactory.getInstance().createIntent(
                    new ActionDestination.CheckInDestination(url, bookingReference, flightSegment.getSegmentId(), true),
                    activity
            );
            activity.startActivity(intent);
        }
    }

    public final void fetchBoardingPass() {
        // The new flow needs both flags; if either is off, the legacy issue call is used.
        if (featureToggles.isNewBoardingPassFlowEnabled() && featureToggles.isBoardingPassPdfEnabled()) {
            fetchBoardingPassNewFlow();
        } else {
            fetchBoardingPassLegacy();
        }
    }

    public final void fetchBoardingPassNewFlow() {
        showProgressDialog();
        FullName name = selectedPassenger.getPassenger().getPassengerName();
        // The download runs on the fragment's lifecycle scope. NewFlowCallback records the result
        // and updates the UI.
        boardingPassService.downloadNewBoardingPass(LifecycleOwnerKt.getLifecycleScope(this), flightSegment, name, new NewFlowCallback(this, name));
    }

    public final void fetchBoardingPassLegacy() {
        showProgressDialog();
        ServiceTaskListener<AuthenticateAndIssueNonExecBoardingPassResponse> listener =
                new ServiceTaskListener<AuthenticateAndIssueNonExecBoardingPassResponse>() {
                    @Override
                    public void onSuccess(@NonNull AuthenticateAndIssueNonExecBoardingPassResponse response) {
                        // The passenger item is read from selectedPassenger when the response
                        // arrives.
                        proceedAfterIssue(response.getCheckinEligibility(),
                                response.getMobileBoardingPassDetails(),
                                selectedPassenger);
                    }

                    @Override
                    public void onError(ServerCallHelper serverCallHelper) {
                        dismissProgress();
                        showErrorDialog();
                    }
                };
        PassengerForMobileCheckIn passenger = selectedPassenger.getPassenger();
        String firstName = passenger.getPassengerName().getFirstName();
        String lastName = passenger.getPassengerName().getLastName();
        BookingAsyncTaskHelper.IssueBoardingPassNonECTaskLoader loader =
                new BookingAsyncTaskHelper.IssueBoardingPassNonECTaskLoader(getToolbarController(), listener, ServerServiceEnum.ISSUE_BOARDING_PASS_NONEC,
                        CheckInRequestFactory.createIssueBoardingPassRequest(flightSegment, firstName, lastName, passenger.findTicketNumber(flightSegment.getSegmentId())),
                        flightSegment, passenger, null, -1, -1);
        loader.setProgressDialogCreatedOnStart(false);
        loader.startLoading();
    }

    /**
     * The progress dialog closes first. A null eligibility shows an error. When checked in,
     * details open the pass and count a download, and no details show an error, rebuilding the
     * list if the passenger is not mobile-eligible. When not checked in, an ineligible passenger
     * gets an error and a rebuilt list, and an eligible one goes to web check-in.
     */
    public final void proceedAfterIssue(MobileCheckinEligibility checkinEligibility,
                                   MobileBoardingPassDetails mobileBoardingPassDetails,
                                   PassengerBoardingPassSummaryItem passengerItem) {
        try {
            // The debug lines are written only when the override setting is enabled.
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.d("proceedAfterIssueBoardingPassCall checkinEligibility "+checkinEligibility+"  mobileBoardingPassDetails "+mobileBoardingPassDetails);
            }
            dismissProgress();
            if (checkinEligibility != null) {
                checkinEligibility.setIneligibleReasonForDisplay();

                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.d("proceedAfterIssueBoardingPassCall checkinEligibility.isCheckedIn() %s", checkinEligibility.isCheckedIn());
                }
                if (checkinEligibility.isCheckedIn()) {
                    if (mobileBoardingPassDetails != null) {
                        openBoardingPassActivity();
                        ReviewPromptTracker.incrementBoardingPassDownloads();
                    } else {
                        if (!checkinEligibility.isMobileBoardPassEligible()) {
                            showErrorDialog();
                            populateAdapter();
                        } else {
                            showErrorDialog();
                        }
                    }
                } else {
                    if (!checkinEligibility.isMobileBoardPassEligible()) {
                        showErrorDialog();
                        populateAdapter();
                    } else {
                        openWebCheckIn(passengerItem);
                    }
                }
            } else {
                showErrorDialog();
            }
        } catch (Exception e) {
            crashReporter.logException(e, null);
            dismissProgress();
        }
    }

    /**
     * Shared by the refresh path. On success it runs the next-segment check. On failure it ends
     * the refresh, then shows the error description, or a session-expired dialog when the
     * description is null.
     */
    public final TypedWrapper<OAuthResponse> oauthListener = new TypedWrapper<OAuthResponse>() {

        @Override
        public void onSuccess(final OAuthResponse response) {
            loadCheckInStatus();
        }

        @Override
        public void onError(final String errorCode, final String errorDescription) {
            onCheckInFailed();
            if (errorDescription != null) {
                DialogUtils.showDialog(getActivity(), errorCode, errorDescription);
            } else {
                DialogUtils.showSessionExpiredDialog(errorCode, getActivity());
            }
        }
    };

    /**
     * Rebuilds the rows and rechecks only when a retry is requested. The spinner stops in either
     * case.
     */
    public void onPassengersRefreshed(boolean shouldRetry) {
        if (shouldRetry) {
            populateAdapter();
            ensureLoggedInThenCheck();
        }
        stopRefreshing();
    }

    /**
     * Records the URL and the saved-name key even when the activity is gone. The UI steps run with
     * runOnUiThread only while an activity exists.
     */
    public class NewFlowCallback implements NewBoardingPassHelper.DownloadCallback {
        public final ManageBoardingPassFragment fragment;
        public final FullName name;

        public NewFlowCallback(ManageBoardingPassFragment fragment, FullName name) {
            this.fragment = fragment;
            this.name = name;
        }

        @Override
        public void onSuccess(String boardingPassUrl) {
            fragment.boardingPassUrl = boardingPassUrl;
            // The name is added before populateAdapter rebuilds the list, so that passenger's row
            // shows BOARDING_PASS_SAVED.
            fragment.savedPassengerNames.add(name.getFirstName() + name.getLastName());
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(() -> {
                    fragment.dismissProgress();
                    fragment.populateAdapter();
                    fragment.showBoardingPassPdf();
                    ReviewPromptTracker.incrementBoardingPassDownloads();
                });
            }
        }

        @Override
        public void onFailure() {
            AppLogger.e("New boarding pass flow failed");
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(() -> {
                    fragment.dismissProgress();
                    fragment.showErrorDialog();
                });
            }
        }
    }

    /**
     * The whole decision is skipped when the activity is gone. An existing PDF with a non-null URL
     * is recorded and shown; anything else falls back to the boarding pass activity.
     */
    public class BoardingPassSaveCallback implements NewBoardingPassHelper.ExistsCallback {
        public final ManageBoardingPassFragment fragment;
        public final FullName name;
        public BoardingPassSaveCallback(ManageBoardingPassFragment fragment, FullName name) {
            this.fragment = fragment;
            this.name = name;
        }
        @Override
        public void onResult(boolean exists, String url) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(() -> {
                    if (exists && url != null) {
                        fragment.boardingPassUrl = url;
                        fragment.savedPassengerNames.add(name.getFirstName() + name.getLastName());
                        fragment.showBoardingPassPdf();
                    } else {
                        fragment.openBoardingPassActivity();
                    }
                });
            }
        }
    }

    public final void showBoardingPassPdf() {
        // Nothing is shown without both a booking reference and a stored URL.
        if (flightSegment.getBookingReference() == null || boardingPassUrl == null) return;
        DialogFragment dialog = BoardingPassPdfDialogFragment
                .newInstance(flightSegment.getBookingReference(), flightSegment.getSegmentId(), boardingPassUrl);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), BoardingPassPdfDialogFragment.TAG);
        }
    }
}
