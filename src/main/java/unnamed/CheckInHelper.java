/*
 * Static helpers that decide check-in timing and status for flight segments, read account and sale
 * state, and run the logout sequence. Time checks build Calendar values from a segment's local
 * departure or arrival, shift them by fixed offsets and compare the result with the current
 * calendar. Most of these checks catch any exception, log it through ErrorLogger and answer false.
 * Status checks consult the boarding pass cache, the applicability cache and CheckInStateResolver.
 * Services come from ServiceLocator, which resolves an AppComponent from the application context
 * on each call. Logout clears local stores synchronously, then runs the registered LogoutHandlers
 * through a Completable whose end flushes the secure cache, sends the logout broadcast and calls
 * the optional callback.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.xml.AuthenticateAndIssueBoardingPassResponse;
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility;
import com.ba.mobile.connect.xml.sub.Sale;
import com.ba.mobile.enums.CheckInStateEnum;
import com.ba.mobile.enums.LocalNotificationTypeEnum;
import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.receivers.LogoutReceiver;
import com.ba.mobile.widget.MyWidgetProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import unnamed.TrackedFlights.TrackedFlight;

public class CheckInHelper {
    /**
     * Holds the subscription from the latest performLogout run. The doFinally of that run disposes
     * whatever this field holds at the moment the run ends.
     */
    public static Disposable logoutDisposable;
    /**
     * Holds the latest deregisterPush subscription. Its doFinally disposes it the same way.
     */
    public static Disposable deregisterDisposable;

    public static boolean hasBoardingPassDetails(@NonNull FlightSegment tripSegment) {
        boolean result = false;
        try {
            // Any exception from the cache is logged and the method reports false.
            result = BoardingPassCache.getBoardingPassDetails(tripSegment) != null;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public static boolean hasCheckInResponse(@NonNull FlightSegment tripSegment, @Nullable PassengerForMobileCheckIn passengerForMobileCheckIn) {
        boolean result = false;
        try {
            // A null passenger short-circuits before the cache is read.
            result = passengerForMobileCheckIn != null
                    && BoardingPassCache.getPassDetails(tripSegment, passengerForMobileCheckIn) != null;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * True once now is later than one hour before local departure, including any time after
     * departure. Example: a departure at 10:00 gives 09:00, so at 09:30 the answer is true and at
     * 08:50 it is false.
     */
    public static boolean hasDepartedOneHourAgo(@Nullable FlightSegment tripSegment) {
        if (tripSegment == null) {
            return false;
        }

        try {
            Date dateOfDeparture = tripSegment.getDepartureLocalDate();

            Calendar nowCal = DateTimeUtils.getCurrentCalendarDefault();

            Calendar departedCal = DateTimeUtils.getCurrentCalendarDefault();
            departedCal.setTime(dateOfDeparture);
            departedCal.add(Calendar.HOUR_OF_DAY, -1);

            if (departedCal.getTime().before(nowCal.getTime())) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    /**
     * True only while now is after departure minus 24 hours and not yet past departure minus one
     * hour. Trace for a 10:00 departure: the base is 10:00 the day before. At 20:00 that day the
     * base is earlier and hasDepartedOneHourAgo is false, so the answer is true. At 09:30 on the
     * day the answer is false, and before the base it falls through to false.
     */
    public static boolean isPastCheckInWindow(@Nullable FlightSegment tripSegment) {
        if (tripSegment == null) {
            return false;
        }

        try {
            Calendar base = getDayBeforeDeparture(tripSegment);
            Calendar now = DateTimeUtils.getCurrentCalendarDefault();

            if (base.getTime().before(now.getTime())) {
                if (hasDepartedOneHourAgo(tripSegment)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    /**
     * Closed when isPastCheckInWindow holds. For a single-part journey it is also closed when
     * CheckInStateResolver reports the segment as checked in. For a multipart journey the
     * applicability response is not consulted at all.
     */
    public static boolean isCheckInClosed(boolean isMultipart, @Nullable FlightSegment tripSegment, @Nullable CheckApplicabilityForMobileCheckinResponse checkInApplicability) {
        if (tripSegment == null) {
            return false;
        }

        try {
            if (isPastCheckInWindow(tripSegment)) {
                return true;
            }

            if (!isMultipart) {
                if (CheckInStateResolver.isCheckedInFor(checkInApplicability, tripSegment)) {
                    return true;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static boolean isSaleAvailable() {
        try {
            // Requires both the config's identity-verified flag and an active sale. A failure
            // reading either one is logged and reported as unavailable.
            return ServiceLocator.getService().getAppConfig().isIdentityVerified()
                    && ConfigCache.getActiveSale() != null;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Unlike isSaleAvailable, this skips the config flag and has no exception handling, so an
     * exception from ConfigCache propagates to the caller.
     */
    public static boolean isSaleGloballyAvailable() {
        Sale activeSale = ConfigCache.getActiveSale();

        return activeSale != null && activeSale.isGloballyAvailable();
    }

    /**
     * True from two days before local departure onward, and still true after departure. Example:
     * for a 10:00 departure the cut is 10:00 two days earlier, and any later moment gives true.
     */
    public static boolean isOlderThanTwoDays(@Nullable FlightSegment tripSegment) {
        if (tripSegment == null) {
            return false;
        }

        try {
            Date dateOfDeparture = tripSegment.getDepartureLocalDate();

            Calendar nowCal = DateTimeUtils.getCurrentCalendarDefault();

            Calendar twoDaysAgoCal = DateTimeUtils.getCurrentCalendarDefault();
            twoDaysAgoCal.setTime(dateOfDeparture);
            twoDaysAgoCal.add(Calendar.DAY_OF_YEAR, -2);

            if (twoDaysAgoCal.getTime().before(nowCal.getTime())) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    /**
     * True when the second segment departs less than one day after the first arrives. Only this
     * upper bound is checked, so a second departure before the first arrival also gives true.
     * Example: an arrival at 18:00 and the next departure at 09:00 the following day gives true.
     */
    public static boolean isWithinDayOfSegment(@Nullable FlightSegment firstTrip, @Nullable FlightSegment secondTrip) {
        if (firstTrip == null || secondTrip == null) {
            return false;
        }

        try {
            Date secondTripDeparture = secondTrip.getDepartureLocalDate();
            Date firstTripArrival = firstTrip.getArrivalLocalDate();

            Calendar firstTripArrivalCal = DateTimeUtils.getCurrentCalendarDefault();
            firstTripArrivalCal.setTime(firstTripArrival);
            firstTripArrivalCal.add(Calendar.DAY_OF_YEAR, 1);

            Calendar secondTripDepartureCal = DateTimeUtils.getCurrentCalendarDefault();
            secondTripDepartureCal.setTime(secondTripDeparture);

            if (secondTripDepartureCal.getTime().before(firstTripArrivalCal.getTime())) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static boolean isCheckInOpen(@Nullable FlightSegment tripSegment) {
        try {
            // A segment without a departure date-time is never open. Both ends of the window are
            // exclusive.
            if (tripSegment != null && tripSegment.hasDepartureDateTime()) {
                Calendar checkinOpenCal = DateTimeUtils.getCurrentCalendarDefault();
                checkinOpenCal.setTime(tripSegment.getDepartureLocalDate());
                // There are three possible openings. A discount flag on a subsequent segment opens
                // two days early. Otherwise the last-step flag opens passengerCount hours early,
                // so 3 passengers open 3 hours before departure. Otherwise the window opens one
                // day early. The config is fetched again for each test.
                if (ServiceLocator.getService().getAppConfig().isDiscountApplied() && FlightSegmentHelper.isSubsequentSegment(tripSegment)) {
                    checkinOpenCal.add(Calendar.DAY_OF_YEAR, -2);
                } else if (ServiceLocator.getService().getAppConfig().isLastStep()) {
                    checkinOpenCal.add(Calendar.HOUR, -(ServiceLocator.getService().getAppConfig().getPassengerCount()));
                } else {
                    checkinOpenCal.add(Calendar.DAY_OF_YEAR, -1);
                }

                // The window closes 24 hours after departure.
                Calendar hasDepartedCal = DateTimeUtils.getCurrentCalendarDefault();
                hasDepartedCal.setTime(tripSegment.getDepartureLocalDate());
                hasDepartedCal.add(Calendar.DAY_OF_YEAR, 1);

                Calendar nowCal = DateTimeUtils.getCurrentCalendarDefault();

                return nowCal.getTime().after(checkinOpenCal.getTime()) && nowCal.getTime().before(hasDepartedCal.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static boolean isCheckedIn(@NonNull FlightSegment tripSegment, @NonNull PassengerForMobileCheckIn passenger) {
        try {
            // The applicability response is looked up by the passenger's first and last name.
            CheckApplicabilityForMobileCheckinResponse apiResponse = CheckinApplicabilityCache.loadApplicability(tripSegment, passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
            // A response that carries DCS information decides acceptance directly. A response that
            // is missing or lacks DCS information falls back to the cached boarding-pass
            // eligibility.
            if (apiResponse != null && apiResponse.getPassengerDCSInformation() != null) {
                if (apiResponse.getPassengerDCSInformation().isPassengerAccepted()) {
                    return true;
                }
            } else {
                MobileCheckinEligibility mce = getEligibilityForPassenger(tripSegment, passenger);

                if (mce != null) {
                    if (mce.isCheckedIn()) {
                        return true;
                    }
                }
            }

            // For group-carrier segments on eligible routes, two further cases count as checked
            // in: a loaded response that CheckInStateResolver does not mark ineligible, or a
            // closed check-in. The DCS information passed here may be null.
            if (tripSegment.isOperatedByGroupCarrier()
                    && CheckInStateResolver.isRouteEligible(tripSegment)) {
                return (apiResponse != null && !CheckInStateResolver.isIneligible(apiResponse, apiResponse.getPassengerDCSInformation())) || CheckInStateResolver.isCheckInClosed(tripSegment);
            }
        } catch(Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    /**
     * Applies only to codeshare segments that have both times and are not Cancelled. The window
     * runs from midnight of the departure day, minus a configured number of days, up to midnight
     * after the arrival day. Both ends are exclusive.
     */
    public static boolean isInNextFlightWindow(@Nullable FlightSegment nextTripSegment) {
        try {
            if (nextTripSegment != null
                    && nextTripSegment.isBaCodeshare()
                    && nextTripSegment.hasDepartureDateTime()
                    && nextTripSegment.hasArrivalDateTime()
                    && nextTripSegment.getDisruptionStatus() != BookingImpactType.Cancelled) {

                Calendar daysBeforeDepartureCal = DateTimeUtils.getCurrentCalendarDefault();
                daysBeforeDepartureCal.setTime(nextTripSegment.getDepartureLocalDate());
                // Only the hour and minute are reset, so seconds and milliseconds stay. Trace with
                // a configured value of 3: a departure at 15:30 starts the window at 00:00 three
                // days earlier, and an arrival at 18:45 ends it at 00:00 the next day.
                daysBeforeDepartureCal.set(Calendar.HOUR_OF_DAY, 0);
                daysBeforeDepartureCal.set(Calendar.MINUTE, 0);
                daysBeforeDepartureCal.add(Calendar.DAY_OF_YEAR, -ResourceUtils.getInteger2(StringRes3.context_days_rtad_next_flight));

                Calendar afterArrivalCal = DateTimeUtils.getCurrentCalendarDefault();
                afterArrivalCal.setTime(nextTripSegment.getArrivalLocalDate());
                afterArrivalCal.set(Calendar.HOUR_OF_DAY, 0);
                afterArrivalCal.set(Calendar.MINUTE, 0);
                afterArrivalCal.add(Calendar.DAY_OF_YEAR, 1);

                Calendar nowCal = DateTimeUtils.getCurrentCalendarDefault();

                return nowCal.getTime().after(daysBeforeDepartureCal.getTime()) && nowCal.getTime().before(afterArrivalCal.getTime());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static boolean isNextFlightInWindow() {
        return isInNextFlightWindow(FlightManager.getInstance().getNextFlightSegment());
    }

    /**
     * This and the other account checks log any exception and return false.
     */
    public static boolean hasPassenger() {
        boolean result = false;
        try {
            result = AccountManager.getInstance().hasPassenger();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public static boolean hasCustomerSummary() {
        boolean result = false;
        try {
            result = AccountManager.getInstance().hasCustomerSummary();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public static boolean canUseAccountFeatureW() {
        return AtlasUtils.canUseAccountFeatureW();
    }

    public static boolean canUseAccountFeatureV() {
        return AtlasUtils.canUseAccountFeatureV();
    }

    public static boolean canUseAccountFeatureN() {
        return AtlasUtils.canUseAccountFeatureN();
    }

    public static boolean canUseAccountFeatureX() {
        return AtlasUtils.canUseAccountFeatureX();
    }

    public static boolean isVanillaAccount() {
        boolean result = false;
        try {
            result = AccountManager.getInstance().isVanilla();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * Returns false at once when FlightManager's next segment is already past, whatever segment
     * was passed in. Otherwise the cutoff is 30 hours before departure, built as one day and then
     * six more hours. Past the cutoff the answer is true unless the state is CHECK_IN_NOT_OPEN.
     */
    public static boolean isPastSixHourCutoff(@Nullable FlightSegment tripSegment, boolean forceUpdate) {
        if (tripSegment == null) {
            return false;
        }

        try {
            FlightSegment currentFlight = getCurrentSegment();
            if (currentFlight != null) {
                if (BookingManager.isPast(currentFlight)) {
                    return false;
                }
            }

            Calendar base = getDayBeforeDeparture(tripSegment);
            Calendar now = DateTimeUtils.getCurrentCalendarDefault();

            base.add(Calendar.HOUR_OF_DAY, -6);
            // forceUpdate is passed to the state lookup. The lookup runs before the time
            // comparison, so it happens even when the time test fails.
            CheckInStateEnum state = CheckInStateResolver.getCheckInState(tripSegment, forceUpdate).getState();
            if (base.getTime().before(now.getTime()) && state != CheckInStateEnum.CHECK_IN_NOT_OPEN) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static boolean isLoginFlowAvailable() {
        return LoginFeatures.isLoginFlowAvailable() || isSaleGloballyAvailable();
    }

    /**
     * With server time, this is true only between the early check-in time and 24 hours before
     * departure. isPastCheckInWindow covers the next 23 hours and hasDepartedOneHourAgo covers
     * everything after. Example: for a 10:00 departure it runs from just after 09:00 eight days
     * earlier through 10:00 the day before. Without server time there is no lower bound, and the
     * segment must also have no check-in action.
     */
    public static boolean isCheckInEligibleNow(@Nullable FlightSegment tripSegment, boolean isServerTime) {
        if (tripSegment == null) {
            return false;
        }

        try {
            if (isServerTime) {
                Calendar earlyCheckInTime = getEarlyCheckInTime(tripSegment);
                Calendar now = DateTimeUtils.getCurrentCalendarDefault();

                if (earlyCheckInTime.getTime().before(now.getTime())
                        && !isPastCheckInWindow(tripSegment)
                        && !hasDepartedOneHourAgo(tripSegment)) {
                    return true;
                }
            } else if (!isPastCheckInWindow(tripSegment)
                    && !hasDepartedOneHourAgo(tripSegment)
                    && !CheckInStateResolver.hasCheckInAction(tripSegment)) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return false;
    }

    public static void resetPushNotifications() {
        ServiceLocator.getService().getPushNotifications().dismiss();
    }

    /**
     * Sends an explicit intent to LogoutReceiver with a receiver permission, so only receivers
     * holding that permission get it.
     */
    public static void sendLogoutBroadcast() {
        Intent localIntent = new Intent(BritishAirwaysApplication.getInstance().getApplicationContext(),
                LogoutReceiver.class);
        AppLogger.info("APP Logout broadcast fired.");
        BritishAirwaysApplication.getInstance().getApplicationContext().sendBroadcast(localIntent,
                "com.ba.mobile.receiver.PERMISSION_BROADCAST_LOGOUT");
    }

    /**
     * Runs the full logout without a completion callback.
     */
    public static void logout() {
        performLogout(null);
    }

    public static void logoutWithCallback(@NonNull LogoutCallback callback){
        performLogout(callback);
    }

    /**
     * Clears the locally stored bookings, passengers, alarms and boarding passes, without the
     * server logout, push deregistration or logout broadcast that performLogout adds.
     */
    public static void clearLocalData() {
        BookingManager.getInstance().clearBookings();
        PassengerCacheHolder.getInstance().clear();
        LocalNotificationManager.getInstance().cancelAllAlarms(LocalNotificationTypeEnum.ALL);
        FlightTimestampCache.clearCache();
        BoardingPassCache.clearCache();
        ServiceLocator.getService().getSessionStore().clearPassengers();
    }

    /**
     * Example: a departure at 10:00 gives 09:00 eight days earlier.
     */
    public static Calendar getEarlyCheckInTime(@NonNull FlightSegment flightSegment) {
        Calendar earlyCalCheckInTimeCal = DateTimeUtils.getCurrentCalendarDefault();
        earlyCalCheckInTimeCal.setTime(flightSegment.getDepartureLocalDate());
        earlyCalCheckInTimeCal.add(Calendar.DAY_OF_YEAR, -8);
        earlyCalCheckInTimeCal.add(Calendar.HOUR_OF_DAY, -1);
        return earlyCalCheckInTimeCal;
    }

    /**
     * Returns a fresh calendar on each call, so callers such as isPastSixHourCutoff may shift it
     * further.
     */
    public static Calendar getDayBeforeDeparture(@NonNull FlightSegment flightSegment) {
        Calendar timeCal = DateTimeUtils.getCurrentCalendarDefault();
        timeCal.setTime(flightSegment.getDepartureLocalDate());
        timeCal.add(Calendar.DAY_OF_YEAR, -1);
        return timeCal;
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the view following links or redirects
     * offered through that callback. The initial loadUrl still runs. Page completion and load
     * errors are ignored.
     */
    public static void setupLogoutWebView(@NonNull WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                // Noop
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AppLogger.e("SSL Error received in Contextual Helper. Url is: %s", error.getUrl());
            }
        });
    }

    public static void loadLogoutPage() {
        try {
            // Runs only when web logout is enabled. The user agent gets an app tag and the version
            // name appended. The no-argument Handler binds to the calling thread's Looper and
            // throws on a thread without one, which is caught and logged here. loadUrl is posted
            // rather than called at once.
            if (LoginFeatures.getInstance().isWebLogoutEnabled()) {
                final WebView logoutWebView = new WebView(BritishAirwaysApplication.getInstance());
                final String originalUA = logoutWebView.getSettings().getUserAgentString();
                String modifiedUA = originalUA + " BAAndroid/" + AppInfo.getVersionName();
                logoutWebView.getSettings().setUserAgentString(modifiedUA);
                setupLogoutWebView(logoutWebView);
                Handler webViewHandler = new Handler();
                webViewHandler.post(() -> logoutWebView.loadUrl(WebPageType.LOGOUT_MOBILE_BA_COM.getTranslatedUrl()));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void performLogout(@Nullable LogoutCallback callback) {
        try {
            // Push deregistration and the web logout page are started first. The local stores
            // below are then cleared on the calling thread.
            deregisterPush();
            loadLogoutPage();

            AccountManager.getInstance().clear();
            BookingManager.getInstance().clearBookings();
            PassengerCacheHolder.getInstance().clear();
            LocalNotificationManager.getInstance().cancelAllAlarms(LocalNotificationTypeEnum.ALL);
            FlightTimestampCache.clearCache();
            // These two preferences are reset to an empty JSON object rather than removed.
            AppPreferences.putString("SERVICE_DATA_UPDATED", "{}");
            AppPreferences.putString("WARNING_BANNERS", "{}");
            // Cleanup data for the widget.
            MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance());
            FareQuoteState.getInstance().clearPassengerData();
            ServerResponseCache.clearCachedTable();
            FlightExtraDataStore.tableExists();
            RewardFlightsParamsHelper.clear();
            BoardingPassCache.clearCache();
            ServiceLocator.getService().getSessionStore().clearPassengers();

            // The handlers run only when this Completable is subscribed below, after the analytics
            // event and the push refresh.
            Completable logoutCompletable = ServiceLocator.getService().getTaskRunner()
                    .configure(Completable.fromAction(() -> {
                        for (LogoutHandler handler : ServiceLocator.getService().getLogoutHandlers()) {
                            handler.onLogout();
                        }
                    }));

            ServiceLocator.getService()
                    .getAnalyticsTracker().track(AppSection.MY_ACCOUNT,
                    "logout",
                    "App: Home: %s: %s");
            ServiceLocator.getService().getPushNotifications().refresh();
            // Success and error both end in notifyLogoutComplete, so the broadcast and the
            // callback follow either way. If a step before the subscription throws, the exception
            // is only logged and the callback is not called.
            logoutDisposable = logoutCompletable
                    .doFinally(() -> {
                        if (logoutDisposable != null) {
                            logoutDisposable.dispose();
                        }
                    })
                    .subscribe(() -> notifyLogoutComplete(callback), e -> {
                        ErrorLogger.logException(e);
                        notifyLogoutComplete(callback);
                    });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Flushes the secure cache, then broadcasts, then calls the callback. InterruptedException is
     * declared because LogoutCallback.onComplete declares it, and the RxJava action and consumer
     * lambdas that call this may throw checked exceptions.
     */
    public static void notifyLogoutComplete(@Nullable LogoutCallback callback) throws InterruptedException {
        SecureCache.getInstance().flushCache();
        sendLogoutBroadcast();

        if(callback != null){
            callback.onComplete();
        }
    }

    /**
     * Fetches applicability for FlightManager's next flight with the force flag set. Exceptions
     * are logged and not rethrown.
     */
    public static void submitCheckInRequest(@NonNull RefreshStatus refreshStatus,
                                            @NonNull NoOpRefreshListener.UiDecoupler decoupler,
                                            @NonNull CompletableDeferred<Unit> channelSender,
                                            @Nullable FullName fullName) {
        try {
            CheckInApplicabilityCache.getApplicabilityCached(FlightManager.getInstance().getNextFlight(), true, refreshStatus, decoupler, channelSender, fullName);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Calls RtadFlightHelper.refreshRtadForSegment for the next flight with the force flag set.
     */
    public static void submitFlightRequest(@NonNull RefreshStatus refreshStatus,
                                           @NonNull NoOpRefreshListener.UiDecoupler decoupler) {
        try {
            RtadFlightHelper.refreshRtadForSegment(FlightManager.getInstance().getNextFlight(), true, refreshStatus, decoupler);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * The segment is wrapped through getOrCreateFlight and handed to the async applicability
     * fetch. The status arguments may be null here.
     */
    public static void submitCheckInForSegment(@Nullable RefreshStatus refreshStatus,
                                               @Nullable NoOpRefreshListener.UiDecoupler decoupler,
                                               @NonNull FlightSegment tripSegment,
                                               @Nullable FullName fullName) {
        try {
            CheckInApplicabilityCache.getApplicabilityCachedAsync(FlightManager.getInstance().getOrCreateFlight(tripSegment), true, refreshStatus, decoupler, fullName);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void submitFlightRequestForSegment(@NonNull RefreshStatus refreshStatus,
                                                     @NonNull NoOpRefreshListener.UiDecoupler uiDecoupler,
                                                     @NonNull FlightSegment tripSegment) {
        try {
            RtadFlightHelper.refreshRtadForSegment(FlightManager.getInstance().getOrCreateFlight(tripSegment), true, refreshStatus, uiDecoupler);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void stopPushNotifications() {
        ServiceLocator.getService().getPushNotifications().reset();
    }

    /**
     * Only logs the outcome of the getSettings call. Nothing is returned, so callers cannot wait
     * for deregistration to finish.
     */
    public static void deregisterPush() {
        deregisterDisposable = ServiceLocator.getService().getPushRegistration()
                .getSettings()
                .doFinally(() -> {
                    if (deregisterDisposable != null) {
                        deregisterDisposable.dispose();
                    }
                })
                .subscribe(() -> AppLogger.d("Device successfully deregistered from push notifications"),
                        e -> AppLogger.e("Failed to deregister device from push notifications: %s", e.getMessage()));
    }

    public static MembershipEnum getMembershipTier() {
        return AccountManager.getInstance().getMembershipType();
    }

    /**
     * The tier is read before the summary check. Without a customer summary the mem_none colour is
     * returned.
     */
    public static int getMembershipColor() {
        MembershipEnum membershipType = getMembershipTier();
        if (hasCustomerSummary()) {
            return membershipType.colorResource;
        } else {
            return ColorIds.mem_none;
        }
    }

    public static String getMembershipTierName() {
        try {
            // Returns an empty string when there is no customer summary or a lookup throws.
            if (hasCustomerSummary()) {
                return getMembershipTier().name;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return "";
    }

    @Nullable
    public static FlightSegment getCurrentSegment() {
        return FlightManager.getInstance().getNextFlightSegment();
    }

    /**
     * Returns null when there are no tracked flights or the listing throws.
     */
    public static TrackedFlight getFirstTrip() {
        try {
            List<TrackedFlight> tripList = TrackedFlights.getAllFlights();
            if (tripList.size() > 0) {
                return tripList.get(0);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public static List<TrackedFlight> getAllTrips() {
        return TrackedFlights.getAllFlights();
    }

    public static String getUserDisplayName() {
        String title = AccountManager.getInstance().getTitle4();
        String firstName = AccountManager.getInstance().getFirstName2();
        String lastName = AccountManager.getInstance().getLastName2();

        // Plain concatenation, so a null part shows as the text "null". Example: a null title with
        // names "A" and "B" gives "null A B".
        return title + " " + firstName + " " + lastName;
    }

    public static String getFormattedName() {
        // Same layout as getUserDisplayName, but each part first goes through StringUtils2.format.
        return StringUtils2.format(AccountManager.getInstance().getTitle4())
                + " " + StringUtils2.format(AccountManager.getInstance().getFirstName2())
                + " " + StringUtils2.format(AccountManager.getInstance().getLastName2());
    }

    public static boolean isLoginTimeAllowed() {
        // Compares the stored allowed login time and the stored login date against the current
        // millis.
        return DateTimeUtils.isBeyondThreshold(LegacyCustomerStorage.getLoginPreference().loginTimeAllowed, LegacyCustomerStorage.getUserLoginDate(), DateTimeUtils.nowMillis());
    }

    /**
     * Looks up by segment only. Returns null when nothing is cached or the lookup throws.
     */
    public static MobileCheckinEligibility getCheckinEligibility(@NonNull FlightSegment tripSegment) {
        try {
            final AuthenticateAndIssueBoardingPassResponse response = BoardingPassCache.getResponseForSegment(tripSegment);

            if (response != null) {
                return response.getCheckinEligibility(); // May still be null
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    @Nullable
    public static MobileCheckinEligibility getEligibilityForPassenger(@NonNull FlightSegment tripSegment, @NonNull PassengerForMobileCheckIn passenger) {
        try {
            AuthenticateAndIssueBoardingPassResponse response;
            // Prefers the ticket number for the segment id when the passenger has one, otherwise
            // looks up by name. findTicketNumber is called a second time for the lookup itself.
            if(passenger.findTicketNumber(tripSegment.getSegmentId()) != null) {
                response = BoardingPassCache.getResponseByTicket(tripSegment,passenger.findTicketNumber(tripSegment.getSegmentId()));
            } else {
                response = BoardingPassCache.getResponseByName(tripSegment,passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
            }
            if (response != null) {
                return response.getCheckinEligibility(); // May still be null
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    /**
     * Services resolved by ServiceLocator. getLogoutHandlers is the set that performLogout
     * iterates.
     */
    public interface AppComponent {
        PassengerScreenController getPushNotifications();

        BookingPreferences getAppConfig();

        PassengerDetailsRepository getSessionStore();

        AppSectionTracker getAnalyticsTracker();

        ObservableConfigurer getTaskRunner();

        SettingsRepository getPushRegistration();

        Set<LogoutHandler> getLogoutHandlers();
    }

    public static class ServiceLocator {
        /** Resolved on each call from the current application's context. */
        public static AppComponent getService() {
            return ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(), AppComponent.class);
        }
    }

    /**
     * Called after the logout broadcast, whether the logout handlers succeed or fail.
     */
    public interface LogoutCallback {
        void onComplete() throws InterruptedException;
    }
}
