/*
 * Lets the user turn check-in, terminal-move, journey-update and sale notifications on or off.
 * init decides which switches are shown, loads each one from FeatureStore and attaches its
 * listener. Each handler writes its flag back to FeatureStore, then either reschedules or cancels
 * local alarms of its type, or, for journey updates, calls into PushNotificationViewModel. The
 * journey row also subscribes to the view model, and the view model's Done side effect registers
 * the upcoming bookings with the account's membership number and name. Journey and sale toggles
 * are reported through the analytics map captured in onCreate.
 */
package com.ba.mobile.activity.settings.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.enums.LocalNotificationTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AccountManager
import unnamed.AnalyticsManager
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.BookingManager
import unnamed.CheckInHelper
import unnamed.ConfigCache
import unnamed.ContextDataKey
import unnamed.LocalNotificationManager
import unnamed.MiscRes
import unnamed.NavigationStyle
import unnamed.NotificationSettingsBinding
import unnamed.PushNotificationViewModel
import unnamed.FeatureStore
import unnamed.StringResourceIds
import unnamed.observe

@AndroidEntryPoint
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity() {

    @Inject
    lateinit var settingsDataHelper: FeatureStore

    @Inject
    lateinit var analyticsTracker: AnalyticsManager

    /**
     * Tracking parameters from the superclass. onCreate assigns them last, and
     * trackToggleInteraction changes them on every journey or sale toggle. The listeners only run
     * when the user toggles a switch after onCreate, so the map is set by then.
     */
    lateinit var analyticsContextData: MutableMap<String, Any>

    override fun getAppSection() = AppSection.APP_INFO

    override fun getScreenState(): AppScreen {
        return AppScreen.SETTINGS_NOTIFICATION
    }

    lateinit var binding: NotificationSettingsBinding
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes along with the
     * activity's ViewModelStore.
     */
    val viewModel : PushNotificationViewModel by viewModels()

    override fun onBackPressed() {
        // Marks the result as cancelled before the default back handling finishes the activity.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(StringResourceIds.settings_show_local_notifications))
        setHomeButtonStyle(NavigationStyle.BACK)
        init()
        analyticsContextData = super.getTrackingParams()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MiscRes.done_tick, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item closes the screen, and the only item inflated here is the done tick.
        // Each switch saves its setting as it changes, so nothing is written here.
        finish()
        return super.onOptionsItemSelected(item)
    }


    private fun onCheckinOpenToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // Stores the choice, then reads it back. When on, CHECKIN_OPEN alarms are rescheduled for
        // all upcoming bookings; when off, every CHECKIN_OPEN alarm is cancelled.
        settingsDataHelper.isCheckInNotificationsEnabled = isChecked

        if (settingsDataHelper.isCheckInNotificationsEnabled) {
            LocalNotificationManager.getInstance().rescheduleNotifications(
                BookingManager.getInstance().getUpcomingBookings(),
                LocalNotificationTypeEnum.CHECKIN_OPEN
            )
        } else {
            LocalNotificationManager.getInstance().cancelAllAlarms(
                LocalNotificationTypeEnum.CHECKIN_OPEN
            )
        }
    }

    private fun onTerminalMoveToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // Same pattern as the check-in handler, applied to TERMINAL_MOVE alarms.
        settingsDataHelper.isTerminalMoveNotificationsEnabled = isChecked

        if (settingsDataHelper.isTerminalMoveNotificationsEnabled) {
            LocalNotificationManager.getInstance().rescheduleNotifications(
                BookingManager.getInstance().getUpcomingBookings(),
                LocalNotificationTypeEnum.TERMINAL_MOVE
            )
        } else {
            LocalNotificationManager.getInstance().cancelAllAlarms(
                LocalNotificationTypeEnum.TERMINAL_MOVE
            )
        }
    }

    private fun onJourneyUpdateToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        settingsDataHelper.isJourneyUpdateEnabled = isChecked

        // Turning on passes the current POST_NOTIFICATIONS grant to the view model; turning off
        // calls onUserLogout. Unlike the other handlers, this one touches no local alarm.
        if (isChecked) {
            viewModel.onOsNotificationsChanged(hasNotificationPermission())
        } else {
            viewModel.onUserLogout()
        }
        trackToggleInteraction(isChecked, "App: Settings: JourneyUpdatePush: ")
    }

    private fun onSaleToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        settingsDataHelper.isSaleNotificationsEnabled = isChecked
        // When on, schedules one notification for the sale that ConfigCache currently holds, not
        // one per upcoming booking.
        if (settingsDataHelper.isSaleNotificationsEnabled) {
            LocalNotificationManager.getInstance()
                .scheduleSaleNotification(ConfigCache.getActiveSale())
        } else {
            //no more sale notifications will be received
            LocalNotificationManager.getInstance().cancelAllAlarms(LocalNotificationTypeEnum.SALE)
        }
        trackToggleInteraction(isChecked, "App: Settings: Marketing Notification: ")
    }

    private fun init() {
        val showCheckIn = CheckInHelper.canUseAccountFeatureV()

        // The check-in and terminal-move rows appear when either account feature check passes.
        // Otherwise generalMessageText is left as it is and these two switches get no listener.
        if (showCheckIn || CheckInHelper.canUseAccountFeatureW()) {
            showCheckinAndTerminalSections()
            binding.generalMessageText.visibility = View.GONE
            // The checked state is set before the listener is attached, so loading the stored
            // value does not run the toggle handler.
            binding.showCheckInNotifications.isChecked = settingsDataHelper.isCheckInNotificationsEnabled
            binding.showCheckInNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckinOpenToggled(buttonView, isChecked)
            }
            showMarketingSection()
            binding.showTerminalMovesNotifications.isChecked = settingsDataHelper.isTerminalMoveNotificationsEnabled
            binding.showTerminalMovesNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
                onTerminalMoveToggled(buttonView, isChecked)
            }
        }

        // All three must hold: push is enabled in the view model, the same account feature check
        // as above passes, and POST_NOTIFICATIONS is granted. So the journey row never appears
        // without the check-in rows.
        if (viewModel.isPushEnabled() && isNotificationSettingsAvailable() && hasNotificationPermission()) {
            showJourneyUpdateSection()
        }

        // The sale switch is set up whatever the checks above decided.
        binding.showSaleNotifications.isChecked = settingsDataHelper.isSaleNotificationsEnabled
        binding.showSaleNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            onSaleToggled(buttonView, isChecked)
        }
    }

    fun isNotificationSettingsAvailable(): Boolean {
        return CheckInHelper.canUseAccountFeatureV() || CheckInHelper.canUseAccountFeatureW()
    }

    fun hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun showJourneyUpdateSection() {
        // Observation starts only here, so pushRender and pushSideEffect receive nothing while the
        // journey row stays hidden.
        observeViewModel()
        showJourneySections()
       binding.journeyUpdateNotifications.apply {
            isChecked = settingsDataHelper.isJourneyUpdateEnabled
            setOnCheckedChangeListener { buttonView, isChecked ->
                onJourneyUpdateToggled(buttonView, isChecked)
            }
        }
     }

    fun observeViewModel() {
        viewModel.observe(
            lifecycleOwner = this,
            onState = ::pushRender,
            onSideEffect = ::pushSideEffect
        )
    }

    fun pushRender(state: PushNotificationViewModel.State) {
        when (state) {
            is PushNotificationViewModel.State.Loading -> {
                // Disables the switch while loading; for example, isLoading true gives isEnabled
                // false. Other states leave the switch unchanged.
                binding.journeyUpdateNotifications.isEnabled = !state.isLoading
            }
            else -> {}
        }
    }

    fun pushSideEffect(sideEffect: PushNotificationViewModel.SideEffect) =
        when (sideEffect) {
            // Done registers the upcoming bookings again with the current account details.
            PushNotificationViewModel.SideEffect.Done -> updatePushPreferences()
        }

    fun updatePushPreferences() {
        val ffpNumber = AccountManager.getInstance().membershipNumber2
        // Falls back to a name built from the account's title, first and last name
        val name = AccountManager.getInstance().customerName2 ?: FullName(
            AccountManager.getInstance().title4,
            AccountManager.getInstance().firstName2,
            AccountManager.getInstance().lastName2
        )
        // A missing membership number is sent as an empty string rather than null.
        viewModel.registerBookings(BookingManager.getInstance().getUpcomingBookings(), ffpNumber ?: "", name)
    }

    /**
     * Shows only the check-in switch, label and divider; showMarketingSection reveals the
     * terminal-move views.
     */
    fun showCheckinAndTerminalSections() {
        binding.showCheckInNotifications.visibility = View.VISIBLE
        binding.checkInNotificationLabel.visibility = View.VISIBLE
        binding.checkInNotificationDivider.visibility = View.VISIBLE
    }

    fun showJourneySections() {
        with(binding) {
            journeyUpdateNotifications.visibility = View.VISIBLE
            journeyUpdateLabel.visibility = View.VISIBLE
            journeyUpdateDescription.visibility = View.VISIBLE
            journeyUpdateDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Reveals the terminal-move switch, label and divider; init calls it together with the
     * check-in section.
     */
    fun showMarketingSection() {
        binding.showTerminalMovesNotifications.visibility = View.VISIBLE
        binding.terminalMovesNotificationsLabel.visibility = View.VISIBLE
        binding.terminalMovesNotificationsDivider.visibility = View.VISIBLE
    }

    fun trackToggleInteraction(toggledValue: Boolean, interaction: String) {
        // Overwrites the one interactions entry in the shared map, then sends the whole map, so
        // its other keys go out with every event. For example, "App: Settings: Marketing
        // Notification: " with true becomes "App: Settings: Marketing Notification: ON".
        analyticsContextData[ContextDataKey.INTERACTIONS_EVAR.contextDataKey] =
            String.format("%s%s", interaction, if (toggledValue) "ON" else "OFF")

        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, analyticsContextData)
    }
}
