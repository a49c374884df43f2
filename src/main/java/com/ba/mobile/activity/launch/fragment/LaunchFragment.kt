/*
 * Runs the home screen of the launch activity. It picks which home modules show from the account
 * state, refreshes bookings and flights, and reports refresh failures. A pull on the scroll view
 * reaches PullToRefreshHandler, which calls refreshFlights. That call starts the booking,
 * current-segment and next-flight refreshes, which record their progress in the shared
 * refreshTracker. handleRefreshError later reads that tracker to choose an error dialog or toast,
 * gated by the tracker's error-shown flag, and then updates widgets and handles any push intent
 * the activity carries. Side effects from the navigation, push and remote-config view models are
 * collected from onViewCreated and turned into dialogs or activity launches, and onResume rebuilds
 * the screen through initHomeScreen each time.
 */
package com.ba.mobile.activity.launch.fragment

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.activity.account.MyAccountActivity
import com.ba.mobile.activity.bookings.MyBookingsActivity
import com.ba.mobile.activity.launch.LaunchActivity
import com.ba.mobile.activity.login.LoginSingleBookingActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.splash.SplashActivity
import com.ba.mobile.ui.MyScrollView
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerViewModel
import com.ba.mobile.widget.MyWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.withContext
import unnamed.AccountManager
import unnamed.AccountManagerFacade
import unnamed.AtlasUtils
import kotlinx.coroutines.Dispatchers
import unnamed.ActionDestination
import unnamed.AppInfo
import unnamed.AppLogger
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.ArrivalInfoHomeViewModel
import unnamed.BaggageIntentFactory
import unnamed.BookingCheckInService
import unnamed.ContextDataKey
import unnamed.BookingManager
import unnamed.BookingStore
import unnamed.BookingUiCallback
import unnamed.CachedImageLoader
import unnamed.CheckFirstBookingOrOthersForDisruption
import unnamed.CheckInHelper
import unnamed.CheckInStateResolver
import unnamed.ConnectivityRepository
import unnamed.DialogUtils
import unnamed.ErrorLogger
import unnamed.EnvironmentInfoView
import unnamed.Event
import unnamed.EventDispatcher
import unnamed.EventListener
import unnamed.FlightManager
import unnamed.FlightSegmentHelper
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.InPageNavigationViewModel
import unnamed.LaunchFragmentBinding
import unnamed.LaunchIntentFactory
import unnamed.Logger3
import unnamed.LogoutDialogs
import unnamed.MedalliaScreenTracker
import unnamed.NextBookingRepository
import unnamed.NotificationHelper
import unnamed.OutageMessageHelper
import unnamed.PullToRefreshTouchListener
import unnamed.PushCategory
import unnamed.PushNotificationViewModel
import unnamed.RefreshStatus
import unnamed.RemoteConfigViewModel
import unnamed.SafeExecutor
import unnamed.ServerCallHelper
import unnamed.ServiceUpdateUtils
import unnamed.StringIds
import unnamed.StringUtils2
import unnamed.UiDecouplerDispatcher
import unnamed.bundleToMap
import unnamed.findSupportFragmentManager
import unnamed.observe

@AndroidEntryPoint
class LaunchFragment : Hilt_LaunchFragment(), MyScrollView.ScrollViewListener {

    companion object {
        /**
         * Used as the fragment-manager tag for every dialog this fragment shows.
         */
        val TAG: String = LaunchFragment::class.java.simpleName
    }

    @Inject lateinit var nextFlightRepository: CachedImageLoader
    @Inject lateinit var nextBookingRepository: NextBookingRepository

    private val launchViewModel: PushNotificationViewModel by viewModels()
    val sharedViewModel: ArrivalInfoHomeViewModel by viewModels()
    val warningBannerViewModel: WarningBannerViewModel by viewModels()
    val bookingEffectsViewModel: InPageNavigationViewModel by viewModels()
    @Inject lateinit var remoteConfigViewModel: RemoteConfigViewModel

    @Inject lateinit var connectivityRepository: ConnectivityRepository
    @Inject lateinit var refreshSinglePNRBooking: UiDecouplerDispatcher
    @Inject internal lateinit var refreshAndCheckBookingsForDisruption: BookingUiCallback
    @Inject lateinit var checkFirstBookingOrOthersForDisruption: CheckFirstBookingOrOthersForDisruption
    @Inject lateinit var logger: Logger3
    @Inject lateinit var appConfig: BookingCheckInService
    @Inject lateinit var bookingCache: AccountManagerFacade

    /** Sets refreshAndCheckBookingsForDisruption from Java code, which cannot call the internal property's setter. */
    @JvmName("setRefreshAndCheckBookingsForDisruption")
    internal fun injectRefreshAndCheckBookingsForDisruption(callback: BookingUiCallback) {
        refreshAndCheckBookingsForDisruption = callback
    }

