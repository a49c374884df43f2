/*
 * Runs check-in server calls through task loaders and routes each result to a listener, a refresh
 * status or a cache. Single-passenger loaders issue a boarding pass, accept a passenger, refresh
 * every passenger on a booking, or check one passenger's check-in applicability.
 * GetCheckinApplicabilityForAllPax starts one applicability loader per passenger on a segment,
 * after fetching an OAuth token if the current one is not valid. It counts every answer, whether a
 * response, an error or a skip, and finishes once when the count reaches the number of passengers.
 * A throttle check on the booking reference can stop these calls before any request is sent.
 */
package com.ba.mobile.connect.task;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServiceTaskListener;
import com.ba.mobile.connect.json.checkin.acceptpax.CreateAcceptPassengerResponse;
import com.ba.mobile.connect.json.checkin.acceptpax.response.AcceptPassengerForMobileResponse;
import com.ba.mobile.connect.json.checkin.applicability.CreateCheckinApplicabilityResponse;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.model.ContextualServerAsyncTaskLoader;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.xml.AuthenticateAndIssueNonExecBoardingPassResponse;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.List;
import java.util.Map;

import unnamed.ActivityContext;
import unnamed.AppLogger;
import unnamed.BoardingPassCache;
import unnamed.BookingCheckInService;
import unnamed.BookingStore;
import unnamed.CheckInRequestFactory;
import unnamed.CheckInApplicabilityCache;
import unnamed.CheckInHelper;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.FlightManager;
import unnamed.FlightTimestampCache;
import unnamed.LoadingDialog;
import unnamed.NoOpRefreshListener;
import unnamed.RefreshStatus;
import unnamed.ResultCallback;
import unnamed.ServiceUpdateUtils;
import unnamed.StringResourceIds;
import unnamed.ThrottleManager;
import unnamed.TypedWrapper;

/**
 * Holds the loaders as nested classes; the throttle manager is fetched once and exposed through
 * getThrottleManager.
 */
public class BookingAsyncTaskHelper {

    /**
     * Captured at class initialisation and read through getThrottleManager by the all-passenger
     * applicability run.
     */
    private static final ThrottleManager throttleManager = ThrottleManager.getInstance();

    public static ThrottleManager getThrottleManager() {
        return throttleManager;
    }

    /**
     * Requests a boarding pass for one passenger on one flight segment; the flight and passenger
     * given to the constructor are what the response is cached against.
     */
    public static class IssueBoardingPassNonECTaskLoader extends ServerAsyncTaskLoader {

        private final ServiceTaskListener taskListener;
        private final FlightSegment flight;
        private final PassengerForMobileCheckIn passenger;

        public IssueBoardingPassNonECTaskLoader(final NoOpRefreshListener.UiDecoupler uiDecoupler,
                                                final ServiceTaskListener taskListener,
                                                final ServerServiceEnum serviceToCall,
                                                final Map<String, Object> requestParams,
                                                final FlightSegment flight,
                                                final PassengerForMobileCheckIn passenger,
                                                final LoadingDialog progressDialog,
                                                final int dialogTitle,
                                                final int dialogMsg) {
            super(uiDecoupler, serviceToCall, requestParams, progressDialog, dialogTitle, dialogMsg);
            this.flight = flight;
            this.taskListener = taskListener;
            this.passenger = passenger;
            AppLogger.debug("IssueBoardingPassNonECTask");
        }

        /**
         * super.deliverResult runs first; a valid response is then read from the SOAP envelope
         * body, so the response data must be a SoapEnvelope, or the cast throws and the catch
         * reports onError.
         */
        @Override
        public void deliverResult(final ServerCallHelper helper) {
            try {
                super.deliverResult(helper);
                // VALIDATE RESPONSE
                if (helper != null && helper.hasValidResponse()) {
                    final AuthenticateAndIssueNonExecBoardingPassResponse boardingPassResponse =
                            ((SoapEnvelope) helper.getResponseData()).getBody()
                                    .getAuthenticateAndIssueNonExecBoardingPassResponse();
                    // The passenger's name parts and ticket number for this segment are stored
                    // alongside the response in the boarding pass cache.
                    final String firstName = passenger.getPassengerName().getFirstName();
                    final String secondName = passenger.getPassengerName().getLastName();
                    //Boarding pass cache for speedy retrieval.
                    BoardingPassCache.saveNonExecResponse(flight,
                            boardingPassResponse,
                            firstName,
                            secondName,
                            passenger.findTicketNumber(flight.getSegmentId()));
                    // The listener is told before FlightManager updates the flight, so an
                    // exception from updateFlight reaches the catch after onSuccess has already
                    // run.
                    taskListener.onSuccess(boardingPassResponse);
                    FlightManager.getInstance().updateFlight(flight);
                } else {
                    // Covers both a null helper and a response that failed validation; the
                    // listener receives the helper as it is, possibly null.
                    taskListener.onError(helper);
                }
            } catch (Exception e) {
                // Any exception from parsing, caching or the listener's own onSuccess ends here,
                // so a listener can see onSuccess followed by onError.
                taskListener.onError(helper);
                ErrorLogger.logException(e);
            }
        }

    }

