/*
 * Shows the hub screen for one flight segment. It loads an image for the arrival city and wires up
 * the flight module, booking information and other-flights views. FlightHubActivity supplies the
 * segment, the booking reference and one-shot flags for the prompt and auto-push. onResume starts
 * a background refresh, and each refresh event starts a user-driven one. A refresh checks
 * connectivity, asks FlightManager to refresh and check the flight, then starts the passenger
 * listing and the next-flight check-in. The shared RefreshStatus records per-service results and
 * whether an error was shown, and retryRefresh reads it to pick a dialog or a toast.
 */
package com.ba.mobile.activity.bookings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.activity.bookings.FlightHubActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.enums.ImageSizeEnum
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import com.ba.mobile.ui.module.mmf.BookingInformationMmf
import com.ba.mobile.ui.module.mmf.FlightModuleMMF
import com.ba.mobile.ui.module.mmf.OtherFlightsMmfView
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountManagerFacade
import unnamed.AppDispatchers
import unnamed.AppInfo
import unnamed.AppLogger
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.BookingCheckInService
import unnamed.CachedImageLoader
import unnamed.CheckInHelper
import unnamed.CheckInStateResolver
import unnamed.CityImageRequest
import unnamed.ContextDataKey
import unnamed.DialogUtils
import unnamed.Event
import unnamed.EventDispatcher
import unnamed.EventListener
import unnamed.FlightHubBinding
import unnamed.FlightManager
import unnamed.FlightRefreshTasks
import unnamed.FlightSegmentHelper
import unnamed.MedalliaScreenTracker
import unnamed.NextBookingRepository
import unnamed.RefreshStatus
import unnamed.ServiceUpdateUtils
import unnamed.StatefulItem
import unnamed.StringResourceIds
import unnamed.logException

class FlightHubFragment : Hilt_FlightHubFragment() {
    /**
     * Null until bindFlight runs. Later steps pass it on as it is, or return early when it is
     * null.
     */
    private var flightSegment: FlightSegment? = null
    private var flightModuleView: FlightModuleMMF? = null
    private var bookingInformationView: BookingInformationMmf? = null
    private var otherFlightsView: OtherFlightsMmfView? = null
    /**
     * Created in onCreateView and reset at the start of each refresh. retryRefresh reads it to
     * decide which error message, if any, to show.
     */
    private var refreshState: RefreshStatus? = null
    /**
     * Set from the activity's auto-push flag in onResume and cleared only after a non-user refresh
     * result is handled.
     */
    private var refreshPending = false
    /**
     * Kept until the next setScreenParameters call, which sends it once and then clears it.
     */
    private var notificationText: String? = null

    private lateinit var binding: FlightHubBinding

    @Inject
    lateinit var connectivityRepository: StatefulItem

    @Inject
    lateinit var allPaxHelperFacade: BookingCheckInService

    @Inject
    lateinit var nextBookingRepository: NextBookingRepository

    @Inject
    lateinit var analyticsHelper: AccountManagerFacade

    override fun getScreenSection(): AppSection {
        return AppSection.MANAGE_MY_FLIGHTS
    }

    override fun getScreenState(): AppScreen {
        return AppScreen.FLIGHT_DETAILS
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as FlightHubActivity).attachFragment(this)
        // The binding must exist before bindFlight reads its views. refreshState is created here
        // so the refresh in onResume finds it.
        binding = FlightHubBinding.inflate(inflater, container, false)
        refreshState = RefreshStatus(false)
        bindFlight((requireActivity() as FlightHubActivity).flightSegment)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs before the refresh so that any pending notification text is attached to this screen
        // view.
        setScreenParameters()