    /**
     * Fallback timestamp for getRefreshTime when no account feature or flight window applies. It
     * is set when the fragment is created and reset on each user pull.
     */
    private var lastRefreshTime: LocalDateTime = LocalDateTime.now()
    /**
     * Shared by every refresh path: services are marked started and finished here, and
     * handleRefreshError and isServicePending read the outcomes and the requested-by-user and
     * error-shown flags.
     */
    private val refreshTracker = RefreshStatus(true)

    /**
     * onCreateView returns this binding's root as the fragment's view, so every binding access
     * below refers to that layout.
     */
    val binding by FragmentViewBindingDelegate(this, LaunchFragmentBinding::inflate)

    /**
     * Set from LaunchActivity.consumeTriggerCheckIn on each resume and cleared again whenever
     * showNextFlightModule runs.
     */
    var triggerCheckIn = false

    override fun getScreenSection(): AppSection = AppSection.HOME

    override fun getScreenState(): AppScreen = AppScreen.NOT_IN_USE

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. The user's answer overwrites
     * notificationPromptAllowed, which onResume passes to launchViewModel.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            notificationPromptAllowed = isGranted
        }

    /**
     * Starts true and is changed only by requestNotificationPermission and by the permission
     * result callback.
     */
    private var notificationPromptAllowed = true

    // Keys of flight segments whose refresh is currently running
    private val refreshKeys: MutableSet<String> = mutableSetOf()

    /**
     * Adds home-screen keys to the base analytics map. The map from super is assumed non-null (the
     * !! throws otherwise). The PNR key is added only when a next flight segment exists.
     */
    override fun getAnalyticsContext(): MutableMap<String, Any>? {
            val map = super.getAnalyticsContext()
            FlightManager.getInstance().nextFlightSegment?.let { flight ->
                map!![ContextDataKey.PNR.contextDataKey] = flight.bookingReference
            }

            // The first matching case wins. For example, a user without feature W gets "Not Logged
            // In" even when a current segment exists, and a W user with no current segment gets
            // "No Upcoming Flight".
            val logInState = when {
                !CheckInHelper.canUseAccountFeatureW() -> "Not Logged In"
                CheckInHelper.getCurrentSegment() != null -> "Upcoming Flight"
                else -> "No Upcoming Flight"
            }
            map!![ContextDataKey.HOME_SCREEN_STATE.contextDataKey] = logInState
            map[ContextDataKey.SALES_FLOW.contextDataKey] = "None"
            return map
        }

    /**
     * Receives pull-to-refresh events from the scroll view's touch listener. A refresh starts only
     * when isEnabled() returns false; otherwise the event is only logged. Any exception, including
     * one from getRefreshTime, is logged and the refresh is dropped.
     */
    inner class PullToRefreshHandler : EventListener {
        override fun onEvent(event: Event) {
            try {
                if (!isEnabled()) {
                    if (AppInfo.isOverrideEnabled()) AppLogger.logger.info("Kicking off refresh")
                    // The departure time is set before lastRefreshTime is reset, so in the
                    // fallback case it shows the previous refresh moment, not this one.
                    setDepartureTime(getRefreshTime())
                    lastRefreshTime = LocalDateTime.now()
                    refreshFlights(true)
                }
                else {
                    if (AppInfo.isOverrideEnabled()) AppLogger.logger.info("Refresh is in progress")
                }
            }
            catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    override fun onScrollChanged(scrollView: MyScrollView, newX: Int, newY: Int, oldX: Int, oldY: Int) {
        try {
            // Scroll offset newY drives the fade between the blurred next-flight image and the
            // black background layer set up in setupScrollAndObservers.
            StringUtils2.setFadeAlpha(
                binding.nextFlightBackgroundImageBlur,
                binding.backgroundBlack,
                newY
            )
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Picks the last-update time of the service that matches the user's state, checked in order:
     * next flight in window, then account feature W, then V. The !! throws when that service has
     * no recorded update time; the only caller, PullToRefreshHandler, catches it.
     */
    private fun getRefreshTime() : LocalDateTime {
        return when {
            CheckInHelper.isNextFlightInWindow() -> { ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT)!! }
            CheckInHelper.canUseAccountFeatureW() -> { ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_NEXTX_BOOKINGS)!! }
            CheckInHelper.canUseAccountFeatureV() -> { ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKING)!! }
            else -> { lastRefreshTime }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RelativeLayout {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MedalliaScreenTracker.setScreenParameters(AppSection.HOME.appSection)
        try {
            // Casting to LaunchActivity throws under any other host. The catch then logs it and
            // skips the rest of onResume, including initHomeScreen.
            triggerCheckIn = (activity as LaunchActivity).consumeTriggerCheckIn()
            initHomeScreen()

            // Passes the latest permission answer on each resume, so a choice made while the
            // fragment was paused is picked up here.
            launchViewModel.onOsNotificationsChanged(notificationPromptAllowed)
            // The flag is consumed before the feature check, so it is cleared even when the flight
            // hub is disabled.
            if ((activity as LaunchActivity).consumePromptOnReturn() && appStateProvider.isFlightHubEnabled()) {
                showFlightHubDialogIfEligible()
            }
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Shows the flight hub dialog only for the segment after the current one, when it belongs to
     * the same journey and still has a check-in action. A missing following segment shows nothing.
     */
    private fun showFlightHubDialogIfEligible() {
        val previousFlight = CheckInHelper.getCurrentSegment()
        val nextFlight = FlightSegmentHelper.getFollowingSegment(previousFlight)
        if (nextFlight != null && CheckInStateResolver.isSameJourney(previousFlight, nextFlight) && CheckInStateResolver.hasCheckInAction(nextFlight)) {
            CheckInStateResolver.showFlightHubDialog(nextFlight, activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the permission prompt goes first, then scroll and navigation wiring, then
        // the push and remote-config collectors. Remote-config effects are collected only while
        // the fragment is RESUMED, so update and restart dialogs never open in the background.
        try {
            // Prompt for notifications permissions
            requestNotificationPermission(requireContext())

            setupScrollAndObservers()
            launchViewModel.observe(this, onSideEffect = ::handlePushSideEffect)
            remoteConfigViewModel.observe(this, lifecycleState = Lifecycle.State.RESUMED, onSideEffect = ::handleRemoteConfigEffect)
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Builds one EventDispatcher with a single PullToRefreshHandler and wraps it in the touch
     * listener, so a pull gesture on the scroll view ends in PullToRefreshHandler.onEvent. It then
     * starts collecting navigation effects and lays out the modules once.
     */
    fun setupScrollAndObservers() {
        try {
            binding.scrollView.setScrollViewListener(this)
            StringUtils2.setLayerWithPaint(binding.nextFlightBackgroundImageBlur, binding.backgroundBlack)
            binding.scrollView.setOnTouchListener(PullToRefreshTouchListener(EventDispatcher().apply {
                addListener(PullToRefreshHandler())
            }))
            bookingEffectsViewModel.observe(this, onSideEffect = ::handleNavigationEffect)
            updateHomeModules()
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Maps each navigation side effect to one action. LaunchPlanTrip opens the wallet, and
     * LaunchLogin goes through showPnrRedirectDialog rather than a login screen. The function
     * suspends because the auto-exit check asks the view model.
     */
    suspend fun handleNavigationEffect(effect: InPageNavigationViewModel.SideEffect) {
        when (effect) {
            is InPageNavigationViewModel.SideEffect.ShowExitBookingDialog -> showLogoutConfirmDialog()
            is InPageNavigationViewModel.SideEffect.LaunchBookings -> openMyBookings()
            is InPageNavigationViewModel.SideEffect.LaunchPlanTrip -> openWallet()
            is InPageNavigationViewModel.SideEffect.LaunchAccount -> openMyAccount()
            is InPageNavigationViewModel.SideEffect.LaunchRegister -> openRegister()
            is InPageNavigationViewModel.SideEffect.LaunchLogin -> showPnrRedirectDialog()
            is InPageNavigationViewModel.SideEffect.LaunchBookingReferenceLogin -> openLoginSingleBooking()
            is InPageNavigationViewModel.SideEffect.CheckAndShowAutoExitDialogIfRequired -> checkAndShowAutoExitDialogIfRequired()
        }
    }

    private suspend fun checkAndShowAutoExitDialogIfRequired() {
        // A non-null booking reference from the view model is the signal to show the auto-logout
        // dialog for that booking; null means nothing is shown.
        val reference = bookingEffectsViewModel.checkAndShowAutoExitDialogIfRequired()
        if (reference != null) {
            LogoutDialogs.showAutoLogoutDialog(context, reference)
        }
    }

    /**
     * Done is the only handled effect; it registers all stored bookings for push.
     */
    suspend fun handlePushSideEffect(sideEffect: PushNotificationViewModel.SideEffect) {
        when (sideEffect) {
            PushNotificationViewModel.SideEffect.Done -> {
                registerBookingsForPush()
            }
        }
    }

    suspend fun handleRemoteConfigEffect(sideEffect: RemoteConfigViewModel.SideEffect) {
        when (sideEffect) {
            is RemoteConfigViewModel.SideEffect.ContinueUpdateEffect -> showRemoteConfigUpdateDialog(sideEffect)
            is RemoteConfigViewModel.SideEffect.RestartEffect -> restartApp()
        }
    }

    /**
     * The notification channel is created before registration, so notifications sent for these
     * bookings have a channel. The customer name falls back to a FullName built from title, first
     * and last name, and a missing membership number is sent as an empty string.
     */
    private fun registerBookingsForPush() {
        val context = requireContext()

        // Ensure that the channel is created so that notifications can be received
        NotificationHelper.createNotificationChannel2(context)

        // Register the notifications for these bookings
        val customerId = AccountManager.getInstance().membershipNumber2
        val customerName = AccountManager.getInstance().customerName2
            ?: FullName(AccountManager.getInstance().title4, AccountManager.getInstance().firstName2, AccountManager.getInstance().lastName2)
        launchViewModel.registerBookings(BookingManager.getInstance().getAllBookings(), customerId ?: "", customerName)
    }

    /**
     * The update continues only on RESULT_OK. Any other result returns without calling onContinue,
     * so the update is not continued.
     */
    fun showRemoteConfigUpdateDialog(sideEffect: RemoteConfigViewModel.SideEffect.ContinueUpdateEffect) {

        val dialog = DlAlertDialog.newWithResources(
            StringIds.remote_config_dialog_title,
            StringIds.remote_config_dialog_message,
            StringIds.remote_config_dialog_cta,
        )

        dialog.setResultListener(object : DlDialog.DialogResultListener {
            override fun onDialogResult(requestCode: Int, resultCode: Int, returnData: Bundle?) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        sideEffect.onContinue()
                    }
                    else -> return
                }
            }
        })

        dialog.show(parentFragmentManager, TAG, 0)
    }

    /**
     * Starts the splash screen in a new task, finishes every activity in this task's affinity, and
     * then ends the process with status 0. Because of that, no code after exitProcess runs on
     * success.
     */
    fun restartApp() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
        requireActivity().finishAffinity()
        try {
            exitProcess(0)
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Runs the login navigation effect. When login is unavailable it offers a dialog whose primary
     * button opens the profile destination. Otherwise it goes straight to the offers destination,
     * and does nothing if the fragment has no context.
     */
    private fun showPnrRedirectDialog() {
        if (appStateProvider.isLoginUnavailable()) {
            val dialog = DlAlertDialog.newWithSecondaryResource(
                StringIds.log_ec_unavailable_pnr_redirect,
                StringIds.log_ec_unavailable_pnr_redirect_copy,
                StringIds.find_a_booking,
                StringIds.close
            )

            dialog.setResultListener(
                object : DlDialog.DialogResultListener {
                    override fun onDialogResult(requestCode: Int, resultCode: Int, returnData: Bundle?) {
                        if (resultCode == Activity.RESULT_OK && returnData != null && returnData.containsKey("EXTRA_BUTTON_PRESSED")) {
                            val buttonPressed = returnData.getString("EXTRA_BUTTON_PRESSED")
                            // Only the primary button press opens the profile; the secondary
                            // button, or a missing EXTRA_BUTTON_PRESSED, just closes the dialog.
                            // The context check keeps requireContext from throwing after the
                            // fragment detaches.
                            if (buttonPressed != null && buttonPressed == "DATA_BUTTON_PRIMARY" && context != null) {
                                val intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.ProfileDestination, requireContext())
                                requireContext().startActivity(intent)
                            }
                        }
                    }
                },
            )

            // The dialog is shown on the context's support fragment manager; when none is found,
            // the dialog is built but never shown.
            val fm = context?.findSupportFragmentManager()
            if (fm != null) {
                dialog.show(fm, TAG, 0)
            }
        }
        else {
            context?.let { ctx ->
                ctx.startActivity(LaunchIntentFactory.getInstance()
                    .createIntent(ActionDestination.OffersDestination, requireContext()))
            }
        }
    }

    /**
     * Runs only while a toolbar controller exists, and only when GET_NEXTX_BOOKINGS is due for an
     * update or the user pulled to refresh. The coroutine is tied to the view lifecycle and waits
     * until STARTED.
     */
    fun refreshGetBookings(requestedByUser: Boolean) {
        toolbarController?.let { toolbar ->
            if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.GET_NEXTX_BOOKINGS) || requestedByUser) {
                refreshTracker.markStarted(ServerServiceEnum.GET_NEXTX_BOOKINGS)
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    try {
                        // The callback dismisses the progress UI and relays out the modules only
                        // when bookings came back. ServiceError and BookingError results open an
                        // error dialog, and any other result is just logged.
                        when (val res = refreshAndCheckBookingsForDisruption.invoke(toolbar) { hasBookings ->
                            dismiss2()
                            if (hasBookings) {
                                updateHomeModules()
                            }
                        }) {
                            is BookingUiCallback.BookingResult.ServiceError -> showErrorMessage(res.errorMessage)
                            is BookingUiCallback.BookingResult.BookingError -> showErrorMessage(res.reason)
                            else -> AppLogger.logger.verbose("Bookings refreshed")
                        }
                    }
                    catch (throwable: Throwable) {
                        // A thrown failure is logged twice (app log and injected logger) and
                        // recorded as unsuccessful, so isServicePending reports GET_NEXTX_BOOKINGS
                        // afterwards.
                        AppLogger.logger.error(throwable, "Refreshing bookings")
                        logger.log(throwable)
                        refreshTracker.markFinished(ServerServiceEnum.GET_NEXTX_BOOKINGS, false)
                    }
                }
            }
        }
    }

    /**
     * Unlike refreshGetBookings, a user pull does not force this refresh; it runs only when
     * GET_BOOKING needs an update. The coroutine uses the fragment's lifecycleScope, not the
     * view's.
     */
    fun refreshSingleBooking() {
        toolbarController?.let { toolbar ->
            if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.GET_BOOKING)) {
                lifecycleScope.launchWhenStarted {
                    refreshTracker.markStarted(ServerServiceEnum.GET_BOOKING)
                    try {
                        refreshSinglePNRBooking.dispatch(toolbar)
                        // The toolbar listener is told before the service is marked finished, so
                        // it still sees GET_BOOKING as in progress on the tracker when it is
                        // notified.
                        toolbar.refreshListener().onServiceRefreshed(refreshTracker, ServerServiceEnum.GET_BOOKING)
                        refreshTracker.markFinished(ServerServiceEnum.GET_BOOKING, true)
                    }
                    catch (throwable: Throwable) {
                        logger.log(throwable)
                        refreshTracker.markFinished(ServerServiceEnum.GET_BOOKING, false)
                    }
                }
            }
        }
    }

    /**
     * Deduplicates refreshes per marketed flight designator. For designator "XY123" the key is
     * "refresh_XY123", and a second call while that key is in refreshKeys returns at once.
     */
    fun refreshFlightSegment(flight: FlightSegment) {
        val key = "refresh_${flight.getMarketedFlightDesignator()}"
        if (refreshKeys.contains(key)) {
            AppLogger.logger.debug("Refresh already in progress for flight ${flight.getMarketedFlightDesignator()}")
            return
        }

        refreshKeys.add(key)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            try {
                // The repository call runs on the IO dispatcher; the rest of the coroutine,
                // including the key removal, runs on the lifecycle scope's main dispatcher.
                withContext(Dispatchers.IO) {
                    nextBookingRepository.getFlight(flight.segmentId)
                }
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Error during flight segment refresh")
                logger.log(e)
            } finally {
                // Removed in finally so a failed fetch does not block later refreshes of the same
                // flight.
                refreshKeys.remove(key)
            }
        }
    }

    /**
     * Called with the service whose refresh ended. Only the three booking and check-in services
     * rebuild the modules. A null service returns silently; any other service is only logged.
     */
    fun refreshModulesFor(service: ServerServiceEnum?) {
        if (service == null) return

        when(service) {
            ServerServiceEnum.GET_BOOKINGS,
            ServerServiceEnum.GET_NEXTX_BOOKINGS,
            ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN -> {
                updateHomeModules()
            }
            else -> AppLogger.logger.warn("Warning! No module matched for provided service: %s", service.name)
        }
    }

    /**
     * Starts the server call that LaunchActivity asks for: the next flight's refresh. Other
     * services are only logged.
     */
    fun startServerCall(service: ServerServiceEnum?) {
        // A null service goes to the else branch and is logged with the name "null".
        when (service) {
            ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT ->
                ServerCallHelper.refreshNextFlights(refreshTracker, null, toolbarController)
            else -> AppLogger.logger.warn("Warning! No server call matched for provided service: %s", service?.name)
        }
    }

    /**
     * Does nothing while the fragment has no activity. Otherwise the user counts as logged in with
     * either account feature W or V, and the next-flight module and outage check appear only when
     * a current segment exists; every other case hides the module section.
     */
    fun updateHomeModules() {
        try {
            activity ?: return

            val isLoggedIn: Boolean = (CheckInHelper.canUseAccountFeatureW() || CheckInHelper.canUseAccountFeatureV())

            // switch views based on logged in state
            updateUserSectionVisibility(isLoggedIn)

            if (isLoggedIn) {
                if (CheckInHelper.getCurrentSegment() != null) {
                    showNextFlightModule()
                    showOutageIfAny()
                }
                else {
                    hideModuleSection()
                }
            }
            else {
                hideModuleSection()
            }
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * The whole refresh runs inside the block passed to SafeExecutor.runOnWorker. A user pull
     * first asks each home module to reload its content.
     */
    private fun refreshFlights(requestedByUser: Boolean) {
        SafeExecutor.runOnWorker {
            dismiss2()
            if (requestedByUser) {
                binding.marketingBannersModule.bindPromotion()
                binding.lowestPriceTopDestinations.refresh()
                binding.nextFlightModule.refreshContent()
                binding.trackedFlightView.getStateFlow()
                binding.recentSearchesHomeView.getStateFlow()
            }
            // Offline and user-requested, no service call starts: the UI is reset, the no-internet
            // dialog opens and the progress indicator is dismissed. Automatic refreshes skip this
            // check and always try the services.
            if (requestedByUser && !connectivityRepository.isConnected()) {
                refresh()
                NoInternetDlDialog.newInstance(requireActivity()).showDialog(parentFragmentManager)
                dismiss2()
            }
            else {
                // Stored before any service starts so handleRefreshError later knows whether to
                // show a dialog (user pull) or only a toast.
                refreshTracker.setRequestedByUser(requestedByUser)
                // Feature W refreshes the bookings list unless login is unavailable, in which case
                // the user is signed out. Feature V refreshes the single booking instead, and
                // neither runs with no account feature.
                if (AtlasUtils.canUseAccountFeatureW()) {
                    if (appStateProvider.isLoginUnavailable()) {
                        showSignedOutDialog()
                    }
                    else {
                        refreshGetBookings(requestedByUser)
                    }
                }
                else if (AtlasUtils.canUseAccountFeatureV()) {
                    refreshSingleBooking()
                }
                // Reset and resolved again from the stored bookings (as BookingManager.storeBookings
                // does) before the current segment is looked up, so the segment refresh uses fresh data.
                FlightManager.getInstance().reset()
                BookingManager.getInstance().refreshAsync()
                CheckInHelper.getCurrentSegment()?.let { segment ->
                    refreshFlightSegment(segment)
                }
                // The next-flight refresh and the shared view model refresh run for every user,
                // whatever the account state.
                ServerCallHelper.refreshNextFlights(refreshTracker, null, toolbarController)
                sharedViewModel.refreshData()
            }
        }
    }

    /**
     * Despite its name, true only when the tracker has a finished run for the service that was not
     * successful. A service still in progress, or one that never ran, gives false.
     */
    fun isServicePending(service: ServerServiceEnum?): Boolean {
        return refreshTracker.isCompleted(service) && !refreshTracker.isSuccessful(service)
    }

    /**
     * Needs a toolbar controller. The UI reset runs for any account state, but the disruption
     * check itself runs only with account feature W. A failure marks GET_NEXTX_BOOKINGS
     * unsuccessful, as a failed bookings refresh does.
     */
    fun checkSpecificBookingsForDisruption() {
        toolbarController?.let { toolbar ->
            refresh()
            if (AtlasUtils.canUseAccountFeatureW()) {
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    try {
                        checkFirstBookingOrOthersForDisruption.checkFirstBooking(toolbar, false) {
                            dismiss2()
                            AppLogger.logger.debug("Bookings refreshed")
                        }
                    }
                    catch (throwable: Throwable) {
                        AppLogger.logger.error(throwable,"Failed to check for disruption")
                        logger.log(throwable)
                        refreshTracker.markFinished(ServerServiceEnum.GET_NEXTX_BOOKINGS, false)
                    }
                }
            }
        }
    }

    /**
     * The modules are refreshed for the finished service before any message, so the screen
     * reflects whatever data arrived.
     */
    fun handleRefreshError(service: ServerServiceEnum?) {
        try {
            refreshModulesFor(service)

            // On a user pull, the first failed service, checked in this order, decides the dialog
            // text. For example, if both the next-flight lookup and GET_BOOKING failed, only the
            // next-flight message is shown.
            if (refreshTracker.isRequestedByUser()) {
                var showMessage = false
                var message = ""

                val title: String =
                    requireContext().getString(StringIds.err_home_refresh_title)
                when {
                    isServicePending(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT) -> {
                        showMessage = true
                        message =
                            requireContext().getString(StringIds.err_home_refresh_next_flight_rtad)
                    }
                    isServicePending(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT) -> {
                        showMessage = true
                        message =
                            requireContext().getString(StringIds.err_home_refresh_tracked_flight_rtad)
                    }
                    isServicePending(ServerServiceEnum.GET_BOOKINGS) -> {
                        showMessage = true
                        message =
                            requireContext().getString(StringIds.err_home_refresh_get_bookings)
                    }
                    isServicePending(ServerServiceEnum.GET_BOOKING) -> {
                        showMessage = true
                        message = requireContext().getString(StringIds.err_home_refresh_get_booking)
                    }
                }
                // Shown at most once while the tracker's error-shown flag is set. If no checked
                // service failed, showMessage stays false and the empty message is never used.
                if (showMessage && !refreshTracker.isErrorShown()) {
                    DialogUtils.showErrorDialog(activity, title, message)
                    refreshTracker.markErrorShown()
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.logger.info(
                            "REFRESH showing error message %s",
                            message
                        )
                    }
                }
            } else if ((isServicePending(ServerServiceEnum.GET_BOOKINGS) ||
                isServicePending(ServerServiceEnum.GET_BOOKING) ||
                isServicePending(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT) ||
                isServicePending(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT)) &&
                !refreshTracker.isErrorShown() && activity != null
            ) {
                Toast.makeText(activity, requireContext().getString(StringIds.err_home_refresh_general), Toast.LENGTH_SHORT).show()
                refreshTracker.markErrorShown()
                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.logger.info("REFRESH showing error toast")
                }
            }

            // Widgets and the pending push intent are handled after every refresh result, whether
            // or not an error was shown.
            MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getInstance())

            handlePendingPushIntent()
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * The dialog goes through showSafely, and the progress indicator is dismissed after it, so a
     * failed refresh does not leave the spinner running.
     */
    fun showErrorMessage(message: String) {
        val dialog = DlAlertDialog.newWithMessage(message)
        dialog.showSafely(parentFragmentManager, TAG)

        dismiss2()
    }

    /**
     * The logout runs before the dialog, so the user is signed out whatever button they press.
     * Only the primary button then opens the profile destination.
     */
    fun showSignedOutDialog() {
        CheckInHelper.logout()
        val dialog = DlAlertDialog.newWithSecondaryResource(StringIds.log_ec_unavailable_signed_out, StringIds.log_ec_unavailable_signed_out_copy, StringIds.find_a_booking, StringIds.close)
        dialog.setResultListener(
            object : DlDialog.DialogResultListener {
                override fun onDialogResult(requestCode: Int, resultCode: Int, returnData: Bundle?) {
                    if (resultCode == Activity.RESULT_OK && returnData != null &&
                        returnData.getString("EXTRA_BUTTON_PRESSED") == "DATA_BUTTON_PRIMARY") {
                        activity?.let { activity ->
                            activity.startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.ProfileDestination, activity))
                        }
                    }
                }
            },
        )
        dialog.show(parentFragmentManager, TAG, 0)
    }

    fun showLogoutConfirmDialog() {
        LogoutDialogs.showLogoutConfirm(this.context)
    }

    /**
     * The current segment is put at index 0, ahead of the sorted upcoming segments, so the outage
     * lookup covers it first. The list type allows it to be null.
     */
    fun showOutageIfAny() {
        val flightSegments: MutableList<FlightSegment?> = ArrayList()
        flightSegments.add(0, CheckInHelper.getCurrentSegment())
        flightSegments.addAll(BookingManager.getInstance().sortedUpcomingSegments)
        DialogUtils.showOutageMessage(activity, OutageMessageHelper.getInstance().findOutageForSegments(flightSegments))
    }

    /**
     * Exactly one of the two sections is visible after each call.
     */
    fun updateUserSectionVisibility(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            binding.loggedOutSection.visibility = View.GONE
            binding.loggedInSection.visibility = View.VISIBLE
        }
        else {
            binding.loggedOutSection.visibility = View.VISIBLE
            binding.loggedInSection.visibility = View.GONE
        }
    }

    fun showNextFlightModule() {
        // Showing the module uses up any pending check-in trigger from onResume.
        triggerCheckIn = false
        binding.nextFlightModule.visibility = View.VISIBLE
    }

    /**
     * The ancillaries view is hidden along with the next-flight module, so it never shows without
     * one.
     */
    fun hideModuleSection() {
        binding.nextFlightModule.visibility = View.GONE
        binding.nextFlightAncillaries.visibility = View.GONE
    }

    /**
     * Unloaded image with a sale and login flow available: the promotion is bound, and its
     * visibility is left to that call. Loaded image: the banner is shown. Any other case hides it.
     * initHomeScreen always passes false, so at startup the banner is either bound or hidden.
     */
    fun updateSalesBanner(isImageLoaded: Boolean) {
        try {
            if (!isImageLoaded && CheckInHelper.isSaleAvailable() && CheckInHelper.isLoginFlowAvailable()) {
                binding.marketingBannersModule.bindPromotion()
            }
            else if (isImageLoaded) {
                binding.marketingBannersModule.visibility = View.VISIBLE
            }
            else {
                binding.marketingBannersModule.visibility = View.GONE
            }

            // The toast appears only when override is enabled and a sale exists but the login flow
            // does not, which is the case where the banner was hidden above.
            if (AppInfo.isOverrideEnabled() && CheckInHelper.isSaleAvailable() && !CheckInHelper.isLoginFlowAvailable()) {
                Toast.makeText(
                    activity,
                    getString(StringIds.LAUNCH_FRAGMENT_SALES_BANNER_TOAST),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun hideSalesBanner() {
        try {
            binding.marketingBannersModule.visibility = View.GONE
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * When the app failed to initialise and was not opened from a widget, the banner is hidden and
     * the thrown exception jumps to the catch, skipping the disruption check, the refresh and the
     * module layout.
     */
    fun initHomeScreen() {
        try {
            if (!BritishAirwaysApplication.isInitialised && !isFromWidgetActivity()) {
                hideSalesBanner()
                throw Exception("Application init failed. Hiding all UI modules on home screen.")
            }

            if (appStateProvider.isDisruptionCheckEnabled()) {
                checkSpecificBookingsForDisruption()
            }

            // An automatic refresh, so a failure later leads to a toast rather than a dialog, and
            // GET_NEXTX_BOOKINGS runs only if it needs an update.
            refreshFlights(false)
            updateHomeModules()
            updateSalesBanner(false)
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * False for any host other than LaunchActivity, including when the fragment has no activity.
     */
    fun isFromWidgetActivity(): Boolean {
        return if (activity is LaunchActivity) {
            (activity as LaunchActivity).isFromWidget
        }
        else {
            false
        }
    }

    fun openMyAccount() {
        val goToWeb = Intent(context, MyAccountActivity::class.java)
        context?.startActivity(goToWeb)
    }

    fun openLoginSingleBooking() {
        context?.startActivity(Intent(context, LoginSingleBookingActivity::class.java))
    }

    fun openMyBookings() {
        context?.startActivity(Intent(context, MyBookingsActivity::class.java))
    }

    fun openWallet() {
        val intent = LaunchIntentFactory.getInstance().createIntent(ActionDestination.WalletDestination, requireContext())
        context?.startActivity(intent)
    }

    /**
     * With no context the intent stays null and, since context is still null, startActivity is not
     * reached.
     */
    fun openRegister() {
        val intent = context?.let {
            LaunchIntentFactory.getInstance().createIntent(ActionDestination.UrlDestination(UrlEnum.REGISTER.url), it)
        }
        context?.startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        try {
            if (AppInfo.isOverrideEnabled()) AppLogger.logger.info("launch fragment on pause")
            // Stores the current next flight in BookingStore on each pause, before the explicit
            // garbage-collection request.
            BookingStore.setNextFlight(FlightManager.getInstance().nextFlight)
            System.gc()
        }
        catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Granted: the flag is set to true. Rationale needed: the flag is set to false and no prompt
     * is shown. Otherwise the system prompt launches, and its callback sets the flag later.
     */
    fun requestNotificationPermission(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED) {
            notificationPromptAllowed = true
        }
        else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            notificationPromptAllowed = false
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Converts the string map into a WarningBannerItem and hands it to the banner view model.
     */
    fun showPushMessage(data: Map<String, String>) {
        AppLogger.logger.info("Showing push message from data %s", data)
        val bannerData = WarningBannerItem.fromDataMap(data)
        warningBannerViewModel.handlePushNotification(bannerData)
    }

    /**
     * Handles the push that opened the activity, if its intent has extras. Sending the baggage
     * PendingIntent can throw CanceledException, which is declared here and caught by
     * handleRefreshError.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun handlePendingPushIntent() {
        activity?.intent?.extras?.let { extras ->
            val pushCase = launchViewModel.parseNotificationIntent(extras.bundleToMap())
            if (pushCase != null) {
                when (pushCase.pushType) {
                    PushCategory.BAGGAGE -> BaggageIntentFactory.createBaggageIntent(
                        requireContext(),
                        pushCase.data["departureDate"] as String?,
                        pushCase.data["bookingReference"] as String?,
                        pushCase.data["notificationType"] as String?,
                        pushCase.data["notificationSubType"] as String?,
                    )?.send()
                    // Null values become empty strings, so showPushMessage gets a Map of non-null
                    // strings.
                    PushCategory.BANNER -> showPushMessage(pushCase.data.mapValues { it.value.orEmpty() })
                    // The page label joins type and subtype. For example "A" and "B" give "A: B",
                    // and a missing key appears as "null" through string templating.
                    PushCategory.MANUAL -> {
                        MedalliaScreenTracker.setScreenParametersWithPage(
                            AppSection.HOME.appSection,
                            "${pushCase.data["notificationType"]}: ${pushCase.data["notificationSubType"]}",
                        )
                    }
                    else -> {}
                }
            }
            // The activity intent is cleared after handling, so the next call, which follows every
            // refresh result, does not handle the same push again. This happens only when the
            // intent had extras.
            requireActivity().intent = null
        }
    }
}