    /**
     * Runs the accept-passenger service and hands the parsed AcceptPassengerForMobileResponse to
     * the listener.
     */
    public static class AcceptPassengerTaskLoader extends ServerAsyncTaskLoader {

        private final ServiceTaskListener taskListener;

        public AcceptPassengerTaskLoader(final ActivityContext context,
                                         final ServerServiceEnum serviceToCall,
                                         final Map<String, Object> requestParams,
                                         final ServiceTaskListener taskListener,
                                         final LoadingDialog progressDialog,
                                         final int dialogTitle,
                                         final int dialogMsg) {
            super(context, serviceToCall, requestParams, progressDialog, dialogTitle, dialogMsg);
            this.taskListener = taskListener;
        }


        @Override
        public void deliverResult(ServerCallHelper helper) {
            try {
                super.deliverResult(helper);
                if (helper != null && helper.hasValidResponse()) {
                    // The first JSON element is expected to be a CreateAcceptPassengerResponse;
                    // any other type throws ClassCastException, which the catch reports as an
                    // error.
                    final CreateAcceptPassengerResponse acceptPassengerResponse =
                            (CreateAcceptPassengerResponse) helper.getFirstJsonElement();
                    final AcceptPassengerForMobileResponse response =
                            acceptPassengerResponse.parseAcceptPassengerResponse();
                    taskListener.onSuccess(response);
                } else {
                    taskListener.onError(helper);
                }
            } catch (Exception e) {
                // A thrown exception takes the same route as a bad response: the listener gets
                // onError with the helper, and the exception is logged.
                taskListener.onError(helper);
                ErrorLogger.logException(e);
                ErrorLogger.logException(e);
            }
        }
    }


    /**
     * Fetches all passengers on a booking and reports to a RefreshStatus instead of a
     * ServiceTaskListener.
     */
    public static class RefreshAllPaxTaskLoader extends ContextualServerAsyncTaskLoader {

        protected RefreshAllPaxTaskLoader() {
            // Passes null for every reference argument and false for the flag that the public
            // constructor sets to true.
            super((android.content.Context) null, null, null, false, null, null);
        }

        /** Loads every passenger of a booking for the home screen, reporting to its refresh status. */
        public RefreshAllPaxTaskLoader(ServerServiceEnum service, Map<String, Object> parameters, RefreshStatus refreshStatus, MyActivity activity) {
            // The activity is wrapped by NoOpRefreshListener.COMPANION.forActivity, and the
            // refresh status goes to the base class, from which deliverResult reads the inherited
            // screenRefreshStatus.
            super(NoOpRefreshListener.COMPANION.forActivity(activity), service, parameters, true, null, refreshStatus);
        }

        /**
         * The refresh status hears about the response whether it is valid or not; any exception is
         * only logged, so no caller sees the failure.
         */
        @Override
        public void deliverResult(final ServerCallHelper helper) {
            try {
                super.deliverResult(helper);
                this.screenRefreshStatus.onServiceResponse(service, helper);
                AppLogger.debug("RefreshAllPaxTaskLoader  done");
            } catch (final Exception e) {
                ErrorLogger.logException(e);
            }
        }

        /**
         * Persists the booking summary from the SOAP body whenever the created call has a valid
         * response, separate from the refresh-status reporting in deliverResult.
         */
        @Override
        public void onServerCallCreated(ServerCallHelper helper) {
            super.onServerCallCreated(helper);
            if (helper != null && helper.hasValidResponse()) {
                BookingStore.saveBookingSummary(((SoapEnvelope) helper.getResponseData()).getBody()
                        .getAuthenticateAndGetAllPaxOnBookingResponse().getBookingSummary());
            }
        }

