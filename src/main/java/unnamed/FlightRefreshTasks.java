/*
 * Runs the background loaders that fetch RTAD data for booked and tracked flights and online
 * check-in applicability, stores their results through helper caches, and routes completion back
 * to a screen or to the home widgets. Each segment loader marks its service as started on the
 * shared RefreshStatus in its constructor and flags the cache entry as loading. On delivery it
 * records the response, flags the entry loaded and notifies its listener. The static helpers
 * decide where a finished refresh is reported: a refresh listener, the flight hub screen, or the
 * widgets when there is no UI.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.fragment.FlightHubFragment;
import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.connect.RefreshScreenDataHistory;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.json.RtadFlights;
import com.ba.mobile.connect.json.checkin.applicability.CreateCheckinApplicabilityResponse;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.model.ContextualServerAsyncTaskLoader;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.widget.MyWidgetProvider;

import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import unnamed.TrackedFlights.TrackedFlight;

public class FlightRefreshTasks {

    /**
     * The check-in loader completes this with Unit after every helper delivery; it stays null with
     * the no-argument constructor, and then nothing is completed.
     */
    public CompletableDeferred<Unit> refreshCallback;

    public FlightRefreshTasks(CompletableDeferred<Unit> refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public FlightRefreshTasks() {
        refreshCallback = null;
    }

    /**
     * Loaders call this when a service finishes; it forwards to refreshAfterService, with
     * isHomeScreen as the routing flag.
     */
    public static void refreshFlightScreen(RefreshStatus refreshStatus, ServerServiceEnum serverService, NoOpRefreshListener.UiDecoupler uiDecoupler, boolean isHomeScreen) {
        refreshAfterService(refreshStatus, serverService, uiDecoupler, isHomeScreen);
    }

    /**
     * Passes one service's completion to the decoupler's refresh listener; a null decoupler makes
     * this a no-op.
     */
    public static void notifyRefreshListener(RefreshStatus refreshStatus, ServerServiceEnum serverService, NoOpRefreshListener.UiDecoupler uiDecoupler) {
        if (uiDecoupler != null) {
            uiDecoupler.refreshListener().onServiceRefreshed(refreshStatus, serverService);
        }
    }

    /**
     * Calls dismiss2 on the hub activity only when it reports isEnabled and refreshStatus reports
     * all services refreshed. Whether or not that happens, it asks the hub fragment to retry and
     * records the status in the refresh history. A null status or activity is tolerated: the log
     * falls back to "false" or "null" and the guarded steps are skipped. Any exception is logged
     * and swallowed.
     */
    public static void finishMmfScreenRefresh(RefreshStatus refreshStatus, ServerServiceEnum serverService, FlightHubActivity flightHubActivity) {
        try {
            String refreshInProgress = flightHubActivity != null ? String.valueOf(flightHubActivity.isEnabled()) : "false";
            String refreshFinished = refreshStatus != null ? String.valueOf(refreshStatus.areAllServicesRefreshed()) : "false";
            AppLogger.debug("REFRESH finishMmfScreenRefreshIfRequired called after service " + (serverService != null ? serverService.getServiceName() : "null") + " activity " + flightHubActivity + " pull down refresh in progress? " + refreshInProgress + " homeScreenRefreshStatus? " + refreshStatus + ", refresh finished? " + refreshFinished);
            // Dismissal waits until the status reports every service as done, so services that
            // finish earlier only reach the fragment retry below.
            if (flightHubActivity != null && flightHubActivity.isEnabled() && refreshStatus != null && refreshStatus.areAllServicesRefreshed()) {
                flightHubActivity.dismiss2();
            }
            // This runs even when dismissal did not happen, and a null refreshStatus is still
            // added to the history.
            if (flightHubActivity != null) {
                FlightHubFragment flightHubFragment = flightHubActivity.getFlightFragment();
                if (flightHubFragment != null) {
                    flightHubFragment.retryRefresh();
                    RefreshScreenDataHistory.getInstance().addRefreshStatus(refreshStatus);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Chooses where a finished service is reported. With a decoupler and refreshFoundInstances
     * true, only the refresh listener is told. With a decoupler and the flag false, the hub
     * refresh is finished. With no decoupler the flag is ignored and the home widgets are updated.
     * Example: (status, service, decoupler, false) goes to finishMmfScreenRefresh with the
     * decoupler's activity.
     */
    public static void refreshAfterService(RefreshStatus refreshStatus, ServerServiceEnum serverService, NoOpRefreshListener.UiDecoupler uiDecoupler, boolean refreshFoundInstances) {
        if (refreshFoundInstances && uiDecoupler != null) {
            notifyRefreshListener(refreshStatus, serverService, uiDecoupler);
        } else if (uiDecoupler != null) {
            // The activity is cast to FlightHubActivity, so this branch expects the decoupler to
            // come from that screen or to return null.
            finishMmfScreenRefresh(refreshStatus, serverService, (FlightHubActivity) uiDecoupler.activity());
        } else {
            // With no UI to notify, the widget refresh flag is cleared and then the widgets are
            // redrawn using the application singleton.
            MyWidgetProvider.clearRefreshInProgress();
            MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance());
        }
    }

    /**
     * Reads the bookings response out of the SoapEnvelope held by the helper. The booking summary
     * is saved only when present, but the customer summary is always passed on, even if null. A
     * response of another type, or a missing body, throws inside the try and is only logged, so
     * callers get no signal of failure.
     */
    public static void updateBookingsFromResponse(ServerCallHelper serverCallHelper) {
        try {
            SoapEnvelope soapEnvelope = (SoapEnvelope) serverCallHelper.getResponseData();
            BookingSummary bookingSummary = soapEnvelope.getBody().getGetBookingsResponse().getBookingSummary();
            if (bookingSummary != null) {
                SaveBookingsLegacyLogic.saveBookings(bookingSummary);
            }
            SaveBookingsLegacyLogic.saveCustomerSummary(soapEnvelope.getBody().getGetBookingsResponse().getCustomerSummary());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Refreshes every tracked flight in one background pass rather than sending a single request
     * itself.
     */
    public static class NextTrackedFlightLoader extends ServerAsyncTaskLoader {

        public NextTrackedFlightLoader(ServerResultListener listener) {
            // The two nulls take the places that TrackedFlightRtadLoader fills with request params
            // and a progress dialog.
            super(listener, ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT, null, null, StringResourceIds.please_wait, StringResourceIds.searching);
            // The tracked flights' loaders report to the screen that asked for the refresh.
            if (listener instanceof MyActivity) {
                // Any other listener type leaves uiDecoupler as the base class set it.
                this.uiDecoupler = NoOpRefreshListener.COMPANION.forActivity((MyActivity) listener);
            }
        }

        /**
         * Hands the current trips, the progress dialog and the decoupler to RetrievalController,
         * then returns null. Results therefore reach the screen through the decoupler, not through
         * a helper delivered by this loader.
         */
        @Override
        public ServerCallHelper loadInBackground() {
            RetrievalController.getInstance().refreshTrackedFlights(TripListHolder.getInstance().getTrips(), progressDialog, uiDecoupler);
            return null;
        }
    }

    /**
     * Fetches RTAD data for one tracked flight: the response updates matching tracked flights,
     * then the RTAD list or single-flight screen is refreshed.
     */
    public static class TrackedFlightRtadLoader extends ServerAsyncTaskLoader {
        /**
         * Flight whose stored RTAD is updated on a valid response; when it is null the response is
         * not applied.
         */
        public TrackedFlight trackedFlight;

        public TrackedFlightRtadLoader(final Map<String, Object> params, final NoOpRefreshListener.UiDecoupler uiDecoupler, TrackedFlight trackedFlight, LoadingDialog progressDialog) {
            super(uiDecoupler, ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT, params, progressDialog, StringResourceIds.please_wait, StringResourceIds.searching);
            this.trackedFlight = trackedFlight;
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper) {
            try {
                super.deliverResult(serverCallHelper);
                if (listener != null) {
                    listener.onServiceComplete(null, service);
                } else {
                    AppLogger.error("Tracked flight RTAD listener is null. Not delivering API result");
                }
                if (listener != null) {
                    if (listener instanceof RtadListActivity) {
                        RtadListActivity rtadListActivity = (RtadListActivity) listener;
                        rtadListActivity.refreshList();
                    } else if (listener instanceof RtadFlightActivity) {
                        RtadFlightActivity rtadFlightActivity = (RtadFlightActivity) listener;
                        rtadFlightActivity.refreshFlight();
                    }
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void onHelperDelivered(ServerCallHelper serverCallHelper) {
            super.onHelperDelivered(serverCallHelper);
            if (serverCallHelper != null && serverCallHelper.hasValidResponse()) {
                RTADFlightsJson rtadResponse = (RTADFlightsJson) serverCallHelper.getFirstJsonElement();

                if (listener != null && trackedFlight != null) {
                    RetrievalController.getInstance().updateMatchingFlights(rtadResponse.parseRtadFlights().getFlight(), trackedFlight);
                }
            }
        }
    }

    /**
     * Route-based RTAD lookup for a booked segment; it saves data only when the response holds a
     * flight matching the segment.
     */
    public static class RtadFlightSegmentByRouteLoader extends ContextualServerAsyncTaskLoader {
        public RtadFlightSegmentByRouteLoader(final Map<String, Object> params, final boolean fromHomeScreen, final FlightCacheEntry fullFlightData, RefreshStatus screenRefreshStatus, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
            super(uiDecoupler, ServerServiceEnum.RTAD_RETRIEVE_FLIGHTS_BY_ROUTE, params, fromHomeScreen, fullFlightData, screenRefreshStatus);
            // The service is marked started on the shared status before any request runs, and the
            // entry is flagged as loading. A failure here, such as a null entry, is logged and the
            // loader is still built.
            try {
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.markStarted(service);
                }

                fullFlightData.markRtadLoading();
                AppLogger.debug("DownloadRTADInformationForFlightSegmentByRouteTask %s", fullFlightData);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper) {
            try {
                super.deliverResult(serverCallHelper);
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.onServiceResponse(service, serverCallHelper);
                }
                fullFlightData.markRtadLoaded();
                if (listener != null) {
                    listener.onRtadLoaded();
                } else {
                    AppLogger.error("Next Flight RTAD listener is null. Not delivering API result");
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void onHelperDelivered(ServerCallHelper serverCallHelper) {
            super.onHelperDelivered(serverCallHelper);
            if (serverCallHelper != null && serverCallHelper.hasValidResponse()) {
                RTADFlightsJson rtadResponse = (RTADFlightsJson) serverCallHelper.getFirstJsonElement();
                RtadFlights rtadFlights = rtadResponse.parseRtadFlights();
                if (RtadFlightHelper.findMatchingFlight(fullFlightData.getFlightSegment(), rtadFlights.getFlight()) != null) {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.debug("DownloadRTADInformationForFlightSegmentByRouteTask - matching RTAD flight found");
                    }
                    RtadFlightHelper.saveRtadForFlightSegment(fullFlightData, rtadFlights.getFlight());
                } else if (AppInfo.isOverrideEnabled()) {
                    AppLogger.debug("DownloadRTADInformationForFlightSegmentByRouteTask - no matching RTAD flight");
                }
            }
        }
    }

    /**
     * Flight-number RTAD lookup for a booked segment. When the response has no match it hands over
     * to the route-based lookup; otherwise it stores the result and reports to the screen.
     */
    public static class RtadFlightSegmentLoader extends ContextualServerAsyncTaskLoader {
        public RtadFlightSegmentLoader(final Map<String, Object> params, final boolean fromHomeScreen, final FlightCacheEntry fullFlightData, @Nullable RefreshStatus screenRefreshStatus, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
            // fromHomeScreen picks the service: true requests the next-flight variant, false the
            // per-flight one.
            super(uiDecoupler, fromHomeScreen ? ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT : ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT, params, fromHomeScreen, fullFlightData, screenRefreshStatus);
            try {
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.markStarted(service);
                }
                fullFlightData.markRtadLoading();
                AppLogger.debug("DownloadRTADInformationForFlightSegmentTask %s", fullFlightData);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        /**
         * Same setup as the constructor above, but takes a Context in place of a UI decoupler.
         */
        public RtadFlightSegmentLoader(final Map<String, Object> params, final boolean fromHomeScreen, final FlightCacheEntry fullFlightData, @Nullable RefreshStatus screenRefreshStatus, Context context) {
            super(context, fromHomeScreen ? ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT : ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT, params, fromHomeScreen, fullFlightData, screenRefreshStatus);
            try {
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.markStarted(service);
                }
                fullFlightData.markRtadLoading();
                AppLogger.debug("DownloadRTADInformationForFlightSegmentTask %s", fullFlightData);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper) {
            super.deliverResult(serverCallHelper);
            if (screenRefreshStatus != null) {
                screenRefreshStatus.onServiceResponse(service, serverCallHelper);
            }
            fullFlightData.markRtadLoaded();
            if (listener != null) {
                listener.onRtadLoaded();
            } else {
                AppLogger.error("Download RTAD info for flight segment listener is null. Not delivering API result");
            }
            // Skipped when there is no shared status, so a standalone fetch notifies neither the
            // refresh listener, the hub nor the widgets.
            if (screenRefreshStatus != null) {
                refreshFlightScreen(screenRefreshStatus, service, uiDecoupler, isHome);
            }
            if (serverCallHelper != null && serverCallHelper.hasValidResponse()) {
                LocalNotificationManager.getInstance().handleTerminalMove(fullFlightData);
            }
        }

        @Override
        public void onStartLoading() {
            forceLoad();
        }

        @Override
        public void onHelperDelivered(ServerCallHelper serverCallHelper) {
            super.onHelperDelivered(serverCallHelper);
            if (serverCallHelper != null && serverCallHelper.hasValidResponse()) {
                RTADFlightsJson rtadResponse = (RTADFlightsJson) serverCallHelper.getFirstJsonElement();
                RtadFlights rtadFlights = rtadResponse.parseRtadFlights();
                if (!RtadFlightHelper.hasMatchingFlight(fullFlightData, rtadFlights.getFlight())) {
                    AppLogger.debug("DownloadRTADInformationForFlightSegmentTask calling DownloadRTADInformationForFlightSegmentByRouteTask - no flight match in RTAD response by flight number");

                    RtadFlightHelper.refreshOAuthAndLoadRtadByAirports(fullFlightData, screenRefreshStatus, isHome, uiDecoupler);
                } else {
                    RtadFlightHelper.saveRtadForFlightSegment(fullFlightData, rtadFlights.getFlight());
                }
            } else {
                RtadFlightHelper.saveRtadForFlightSegment(fullFlightData, null);
            }
        }
    }

    /**
     * Non-static inner class, so it must be created through a FlightRefreshTasks instance, whose
     * refreshCallback it completes. It loads online check-in applicability for a segment and
     * caches the parsed response.
     */
    public class OnlineCheckinApplicabilityLoader extends ContextualServerAsyncTaskLoader {

        /**
         * Own copy of the home-screen flag, used for routing in deliverResult. It is set after the
         * two start marks, so it stays false if either of them throws.
         */
        public boolean fromHomeScreen;

        public OnlineCheckinApplicabilityLoader(final Map<String, Object> params, boolean fromHomeScreen, FlightCacheEntry fullFlightData, RefreshStatus screenRefreshStatus, final NoOpRefreshListener.UiDecoupler uiDecoupler) {
            super(uiDecoupler, ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, params, fromHomeScreen, fullFlightData, screenRefreshStatus);
            try {
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.markStarted(service);
                }

                fullFlightData.markCheckinApplicabilityLoading();

                this.fromHomeScreen = fromHomeScreen;

                AppLogger.debug("DownloadOnlineCheckinApplicabilityAndPriceTask %s", fullFlightData);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void deliverResult(ServerCallHelper serverCallHelper) {
            try {
                super.deliverResult(serverCallHelper);
                if (screenRefreshStatus != null) {
                    screenRefreshStatus.onServiceResponse(service, serverCallHelper);
                }
                fullFlightData.markCheckinApplicabilityLoaded();

                if (screenRefreshStatus != null) {
                    if (listener != null) {
                        listener.onCheckinApplicabilityLoaded();
                    } else {
                        AppLogger.error("Download Online Checkin Applicability listener is null. Not delivering API result");
                    }

                    refreshFlightScreen(screenRefreshStatus, service, uiDecoupler, fromHomeScreen);
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        /**
         * Skips the network call and returns null when a check-in status is already stored for
         * this flight segment.
         */
        @Override
        public ServerCallHelper loadInBackground() {
            String flightRef = fullFlightData.getFlightSegment().getSegmentId();
            // Throttling is checked by segment id; a throttled segment returns null without
            // calling the base load.
            if (ThrottleManager.getInstance().isThrottled(flightRef, false)) {
                return null;
            }
            return super.loadInBackground();
        }

        @Override
        public void onHelperDelivered(ServerCallHelper serverCallHelper) {
            super.onHelperDelivered(serverCallHelper);
            if (serverCallHelper != null && serverCallHelper.hasValidResponse()) {
                fullFlightData.setCheckinApplicabilityTime(DateTimeUtils.nowMillis());
                FlightTimestampCache.putSegment(fullFlightData.getFlightSegment());
                FlightManager.getInstance().setNextFlightTime(DateTimeUtils.nowMillis());
                CreateCheckinApplicabilityResponse applicabilityResponse = (CreateCheckinApplicabilityResponse) serverCallHelper.getFirstJsonElement();

                final CheckApplicabilityForMobileCheckinResponse checkApplicabilityResponse = applicabilityResponse.parseCheckApplicabilityResponse();

                CheckInApplicabilityCache.saveApplicabilityResponse(fullFlightData, checkApplicabilityResponse);

            } else if (serverCallHelper != null && (serverCallHelper.getServerError() != null) &&
                    ("BAFLT_BAFAD_9345".equals(serverCallHelper.getServerError().getCode()))) {
                serverCallHelper.showError(getActivity2());
            }

            // Completed on every delivery, success or failure, so a waiting coroutine resumes
            // either way. A CompletableDeferred completes only once, so later deliveries have no
            // effect.
            if (refreshCallback != null) {
                refreshCallback.complete(Unit.INSTANCE);
            }
        }
    }
}