        try {
            // The resume refresh is not user-driven. The module views are not reset, and a failure
            // later shows as a toast rather than a dialog.
            refreshIfConnected(false)
            // The prompt needs both the activity's flag and the app being in the foreground.
            if ((requireActivity() as FlightHubActivity).consumePromptOnReturn() && AppStateProvider.isInForeground()) {
                showNextFlightPrompt()
            }
            refreshPending = (requireActivity() as FlightHubActivity).consumeAutoPush()
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun bindFlight(flight: FlightSegment?) {
        try {
            flightSegment = flight
            // With a null flight no image is requested, but the three module views are still wired
            // below.
            binding.image.let { image ->
                flight?.let {
                    CachedImageLoader.getInstance().loadImageForContext(
                        CityImageRequest(
                            cityCode = it.arrivalCityCode,
                            imageSize = ImageSizeEnum.MMF,
                            imageView = image,
                        ),
                    )
                }
            }
            flightModuleView = binding.flightModule
            bookingInformationView = binding.bookingInformation
            otherFlightsView = binding.otherFlights

            EventDispatcher().addListener(RefreshEventListener())
        } catch (e: Exception) {
            logException(e)
        }
    }

    inner class RefreshEventListener : EventListener {
        override fun onEvent(event: Event) {
            try {
                // When isEnabled is false, it stamps the departure time from the last update time
                // and starts a user-driven refresh. Otherwise it only logs, and only when the
                // override flag is on.
                if (!isEnabled()) {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.logger.i("Kicking off refresh for mmf screen")
                    }
                    setDepartureTime(lastUpdateTime)
                    refreshIfConnected(true)
                } else {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.logger.i("Refresh is in progress in mmf screen")
                    }
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
    }

    private fun refreshIfConnected(userDriven: Boolean) {
        try {
            // The views are reset before the connectivity check, so a user-driven refresh clears
            // them even when it then stops offline.
            if (userDriven) {
                refreshMmfViews()
            }
            if (!connectivityRepository.isActive()) {
                showNoInternet()
                return
            }
            performStandardRefresh(userDriven)
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun refreshMmfViews() {
        flightModuleView?.refreshContent()
        bookingInformationView?.refresh()
        otherFlightsView?.refresh()
        binding.refreshLayout.reset()
    }

    private fun performStandardRefresh(userDriven: Boolean) {
        // Storing the user-driven flag lets handleRefreshResult later choose between a dialog and
        // a toast.
        refreshState?.reset(userDriven)

        val manager = FlightManager.instance
        manager.refreshFlight(flightSegment, refreshState, toolbarController)

        flightSegment?.let { segment ->
            lifecycleScope.launch {
                withContext(AppDispatchers.Main) {
                    val travellerName = nextBookingRepository.loadPassengerName(
                        flightId = segment.segmentId,
                    )
                    manager.checkApplicabilityWithCallback(
                        flightSegment,
                        refreshState,
                        toolbarController,
                        travellerName,
                    )
                }
            }
        }

        addFlightToAllPax()
        checkAndRefreshNextFlightInBooking()
        // Called right away, without waiting for the coroutine's applicability check.
        FlightRefreshTasks.finishMmfScreenRefresh(
            refreshState,
            null,
            activity as? FlightHubActivity,
        )
    }

    private fun showNoInternet() {
        dismiss2()
        NoInternetDlDialog.newInstance(requireActivity())
            .showDialog(parentFragmentManager)
        dismissProgress()
    }

    /**
     * Returns the first source that applies. First comes the flight's own timestamp, used only
     * inside the next-flight window and only when positive; it is converted from epoch millis in
     * the system zone, so 0 is skipped. Next are the GET_NEXTX_BOOKINGS or GET_BOOKING service
     * times, gated by the two account features. The fallback is LocalDateTime.MIN.
     */
    private val lastUpdateTime: LocalDateTime
        get() {
            if (CheckInHelper.isInNextFlightWindow(flightSegment)) {
                val flight = FlightManager.instance.getOrCreateFlight(flightSegment)
                if (flight != null) {
                    val lastUpdateTime = flight.lastUpdateTime
                    if (lastUpdateTime > 0) {
                        return LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(lastUpdateTime),
                            ZoneId.systemDefault(),
                        )
                    }
                }
            }

            if (CheckInHelper.canUseAccountFeatureW()) {
                return ServiceUpdateUtils.getLastUpdateTime(
                    ServerServiceEnum.GET_NEXTX_BOOKINGS,
                )
            }

            if (CheckInHelper.canUseAccountFeatureV()) {
                return ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKING)
            }

            return LocalDateTime.MIN
        }

    private fun setScreenParameters() {
        MedalliaScreenTracker.setScreenParametersWithPage(
            AppSection.MANAGE_MY_FLIGHTS.appSection + ": " + AppScreen.FLIGHT_DETAILS.screenState,
            notificationText,
        )
        // Clearing it means the notification text is reported for one screen view only.
        notificationText = null
    }

    fun setNotificationText(notificationType: String?, notificationSubType: String?) {
        // Both parts are required. For example, "trip" and "delay" give "trip: delay". If either
        // is null, the earlier text is kept.
        if (notificationType != null && notificationSubType != null) {
            notificationText = "$notificationType: $notificationSubType"
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(BritishAirwaysApplication.instance, message, Toast.LENGTH_SHORT).show()
        // Marking the error as shown makes isRefreshError return false for this status on the next
        // retry.
        refreshState?.markErrorShown()
    }

    /**
     * A user-requested refresh shows a dialog and returns, so refreshPending is left as it is. Any
     * other refresh shows a toast and then clears the pending flag.
     */
    private fun handleRefreshResult(rs: RefreshStatus) {
        if (rs.isRequestedByUser()) {
            showRefreshErrorDialog(rs)
            return
        }

        showGeneralRefreshError(rs)
        clearRefreshPending()
    }

    private fun showRefreshErrorDialog(rs: RefreshStatus) {
        if (isRefreshError(rs, ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT)) {
            showAlert(
                getString(StringResourceIds.err_home_refresh_title),
                getString(StringResourceIds.err_home_refresh_next_flight_rtad),
            )
        }
    }

    private fun showGeneralRefreshError(rs: RefreshStatus) {
        if (isRefreshError(rs, ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT)) {
            showToast(getString(StringResourceIds.err_home_refresh_general))
        }
    }

    /**
     * True when the service was refreshed without success and no error has been shown for it yet.
     */
    private fun isRefreshError(rs: RefreshStatus, service: ServerServiceEnum): Boolean {
        // Returns false when the flight service has not completed or has succeeded. For example,
        // completed and failed with no error shown gives true; showAlert or showToast then marks
        // it shown, so a second retryRefresh gives false.
        if (!rs.isCompleted(service) || rs.isSuccessful(service)) {
            return false
        }

        val wasShown = rs.isErrorShown
        if (wasShown) {
            rs.markErrorShown()
        }

        return !wasShown
    }

    fun retryRefresh() {
        try {
            // Does nothing when no refresh state was created yet. Exceptions are logged, not
            // thrown.
            refreshState?.let { handleRefreshResult(it) }
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun showAlert(title: String, message: String) {
        DialogUtils.showDialog(activity, title, message)
        refreshState?.markErrorShown()
    }

    private fun addFlightToAllPax() {
        // Runs only past the six-hour cutoff and when the activity has a booking reference. A null
        // segment id returns without listing passengers.
        if (CheckInHelper.isPastSixHourCutoff(flightSegment, false)) {
            val collectionId = (requireActivity() as FlightHubActivity).bookingReference
            if (collectionId != null) {
                allPaxHelperFacade.listPassengers(collectionId, flightSegment?.segmentId ?: return)
            }
        }
    }

    private fun checkAndRefreshNextFlightInBooking() {
        // Returns when the bound segment has no following segment.
        val nextFlight = FlightSegmentHelper.getFollowingSegment(
            flightSegment,
        ) ?: return
        // The check-in for the next segment runs only in the foreground and when it is in the same
        // journey. It uses the name loaded for the current segment's id.
        if (AppStateProvider.isInForeground() && CheckInStateResolver.isSameJourney(
                flightSegment,
                nextFlight,
            )
        ) {
            flightSegment?.let { segment ->
                lifecycleScope.launch {
                    withContext(AppDispatchers.Main) {
                        val travellerName = nextBookingRepository.loadPassengerName(
                            flightId = segment.segmentId,
                        )
                        CheckInHelper.submitCheckInForSegment(null, toolbarController, nextFlight, travellerName)
                    }
                }
            }
        }
    }

    private fun showNextFlightPrompt() {
        val nextFlight = FlightSegmentHelper.getFollowingSegment(
            flightSegment,
        ) ?: return
        if (CheckInStateResolver.isSameJourney(
                flightSegment,
                nextFlight,
            )
        ) {
            // The dialog opens only for a same-journey next segment that has a check-in action.
            if (CheckInStateResolver.hasCheckInAction(nextFlight)) {
                CheckInStateResolver.showFlightHubDialog(nextFlight, activity)
            }
        }
    }

    private fun clearRefreshPending() {
        if (refreshPending) {
            refreshPending = false
        }
    }

    override fun getAnalyticsContext(): MutableMap<String, Any> {
        val map = super.getAnalyticsContext()
        // Adds the booking reference under the PNR key only when a segment is bound; otherwise the
        // parent map is returned unchanged.
        if (flightSegment != null) {
            map!![ContextDataKey.PNR.contextDataKey] = flightSegment!!.bookingReference!!
        }
        return map!!
    }
}