        /**
         * A server error dialog is shown only when CheckInHelper.canUseAccountFeatureW() returns
         * true; otherwise only the base class handles the helper.
         */
        @Override
        public void onHelperDelivered(ServerCallHelper helper) {
            super.onHelperDelivered(helper);
            if (CheckInHelper.canUseAccountFeatureW()) {
                DialogUtils.handleServerError(getContext(), helper);
            }
        }
    }

    /**
     * Checks one passenger's online check-in applicability for one segment, and caches the result
     * through a BookingCheckInService when one is given.
     */
    public static class CheckCheckInStatusTaskLoader extends ServerAsyncTaskLoader {

        private final ServiceTaskListener taskListener;
        private final FlightSegment flight;
        private final PassengerForMobileCheckIn passenger;
        /**
         * Stays false for the six-argument constructor, so loaders built that way start through
         * forceLoad and skip the base onStartLoading.
         */
        private boolean showDialog = false;
        /**
         * Left null by the six-argument constructor, which turns off the applicability caching in
         * deliverResult.
         */
        private BookingCheckInService allPaxHelperFacade;

        public CheckCheckInStatusTaskLoader(final NoOpRefreshListener.UiDecoupler uiDecoupler,
                                            final ServerServiceEnum serviceToCall,
                                            final Map<String, Object> requestParams,
                                            final PassengerForMobileCheckIn passenger,
                                            final FlightSegment flight,
                                            final ServiceTaskListener taskListener) {
            super(uiDecoupler, serviceToCall, requestParams);
            this.flight = flight;
            this.taskListener = taskListener;
            this.passenger = passenger;
        }

        /**
         * When the booking reference is throttled (checked with false as the second argument), no
         * server call is made and null is returned; deliverResult then reports onError if a
         * listener is set.
         */
        @Override
        public ServerCallHelper loadInBackground() {
            final String bookingReference = flight.getBookingReference();
            if (ThrottleManager.getInstance().isThrottled(bookingReference, false)) {
                return null;
            }

            return super.loadInBackground();
        }


        public CheckCheckInStatusTaskLoader(final NoOpRefreshListener.UiDecoupler uiDecoupler,
                                            final ServerServiceEnum serviceToCall,
                                            final Map<String, Object> requestParams,
                                            final PassengerForMobileCheckIn passenger,
                                            final FlightSegment flight,
                                            final ServiceTaskListener taskListener,
                                            final LoadingDialog progressDialog,
                                            final int dialogTitle,
                                            final int dialogMsg,
                                            final boolean showDialog,
                                            BookingCheckInService allPaxHelperFacade) {
            super(uiDecoupler, serviceToCall, requestParams, progressDialog, dialogTitle, dialogMsg);
            this.showDialog = showDialog;
            this.flight = flight;
            this.taskListener = taskListener;
            this.passenger = passenger;
            this.allPaxHelperFacade = allPaxHelperFacade;
            AppLogger.debug("CheckCheckInStatusTask");

        }

        /**
         * With showDialog false, the base onStartLoading is skipped and forceLoad starts the load
         * at once, so whatever the base does on start is not run.
         */
        @Override
        public void onStartLoading() {
            if (this.showDialog) {
                super.onStartLoading();
            } else {
                forceLoad();
            }
        }

        @Override
        public void deliverResult(final ServerCallHelper helper) {
            try {
                super.deliverResult(helper);
                // VALIDATE SERVER RESPONSE
                if (helper != null && helper.hasValidResponse()) {
                    // PROCESS SERVER RESPONSE
                    CreateCheckinApplicabilityResponse checkInApplicabilityResponse =
                            (CreateCheckinApplicabilityResponse) helper.getFirstJsonElement();
                    // Parsing comes before caching and notifying, so a malformed element stops
                    // both and ends in the catch.
                    CheckApplicabilityForMobileCheckinResponse applicabilityForMobileCheckinResponse =
                            checkInApplicabilityResponse.parseCheckApplicabilityResponse();
                    //Since we are not using ECommerce flow for check in we cache the values for speedy retrieval.
                    if (null != allPaxHelperFacade) {
                        // The flight is first resolved through FlightManager.getOrCreateFlight,
                        // and the applicability is stored against that result, the passenger and
                        // the facade.
                        CheckInApplicabilityCache.saveApplicabilityForPassenger(
                                FlightManager.getInstance().getOrCreateFlight(flight),
                                passenger,
                                applicabilityForMobileCheckinResponse,
                                allPaxHelperFacade);
                    }
                    // CALL TASK LISTENER PROVIDED
                    if (taskListener != null) {
                        taskListener.onSuccess(applicabilityForMobileCheckinResponse);
                    }
                } else {
                    // taskListener may be null, so every notification in this method is guarded.
                    if (taskListener != null) {
                        taskListener.onError(helper);
                    }
                }
            } catch (Exception e) {
                // The listener gets onError even when the exception came from its own onSuccess.
                if (taskListener != null) {
                    taskListener.onError(helper);
                }
                ErrorLogger.logException(e);
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing BookingAsyncTaskHelper; it runs
     * one applicability check per passenger and fires a single completion once every passenger has
     * answered.
     */
    public class GetCheckinApplicabilityForAllPax {

        private final FlightSegment flight;
        private final List<PassengerForMobileCheckIn> passengers;
        private final ResultCallback completeTaskListener;
        private final int passengerCount;
        private final boolean requestedByUser;
        private final NoOpRefreshListener.UiDecoupler uiDecoupler;
        private final BookingCheckInService allPaxHelperFacade;
        private final boolean showDialog;
        /**
         * Counts answers of every kind: throttled, skipped and failed passengers all arrive as
         * onSuccess(null).
         */
        private int responseCounter = 0;
        private LoadingDialog progressDialog;
        /**
         * Set to true by the first non-null response and never reset; it is passed to
         * onRefreshComplete.
         */
        private boolean hasChanged = false;
        private final ServiceTaskListener<CheckApplicabilityForMobileCheckinResponse> taskListener =
                new ServiceTaskListener<CheckApplicabilityForMobileCheckinResponse>() {
                    @Override
                    public void onSuccess(final CheckApplicabilityForMobileCheckinResponse response) {
                        // Completion fires only when the counter equals passengerCount exactly;
                        // for three passengers it fires on the third call. With zero passengers no
                        // call arrives, so completion never fires.
                        responseCounter++;
                        if (null != response && !hasChanged){
                            hasChanged = true;
                        }
                        // Finish once every passenger has reported back
                        if (responseCounter == passengerCount) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // A user-requested run reports hasChanged to the UI refresh listener;
                            // otherwise the optional ResultCallback gets onSuccess(null). Only one
                            // of the two is called.
                            if (requestedByUser) {
                                uiDecoupler.refreshListener().onRefreshComplete(hasChanged);
                            } else if (completeTaskListener != null) {
                                completeTaskListener.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onError(final ServerCallHelper helper) {
                       // An error counts as an answer with no data, so one failing passenger
                       // neither blocks completion nor sets hasChanged.
                       onSuccess(null);
                    }
                };
        /**
         * Used by start when the token is not valid: success begins the passenger checks, and an
         * error shows a dialog, or does nothing if uiDecoupler is null.
         */
        private final TypedWrapper<OAuthResponse> oAuthTaskListener = new TypedWrapper<OAuthResponse>() {

            @Override
            public void onSuccess(final OAuthResponse response) {
                checkApplicabilityForAllPax();
            }

            @Override
            public void onError(final String title, final String errorMessage) {
                if (uiDecoupler == null) {
                    return;
                }

                // A null message shows the session-expired dialog instead of the titled error
                // dialog.
                if (errorMessage != null) {
                    DialogUtils.showDialog(uiDecoupler.activity(), title, errorMessage);
                } else {
                    DialogUtils.showSessionExpiredDialog(title, uiDecoupler.activity());
                }
            }
        };



        /**
         * Does nothing without a uiDecoupler; the dialog is built on its activity's UI thread and
         * stored in progressDialog, which cancelLoaderOnDismiss reads.
         */
        public void showProgressDialog() {
            if (uiDecoupler != null) {
                uiDecoupler.activity().runOnUiThread(() -> {
                    progressDialog = new LoadingDialog(uiDecoupler.activity());
                    progressDialog.setTitle(StringResourceIds.please_wait);
                    progressDialog.setMessage(StringResourceIds.mfl_issue_boarding_pass_progress);
                });

            }
        }

        /**
         * The facade must be non-null because it is used at once. The passenger list read here
         * fixes passengerCount, and the loops below iterate over the same list.
         */
        public GetCheckinApplicabilityForAllPax(final NoOpRefreshListener.UiDecoupler uiDecoupler,
                                                final FlightSegment flight,
                                                final ResultCallback completeTaskListener,
                                                final boolean requestedByUser,
                                                final boolean showDialog,
                                                final BookingCheckInService allPaxAuthHelperFacade) {
            this.allPaxHelperFacade = allPaxAuthHelperFacade;
            this.passengers = allPaxAuthHelperFacade.listPassengers(flight.getBookingReference(),
                    flight.getSegmentId());
            this.passengerCount = passengers.size();
            this.flight = flight;
            this.uiDecoupler = uiDecoupler;
            this.completeTaskListener = completeTaskListener;
            this.requestedByUser = requestedByUser;
            this.showDialog = showDialog;
        }

        /**
         * When the current OAuth token is not valid, a token is fetched first and the checks
         * continue from oAuthTaskListener.onSuccess; with a valid token they run at once.
         */
        public void start() {
            if (!OAuthServiceImpl.getInstance().isTokenValid()) {
                OAuthServiceImpl.getInstance().fetchToken(oAuthTaskListener);
            } else {
                checkApplicabilityForAllPax();
            }
        }

        public final void checkApplicabilityForAllPax() {

            final String bookingReference = flight.getBookingReference();
            // When the booking is throttled (requestedByUser is passed to the check), no loader
            // starts and each passenger is counted as answered with null, which completes the run.
            if (getThrottleManager().isThrottled(bookingReference, requestedByUser)) {
                for (final PassengerForMobileCheckIn mercatorPassenger : passengers) {
                    if (this.taskListener != null) {
                        taskListener.onSuccess(null);
                    }
                }
            } else {
                if (showDialog) {
                    showProgressDialog();
                }
                //Eligibility check logic
                for (final PassengerForMobileCheckIn mercatorPassenger : passengers) {
                    // A passenger is checked again when the user asked, or when
                    // ServiceUpdateUtils.needsUpdateSince reports that the stored timestamp for
                    // this passenger and segment needs an update; otherwise the passenger counts
                    // as answered at once.
                    if (requestedByUser ||
                            ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN,
                                    FlightTimestampCache.getPassengerSegmentTimestamp(flight, mercatorPassenger))) {
                        // Built from the passenger's first name, last name and title, with both
                        // trailing flags set to true.
                        final Map<String, Object> requestParams =
                                CheckInRequestFactory.createCheckInStatusRequest(flight,
                                        mercatorPassenger.getPassengerName().getFirstName(),
                                        mercatorPassenger.getPassengerName().getLastName(),
                                        mercatorPassenger.getPassengerName().getTitle(),
                                        true,
                                        true);
                        final CheckCheckInStatusTaskLoader checkInStatusTaskLoader;
                        // Uses the six-argument constructor, so showDialog is false and the load
                        // is forced on start; no facade is given, so the result is not cached,
                        // only counted by taskListener.
                        checkInStatusTaskLoader =
                                new CheckCheckInStatusTaskLoader(uiDecoupler,
                                        ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN,
                                        requestParams,
                                        mercatorPassenger,
                                        flight,
                                        this.taskListener);
                        // Registered before startLoading, so dismissing the progress dialog
                        // cancels this loader.
                        cancelLoaderOnDismiss(checkInStatusTaskLoader);
                        checkInStatusTaskLoader.startLoading();
                    } else {
                        if (this.taskListener != null) {
                            taskListener.onSuccess(null);
                        }
                    }
                }
            }
        }

        /**
         * Does nothing when there is no progress dialog; otherwise dismissal calls cancelLoad and
         * logs any exception so it does not escape the dismiss callback.
         */
        public final void cancelLoaderOnDismiss(final ServerAsyncTaskLoader taskLoader) {

            if (progressDialog != null) {
                progressDialog.getDialog().setOnDismissListener(dialog -> {
                    try {
                        taskLoader.cancelLoad();
                    } catch (Exception exception) {
                        ErrorLogger.logException(exception);
                    }
                });
            }

        }
    }
}
