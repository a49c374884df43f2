/*
 * Builds a settings screen whose standard part lets the user pick a temperature unit, toggle Wi-Fi
 * image downloads, open notification settings and reach the account deletion row. Its debug part
 * appears only when AppInfo.isOverrideEnabled() is true and holds host and environment selectors,
 * feature-switch rows and maintenance buttons. When the view is created, configureSettings wires
 * the views. In the debug case, bindSettings fills switchesContainer with read-only flag rows and
 * three-option spinner rows whose choices go through mobileDataRepository.resolveSwitch. The host
 * selectors keep live values in fields next to snapshots taken at setup, and onStop compares the
 * two to decide whether to refresh routes and broadcast BROADCAST_ENVIRONMENT_CHANGE. Account
 * deletion goes through SettingsViewModel, whose state shows or hides the row and whose side
 * effects open a confirmation dialog or the permissions centre.
 */
package com.ba.mobile.activity.settings.ui

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.SettingsViewModel
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.databinding.SettingsFragmentBinding
import com.ba.mobile.enums.TemperatureUnitEnum
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.ui.MyEditText
import com.ba.mobile.ui.MyTextView
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.AccountTier
import unnamed.AppInfo
import unnamed.AppPreferences
import unnamed.ArrayIds
import unnamed.BoardingPassCache
import unnamed.BoardingPassRepository2
import unnamed.CachedImageLoader
import unnamed.ContextDataKey
import unnamed.DataStoreManagerBlocking
import unnamed.DeviceIdProvider
import unnamed.DialogUtils
import unnamed.EmptyItemSelectedListener
import unnamed.EnvironmentManager
import unnamed.ErrorLogger
import unnamed.FeatureStore
import unnamed.FlightExtraDataStore
import com.ba.mobile.helpers.FragmentViewBindingDelegate as FragmentBindingDelegate
import unnamed.LaunchIntentFactory
import unnamed.LayoutIds3
import unnamed.LoadingDialog
import unnamed.LocalNotificationManager
import unnamed.Logger2
import unnamed.ActionDestination
import unnamed.ObservableConfigurer
import unnamed.PreferenceToggles
import unnamed.RemoteSettings
import unnamed.RemoteSwitchesStore
import unnamed.ResultsSource
import unnamed.ReviewPromptTracker
import unnamed.RtadFlightDao
import unnamed.SafeExecutor
import unnamed.ServiceTimestamps
import unnamed.StringResourceIds
import unnamed.StringUtils2
import unnamed.StyleIds2
import unnamed.TemperatureUnitAdapter
import unnamed.TrackedFlights
import unnamed.ViewIds
import unnamed.observe

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * The delegate builds SettingsFragmentBinding from the inflater passed to the lambda.
     * onCreateView only returns binding.root, so every view lookup in this class goes through this
     * binding.
     */
    private val binding by FragmentBindingDelegate(this) { inflater: LayoutInflater ->
        SettingsFragmentBinding.inflate(inflater)
    }

    @Inject
    lateinit var environmentManager: EnvironmentManager

    @Inject
    lateinit var dataStoreManagerBlocking: DataStoreManagerBlocking

    @Inject
    lateinit var observableConfigurer: ObservableConfigurer

    /**
     * Refreshed and resubscribed in onStop when the environment changed, and also triggered by the
     * two routes buttons.
     */
    @Inject
    lateinit var routesRepository: ResultsSource

    /**
     * Stores the user-facing values read and written here: the temperature unit, Wi-Fi image
     * downloads, the env switch flag, and the cap two header text with its enabled flag.
     */
    @Inject
    lateinit var settingsDataHelper: FeatureStore

    @Inject
    lateinit var exceptionLoggerV2: Logger2

    @Inject
    lateinit var deviceIdRepository: DeviceIdProvider

    /**
     * Receives the resolved values of three spinner rows (sales hub, digital right to fly and
     * reward flights city only). The other rows write to appStateProvider.
     */
    @Inject
    lateinit var temporarySwitchesRepository: PreferenceToggles

    /**
     * Supplies each spinner row's remote value, used both in the option label and as the fallback
     * passed to resolveSwitch.
     */
    @Inject
    lateinit var remoteSwitchesRepository: RemoteSwitchesStore

    /**
     * Turns a spinner position into an effective switch value through resolveSwitch, and takes the
     * account tier choice through saveEnumSetting.
     */
    @Inject
    lateinit var mobileDataRepository: RemoteSettings

    @Inject
    lateinit var imageManager: CachedImageLoader

    @Inject
    lateinit var boardingPassRepository: BoardingPassRepository2

    /**
     * Created by deleteAccount and dismissed in onAccountDeleted; it stays null until the first
     * run.
     */
    private var loadingDialog: LoadingDialog? = null

    // Env vars
    private var primaryEnvValue: String? = null
    /**
     * primaryEnvValue and this field hold the hosts currently chosen for the two host spinners.
     * They change when a listed host is selected and when text is typed in the custom fields.
     */
    private var secondaryEnvValue: String? = null
    /**
     * Position selected in awsEnvSelector, which is also the id passed to
     * environmentManager.setAwsEnvironmentId. It stays 0 if bindSettings never ran.
     */
    private var envType: Int = 0
    /**
     * This field and the next two are snapshots taken while the spinners are set up, and onStop
     * compares them with the live values. If setup never ran, both sides stay null or 0, so
     * nothing is broadcast.
     */
    private var primaryEnvValueInitial: String? = null
    private var secondaryEnvValueInitial: String? = null
    private var envValueInitial: Int = 0
    /**
     * Marker appended as the last entry of each host spinner. Choosing it reveals the matching
     * edit field instead of resolving a host, and a current value missing from the host list
     * selects it.
     */
    private val customString: String = "Custom"

    /**
     * Holds only the latest logcat-clearing subscription from deleteAccount. Each run replaces it,
     * and onDestroy disposes it.
     */
    private var compositeDisposable: Disposable? = null

    /**
     * Points the view model lookup at this fragment, so SettingsViewModel lives in the fragment's
     * own ViewModelStore. NONE skips synchronisation, so this lazy must only be read from one
     * thread.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Because the owner is the fragment itself, both the creation extras and the factory come from
     * the fragment's defaults. The CreationExtras.Empty and outer defaultViewModelProviderFactory
     * fallbacks only apply to an owner without those defaults.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = SettingsViewModel::class,
        storeProducer = { viewModelOwner.value.viewModelStore },
        extrasProducer = {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Saves the Wi-Fi image preference, then copies the global analytics context data, sets the
     * interactions evar to an On or Off label and sends it as an interactions action event.
     * toMutableMap makes a new map, so the shared context data is not changed.
     */
    private fun onDownloadImagesToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        settingsDataHelper.setDownloadImagesOnWifi(isChecked)
        val data = contextDataProvider.getAppGlobalContextData().toMutableMap()
        data[ContextDataKey.INTERACTIONS_EVAR.contextDataKey] =
            "App: Settings: Download Images Wifi " + if (isChecked) "On" else "Off"
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, data)
    }

    /**
     * Bound to accountDeletionLayout in configureSettings. It only notifies the view model, whose
     * replies arrive through handleState and handleSideEffect.
     */
    private fun onNotificationsClick(view: View) {
        viewModel.deleteAccountClicked()
    }

    /**
     * Bound to notificationSettingsButton for every user, in override mode or not.
     */
    private fun openNotificationSettings(view: View) {
        startActivity(Intent(context, NotificationSettingsActivity::class.java))
    }

    /**
     * Handles clicks on the temperature label. The listener is reattached on each
     * refreshTemperatureLabel call.
     */
    private fun onTemperatureClick(view: View) {
        openTemperatureDialog()
    }

    /**
     * Builds the list from TemperatureUnitEnum.getEnumList() and passes the adapter the current
     * unit (C when settingsDataHelper.isCelsius() is true). Each row click is forwarded to
     * onTemperatureSelected with its position.
     */
    private fun showTemperatureDialog() {
        val adapter = TemperatureUnitAdapter(
            context, TemperatureUnitEnum.getEnumList(),
            if (settingsDataHelper.isCelsius()) TemperatureUnitEnum.C else TemperatureUnitEnum.F,
        )
        val onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, _ ->
            onTemperatureSelected(adapterView, view, i)
        }
        DialogUtils.showListDialog(context, adapter, onItemClickListener, 2, 0)
    }

    /**
     * Only the clicked position is used; the adapter view and row view are ignored. The save is
     * handed to SafeExecutor.runOnWorker.
     */
    private fun onTemperatureSelected(adapterView: AdapterView<*>?, view: View?, unit: Int) {
        SafeExecutor.runOnWorker {
            setTemperatureUnit(unit)
        }
    }

    /**
     * Position 0 is stored as Celsius and any other position as Fahrenheit, so this depends on
     * Celsius coming first in TemperatureUnitEnum.getEnumList(). For example, picking position 1
     * calls setCelsius(false) and tracks the Fahrenheit label.
     */
    private fun setTemperatureUnit(unit: Int) {
        val data = contextDataProvider.getAppGlobalContextData().toMutableMap()

        if (unit == 0) {
            settingsDataHelper.setCelsius(true)
            data[ContextDataKey.INTERACTIONS_EVAR.contextDataKey] = "App: Settings: Temperature Unit Celsius"
        } else {
            settingsDataHelper.setCelsius(false)
            data[ContextDataKey.INTERACTIONS_EVAR.contextDataKey] = "App: Settings: Temperature Unit Fahrenheit"
        }
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, data)
        // Runs after the save so the label reads the new isCelsius() value.
        refreshTemperatureLabel()
    }

    /**
     * Stores the env override switch state. The switch's starting checked state comes from
     * AppInfo.hasActiveSession() in setupEnvSpinners, not from this stored flag.
     */
    private fun onEnvSwitchToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        settingsDataHelper.setEnvSwitchEnabled(isChecked)
    }

    /**
     * Turns analytics collection on or off and flushes the tracker at once, so queued events are
     * handled straight away instead of waiting.
     */
    private fun onAutoSyncToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        analyticsTracker.setCollectionEnabled(isChecked, false)
        analyticsTracker.flush()
    }

    private fun onExceptionLoggerToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        exceptionLoggerV2.setEnabled(isChecked)
    }

    /**
     * Bound to biometricPromptButton. It resets both stored biometric prompt keys in
     * AppPreferences, the accepted flag and the counter, together.
     */
    private fun resetBiometricPrompt(view: View) {
        AppPreferences.putBoolean("BIOMETRIC_PROMPT_ACCEPTED", false)
        AppPreferences.putInt("BIOMETRIC_PROMPT_COUNTER", 0)
    }

    /**
     * Bound to imageCacheButton. It clears the image loader's cache on the calling thread, unlike
     * the other maintenance buttons, which go through SafeExecutor.
     */
    private fun onResetClick(view: View) {
        imageManager.clearCache()
    }

    /**
     * Bound to clearLogsButton. The deleteAccount call here clears logcat and reports the result
     * with a toast.
     */
    private fun onClearLogsClick(view: View) {
        SafeExecutor.runOnWorker {
            deleteAccount()
        }
    }

    private fun openLogCat(view: View) {
        startActivity(Intent(context, LogCatActivity::class.java))
    }

    /**
     * Bound to trackedFlightsButton and handed to SafeExecutor.runOnWorker.
     */
    private fun onClearRoutesClick(view: View) {
        SafeExecutor.runOnWorker {
            clearRoutes()
        }
    }

    /**
     * Bound to rtadFlightsButton and handed to SafeExecutor.runOnWorker.
     */
    private fun onClearCacheClick(view: View) {
        SafeExecutor.runOnWorker {
            clearCache()
        }
    }

    /**
     * Bound to flightExtraDataButton and handed to SafeExecutor.runOnWorker.
     */
    private fun onClearImagesClick(view: View) {
        SafeExecutor.runOnWorker {
            clearImages()
        }
    }

    /**
     * Bound to boardingPassesButton. refreshData clears the boarding passes held in both caches
     * and in the repository.
     */
    private fun onRefreshDataClick(view: View) {
        SafeExecutor.runOnWorker {
            refreshData()
        }
    }

    /**
     * Bound to serviceDataButton. It overwrites SERVICE_DATA_UPDATED with an empty JSON object.
     */
    private fun onDataUpdateClick(view: View) {
        AppPreferences.putString("SERVICE_DATA_UPDATED", "{}")
    }

    /**
     * Bound to reviewPromptButton. flushData resets the review prompt counters.
     */
    private fun onFlushClick(view: View) {
        SafeExecutor.runOnWorker {
            flushData()
        }
    }

    /**
     * Bound to dummySaleNotificationButton. clearLocalData schedules the dummy sale notification.
     */
    private fun onLogoutClick(view: View) {
        SafeExecutor.runOnWorker {
            clearLocalData()
        }
    }

    /**
     * Bound to routesCacheButton. It asks the routes source to refresh.
     */
    private fun onCacheClick(view: View) {
        routesRepository.refresh()
    }

    /**
     * Bound to routesButton. It subscribes to getScope() only to start it, with no result handler
     * attached.
     */
    private fun onRoutesClick(view: View) {
        routesRepository.getScope().subscribe()
    }

    /**
     * Shows the delete-account alert built from resources: the message, the confirm label with its
     * action, and the cancel label. Only the confirm button is given an action, so cancelling
     * never runs onConfirm.
     */
    private fun confirmAccountDeletion(onConfirm: () -> Unit) {
        showAlertDialogWithResources(
            null,
            StringResourceIds.settings_delete_account_message,
            StringResourceIds.settings_delete_account,
            { runConfirmed(onConfirm) },
            StringResourceIds.cancel
        )
    }

    /**
     * Sits between the dialog's confirm button and the caller's action and runs that action
     * unchanged.
     */
    private fun runConfirmed(onConfirm: () -> Unit) {
        onConfirm()
    }

    /**
     * Asks LaunchIntentFactory for an intent to the permissions centre URL and starts it with this
     * fragment. It is reached from the Dismiss side effect.
     */
    private fun openPermissionsCentre() {
        LaunchIntentFactory.getInstance().createIntent(
            ActionDestination.UrlDestination(UrlEnum.PERMISSIONS_CENTRE.url),
            requireContext()
        )
            .let(::startActivity)
    }

    private fun openTemperatureDialog() {
        SafeExecutor.runOnWorker {
            showTemperatureDialog()
        }
    }

    /**
     * Shows the C or F string for the stored unit and reattaches the click listener, which
     * replaces the previous one. It is called from configureSettings and after each unit change.
     */
    private fun refreshTemperatureLabel() {
        binding.temperatureUnitText.setText(
            if (settingsDataHelper
                .isCelsius()
            )
                StringResourceIds.wea_temperature_c else StringResourceIds.wea_temperature_f
        )
        binding.temperatureUnitText.setOnClickListener {
            onTemperatureClick(it)
        }
    }

    /**
     * Wires the debug controls. bindSettings calls it after setting analyticsSwitch, so that
     * starting isChecked value does not fire onAutoSyncToggled.
     */
    private fun setListeners() {
        binding.analyticsSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onAutoSyncToggled(
                compoundButton,
                isChecked
            )
        }
        binding.exceptionLoggerSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onExceptionLoggerToggled(
                compoundButton,
                isChecked
            )
        }
        // Several buttons lead to handlers with different names. Clear logs clears logcat. Tracked
        // flights, RTAD flights and flight extra data go to clearRoutes, clearCache and
        // clearImages. Boarding passes goes to refreshData.
        binding.clearLogsButton.setOnClickListener { onClearLogsClick(it) }
        binding.logcatButton.setOnClickListener { openLogCat(it) }
        binding.imageCacheButton.setOnClickListener { onResetClick(it) }
        binding.trackedFlightsButton.setOnClickListener { onClearRoutesClick(it) }
        binding.rtadFlightsButton.setOnClickListener { onClearCacheClick(it) }
        binding.flightExtraDataButton.setOnClickListener { onClearImagesClick(it) }
        binding.boardingPassesButton.setOnClickListener { onRefreshDataClick(it) }
        binding.serviceDataButton.setOnClickListener { onDataUpdateClick(it) }
        binding.reviewPromptButton.setOnClickListener { onFlushClick(it) }
        binding.dummySaleNotificationButton.setOnClickListener { onLogoutClick(it) }
        binding.routesButton.setOnClickListener { onRoutesClick(it) }
        binding.biometricPromptButton.setOnClickListener { resetBiometricPrompt(it) }
        binding.routesCacheButton.setOnClickListener { onCacheClick(it) }
        // The header text is filled before the watcher is added, so this first fill is not written
        // back through setCapTwoHeader.
        binding.capTwoHeaderEdit.setText(settingsDataHelper.getCapTwoHeader())
        binding.capTwoHeaderEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit saves the whole current text, including an empty string when the field
                // is cleared.
                settingsDataHelper.setCapTwoHeader(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Saves the baggage request text only when the button is pressed. bindSettings reads the
        // same key back into the field.
        binding.baggageRequestSaveButton.setOnClickListener {
            dataStoreManagerBlocking.putString("KEY_BAGGAGE_REQUEST_INPUT", binding.baggageRequestInput.text.toString())
        }
    }

    /**
     * Runs only when AppInfo.isOverrideEnabled() is true. It shows the debug layout, hides the
     * standard layout and appends rows to switchesContainer in call order, so the order of the
     * calls below is the on-screen order.
     */
    private fun bindSettings() {
        binding.debugSettingsLayout.apply {
            visibility = View.VISIBLE
        }
        // Takes the environment snapshots that onStop compares against.
        setupEnvSpinners()
        // Set before setListeners adds the listener, so this does not trigger onAutoSyncToggled.
        binding.analyticsSwitch.isChecked = analyticsTracker.isEnabled()

        binding.standardSettingsLayout.visibility = View.GONE
        setListeners()
        // A logged-in user gets SETTINGS_USER_LOGGEDIN formatted with the membership number;
        // otherwise the not-logged-in string is shown.
        if (AccountManager.getInstance().hasPassenger()) {
            binding.userStatusText.apply {
                text =
                    getString(
                        StringResourceIds.SETTINGS_USER_LOGGEDIN,
                        AccountManager.getInstance().getMembershipNumber2()
                    )
            }
        } else {
            binding.userStatusText.apply {
                setText(StringResourceIds.SETTINGS_USER_NOT_LOGGEDIN)
            }
        }
        binding.deviceIdText.text = getString(StringResourceIds.settings_device_id, deviceIdRepository.getDeviceId())
        // The layout text for each of these rows must contain %TIME%. appendRefreshTime swaps it
        // for the minutes until that service's next refresh.
        binding.bookingsRefreshText.apply {
            text = appendRefreshTime(ServerServiceEnum.GET_BOOKINGS, text.toString())
        }
        binding.dataFileRefreshText.apply {
            text = appendRefreshTime(ServerServiceEnum.DATAFILE_DOWNLOAD, text.toString())
        }
        binding.baggageRequestInput.setText(dataStoreManagerBlocking.getString("KEY_BAGGAGE_REQUEST_INPUT"))

        // Each switch row is plain text showing the flag's current value, not a control the user
        // can change.
        addSwitchRow(appStateProvider.isAppRatingEnabled(), StringResourceIds.settings_app_rating)
        addSwitchRow(appStateProvider.isPouUpgradesEnabled(), StringResourceIds.settings_pou_upgrades)
        addSwitchRow(appStateProvider.isColouredBoardingPassEnabled(), StringResourceIds.settings_coloured_bp)
        addSwitchRow(appStateProvider.isNativeSellingEnabled(), StringResourceIds.settings_native_selling)
        addSwitchRow(appStateProvider.isCashAndAviosEnabled(), StringResourceIds.settings_cash_and_avios)
        addSwitchRow(appStateProvider.isLegalRestrictedRoutesEnabled(), StringResourceIds.settings_legal_restricted_routes)
        addSwitchRow(appStateProvider.isEncryptUrlEnabled(), StringResourceIds.settings_encrypt_url)
        addSwitchRow(appStateProvider.isSaleBannerEnabled(), StringResourceIds.settings_sale_banner)
        addSwitchRow(appStateProvider.isRecentSearchesEnabled(), StringResourceIds.settings_recent_searches)
        addSwitchRow(appStateProvider.isWarningBannersEnabled(), StringResourceIds.settings_warning_banners)
        addSwitchRow(appStateProvider.isExecLoginEnabled(), StringResourceIds.settings_execlogin)
        addSwitchRow(appStateProvider.isRtfPushNotificationsEnabled(), StringResourceIds.settings_rtf_push_notifications)
        addSwitchRow(appStateProvider.isBaggagePushNotificationsEnabled(), StringResourceIds.settings_baggage_push_notifications)
        addSwitchRow(appStateProvider.getWebLoginSwitches().isRewardFlightFinderEnabled(), StringResourceIds.settings_reward_flight_flinder_web_login)
        addSwitchRow(appStateProvider.getWebLoginSwitches().isStandardAviosSearchEnabled(), StringResourceIds.settings_standard_avios_search_web_login)
        // The divider separates the read-only flag rows from the spinner rows below.
        addDivider()

        // Each spinner row reads its stored position under its own key, with default 2 meaning the
        // remote option. The picked position goes to the row's apply function, and the remote
        // value is used for the label.
        addSpinnerRow(
            StringResourceIds.settings_sales_hub,
            dataStoreManagerBlocking.getInt("SALES_HUB_SETTING", 2),
            this::applySalesHubSetting,
            remoteSwitchesRepository.isSalesHubEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_digital_right_to_fly,
            dataStoreManagerBlocking.getInt("DIGITAL_RIGHT_TO_FLY_SETTING", 2),
            this::applyDigitalRightSetting,
            remoteSwitchesRepository.isDigitalRightToFlyEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_local_sales_page,
            dataStoreManagerBlocking.getInt("USE_LOCAL_SALES_PAGE_SETTING", 2),
            this::applyLocalSalesPageSetting,
            remoteSwitchesRepository.isLocalSalesPageEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_lowest_price,
            dataStoreManagerBlocking.getInt("ENABLE_LOWEST_PRICE_SETTING", 2),
            this::applyLowestPriceSetting,
            remoteSwitchesRepository.isLowestPriceEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_new_ec_login,
            dataStoreManagerBlocking.getInt("ENABLE_NEW_EC_LOGIN", 2),
            this::applyNewEcLoginSetting,
            remoteSwitchesRepository.isNewEcLoginEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_account_deletion,
            dataStoreManagerBlocking.getInt("ACCOUNT_DELETION_SETTING", 2),
            this::applyAccountDeletionSetting,
            remoteSwitchesRepository.isAccountDeletionEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_baggage_notifications,
            dataStoreManagerBlocking.getInt("ENABLE_BAGGAGE_NOTIFICATIONS_SETTING", 2),
            this::applyBaggageNotificationsSetting,
            remoteSwitchesRepository.isBaggageNotificationsEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_pnr_notification_reg,
            dataStoreManagerBlocking.getInt("ENABLE_PNR_NOTIFICATION_SETTING", 2),
            this::applyPnrNotificationSetting,
            remoteSwitchesRepository.isPnrNotificationEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_new_service_for_bafad,
            dataStoreManagerBlocking.getInt("NEW_GROUP_FOR_BAFAD_SETTING", 2),
            this::applyBafadGroupSetting,
            remoteSwitchesRepository.isNewGroupForBafadEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_bag_receipt,
            dataStoreManagerBlocking.getInt("ENABLE_BAG_RECEIPT_SETTING", 2),
            this::applyBagReceiptSetting,
            remoteSwitchesRepository.isBagReceiptEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_push_notifications,
            dataStoreManagerBlocking.getInt("ENABLE_PUSH_NOTIFICATIONS_SETTING", 2),
            this::applyPushNotificationsSetting,
            remoteSwitchesRepository.isPushNotificationsEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_upcoming_flights,
            dataStoreManagerBlocking.getInt("ENABLE_NEW_UPCOMING_FLIGHTS", 2),
            this::applyUpcomingFlightsSetting,
            remoteSwitchesRepository.isNewUpcomingFlightsEnabled()
        )
        addSpinnerRow(
            StringResourceIds.settings_universal_login,
            dataStoreManagerBlocking.getInt("ENABLE_UNIVERSAL_LOGIN", 2),
            this::applyUniversalLoginSetting,
            remoteSwitchesRepository.isUniversalLoginEnabled()
        )
        // This row has no remote switch, so its remote label always reads Off. That matches the
        // false fallback in applyRewardCityOnlySetting.
        addSpinnerRow(
            StringResourceIds.settings_reward_flights_city_only,
            dataStoreManagerBlocking.getInt("ENABLE_REWARD_FLIGHTS_CITY_ONLY", 2),
            this::applyRewardCityOnlySetting,
            false
        )

        // Account tier tracker row: one option per tier plus the remote value
        run {
            val title = StringResourceIds.settings_account_tier_tracker
            // A value of -1 means no choice has been saved, and the selection below then falls to
            // the remote entry.
            val savedTierIndex = dataStoreManagerBlocking.getInt("ACCOUNT_TIER_TRACKER_SETTING", -1)
            val remoteTier =
                AccountTier.fromValue(remoteSwitchesRepository.getAccountTierTracker())

            val view = LayoutInflater.from(context).inflate(LayoutIds3.settings_spinner_item, binding.switchesContainer, false)
            val label = view.findViewById<MyTextView>(ViewIds.settingsLabel)
            label.text = getString(title)

            val spinner = view.findViewById<Spinner>(ViewIds.settingsSpinner)
            // Options are the AccountTier names in declaration order followed by one remote entry.
            // So position n below values().size is tier n, and position values().size is the
            // remote choice.
            val options = AccountTier.values().map { it.name }
                .plus(getString(StringResourceIds.settings_remote, remoteTier.name))
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, options)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter

            // With three tiers, for example, the options are the three names plus the remote
            // label, and a missing saved value selects index 3.
            spinner.setSelection(if (savedTierIndex < 0) AccountTier.values().size else savedTierIndex)
            spinner.onItemSelectedListener = object : EmptyItemSelectedListener() {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Saves the position under ACCOUNT_TIER_TRACKER_SETTING together with the
                    // remote tier and the enum class. The remote tier is read again here, so the
                    // value at selection time is used, not the one shown in the label at setup.
                    mobileDataRepository.saveEnumSetting("ACCOUNT_TIER_TRACKER_SETTING", position,
                        AccountTier.fromValue(remoteSwitchesRepository.getAccountTierTracker()), AccountTier::class.java)
                }
            }

            // Appended between the city-only row and the force logout row, following call order.
            binding.switchesContainer.addView(view)
        }
        addSpinnerRow(
            StringResourceIds.settings_force_logout,
            dataStoreManagerBlocking.getInt("ENABLE_FORCE_LOGOUT", 2),
            this::applyForceLogoutSetting,
            remoteSwitchesRepository.isForceLogoutEnabled()
        )
    }

    /**
     * Every apply function follows the same pattern. resolveSwitch gets the row's key, the picked
     * position and the same remote flag used for the label, and its result goes to the holder for
     * that feature.
     */
    private fun applyForceLogoutSetting(value: Int) {
        appStateProvider.setForceLogoutEnabled(mobileDataRepository.resolveSwitch("ENABLE_FORCE_LOGOUT", value, remoteSwitchesRepository.isForceLogoutEnabled()))
    }

    /**
     * Uses false as the remote value, matching the row's label built in bindSettings.
     */
    private fun applyRewardCityOnlySetting(value: Int) {
        temporarySwitchesRepository.setTrackingEnabled(mobileDataRepository.resolveSwitch("ENABLE_REWARD_FLIGHTS_CITY_ONLY", value, false))
    }

    /**
     * This function and applyDigitalRightSetting write to temporarySwitchesRepository through
     * isVisible and setSelected instead of appStateProvider.
     */
    private fun applySalesHubSetting(value: Int) {
        temporarySwitchesRepository.isVisible = (mobileDataRepository.resolveSwitch("SALES_HUB_SETTING", value, remoteSwitchesRepository.isSalesHubEnabled()))
    }

    private fun applyDigitalRightSetting(value: Int) {
        temporarySwitchesRepository.setSelected(mobileDataRepository.resolveSwitch("DIGITAL_RIGHT_TO_FLY_SETTING", value, remoteSwitchesRepository.isDigitalRightToFlyEnabled()))
    }

    private fun applyLocalSalesPageSetting(value: Int) {
        appStateProvider.setLocalSalesPageEnabled(mobileDataRepository.resolveSwitch("USE_LOCAL_SALES_PAGE_SETTING", value, remoteSwitchesRepository.isLocalSalesPageEnabled()))
    }

    private fun applyLowestPriceSetting(value: Int) {
        appStateProvider.setLowestPriceEnabled(mobileDataRepository.resolveSwitch("ENABLE_LOWEST_PRICE_SETTING", value, remoteSwitchesRepository.isLowestPriceEnabled()))
    }

    private fun applyNewEcLoginSetting(value: Int) {
        appStateProvider.setNewEcLoginEnabled(mobileDataRepository.resolveSwitch("ENABLE_NEW_EC_LOGIN", value, remoteSwitchesRepository.isNewEcLoginEnabled()))
    }

    private fun applyAccountDeletionSetting(value: Int) {
        appStateProvider.setAccountDeletionEnabled(mobileDataRepository.resolveSwitch("ACCOUNT_DELETION_SETTING", value, remoteSwitchesRepository.isAccountDeletionEnabled()))
    }

    private fun applyBaggageNotificationsSetting(value: Int) {
        appStateProvider.setBaggageNotificationsEnabled(mobileDataRepository.resolveSwitch("ENABLE_BAGGAGE_NOTIFICATIONS_SETTING", value, remoteSwitchesRepository.isBaggageNotificationsEnabled()))
    }

    private fun applyPnrNotificationSetting(value: Int) {
        appStateProvider.setPnrNotificationEnabled(mobileDataRepository.resolveSwitch("ENABLE_PNR_NOTIFICATION_SETTING", value, remoteSwitchesRepository.isPnrNotificationEnabled()))
    }

    private fun applyBafadGroupSetting(value: Int) {
        appStateProvider.setNewGroupForBafadEnabled(mobileDataRepository.resolveSwitch("NEW_GROUP_FOR_BAFAD_SETTING", value, remoteSwitchesRepository.isNewGroupForBafadEnabled()))
    }

    private fun applyBagReceiptSetting(value: Int) {
        appStateProvider.setBagReceiptEnabled(mobileDataRepository.resolveSwitch("ENABLE_BAG_RECEIPT_SETTING", value, remoteSwitchesRepository.isBagReceiptEnabled()))
    }

    private fun applyPushNotificationsSetting(value: Int) {
        appStateProvider.setPushNotificationsEnabled(mobileDataRepository.resolveSwitch("ENABLE_PUSH_NOTIFICATIONS_SETTING", value, remoteSwitchesRepository.isPushNotificationsEnabled()))
    }

    private fun applyUpcomingFlightsSetting(value: Int) {
        appStateProvider.setDirectDebitEnabled(mobileDataRepository.resolveSwitch("ENABLE_NEW_UPCOMING_FLIGHTS", value, remoteSwitchesRepository.isNewUpcomingFlightsEnabled()))
    }

    private fun applyUniversalLoginSetting(value: Int) {
        appStateProvider.setUniversalLoginEnabled(mobileDataRepository.resolveSwitch("ENABLE_UNIVERSAL_LOGIN", value, remoteSwitchesRepository.isUniversalLoginEnabled()))
    }

    /**
     * Reads the current environment name, base URL and environment id into the live fields first,
     * because setupEnvSpinner and setupAwsEnvSpinner copy them into the snapshots that onStop
     * compares.
     */
    private fun setupEnvSpinners() {
        binding.environmentLayout.visibility = View.VISIBLE
        primaryEnvValue = environmentManager.getEnvironmentName()
        secondaryEnvValue = environmentManager.getBaseUrl()
        envType = environmentManager.getAwsEnvironmentId()
        setupEnvSpinner(binding.primaryEnvSpinner)
        setupEnvSpinner(binding.secondaryEnvSpinner)
        val awsEnvSpinner = binding.awsEnvSelector
        setupAwsEnvSpinner(awsEnvSpinner)
        // The checked state comes from AppInfo.hasActiveSession() and is set before the listener,
        // so setup does not call setEnvSwitchEnabled.
        binding.envOverrideSwitch.isChecked = AppInfo.hasActiveSession()
        binding.envOverrideSwitch.setOnCheckedChangeListener { compoundButton, b ->
            onEnvSwitchToggled(
                compoundButton,
                b
            )
        }
    }

    /**
     * Spinner position and environment id are the same number, so the order of getAllowedHosts()
     * defines the ids. envValueInitial records the starting id for onStop.
     */
    private fun setupAwsEnvSpinner(envSpinner: Spinner) {
        val envList = environmentManager.getAllowedHosts().toList()

        val adapter = ArrayAdapter(requireContext(), LayoutIds3.simple_spinner_item, envList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        envSpinner.adapter = adapter
        envSpinner.setSelection(envType)
        envValueInitial = envType

        envSpinner.onItemSelectedListener = object : EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                envType = position
                environmentManager.setAwsEnvironmentId(envType)
            }
        }
    }

    /**
     * Shared by both host spinners. Which spinner is passed decides the host list, the edit field
     * and the live value, and any other spinner returns before anything is set up.
     */
    private fun setupEnvSpinner(envSpinner: Spinner) {
        val newEnvList = ArrayList<String>()
        val editText: MyEditText
        val envValueInit: String?

        when (envSpinner) {
            binding.primaryEnvSpinner -> {
                newEnvList.addAll(environmentManager.getPrimaryHosts())
                editText = binding.primaryEnvEdit
                envValueInit = primaryEnvValue
                primaryEnvValueInitial = envValueInit
            }
            binding.secondaryEnvSpinner -> {
                newEnvList.addAll(environmentManager.getSecondaryHosts())
                editText = binding.secondaryEnvEdit
                envValueInit = secondaryEnvValue
                secondaryEnvValueInitial = envValueInit
            }
            else -> {
                return
            }
        }

        // Custom is always last, so its index is newEnvList.size - 1.
        newEnvList.add(customString)
        val adapter = ArrayAdapter(requireContext(), LayoutIds3.simple_spinner_item, newEnvList).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        envSpinner.adapter = adapter

        // A current value found in the list is selected and its edit field is hidden; otherwise
        // Custom is selected and the field shows the value. For example, with hosts A and B and a
        // current value C, the list is A, B, Custom, position 2 is selected and the field shows C.
        if (newEnvList.contains(envValueInit)) {
            envSpinner.setSelection(adapter.getPosition(envValueInit))
            editText.visibility = View.GONE
        } else {
            envSpinner.setSelection(newEnvList.size - 1)
            editText.visibility = View.VISIBLE
            editText.setText(envValueInit)
        }

        // Added after the setText above, so filling the field at setup does not resolve it. Later
        // edits update the live value and pass it to the matching resolve method, whose return
        // value is not stored here.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                when (envSpinner) {
                    binding.primaryEnvSpinner -> {
                        primaryEnvValue = editText.text.toString()
                        environmentManager.resolveHostUrl(primaryEnvValue!!)
                    }
                    binding.secondaryEnvSpinner -> {
                        secondaryEnvValue = editText.text.toString()
                        environmentManager.resolveTwoHostUrl(secondaryEnvValue!!)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Picking a listed host hides the edit field and stores the URL returned by the resolve
        // method. Picking Custom only shows the field and leaves the live value unchanged until
        // the user types.
        envSpinner.onItemSelectedListener = object : EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selected = parent?.getItemAtPosition(position) as String

                when (parent) {
                    binding.primaryEnvSpinner -> {
                        if (selected == customString) {
                            binding.primaryEnvEdit.visibility = View.VISIBLE
                        } else {
                            binding.primaryEnvEdit.visibility = View.GONE
                            primaryEnvValue = environmentManager.resolveHostUrl(selected)
                        }
                    }
                    binding.secondaryEnvSpinner -> {
                        if (selected == customString) {
                            binding.secondaryEnvEdit.visibility = View.VISIBLE
                        } else {
                            binding.secondaryEnvEdit.visibility = View.GONE
                            secondaryEnvValue = environmentManager.resolveTwoHostUrl(selected)
                        }

                        // Show the cap two header field only for the default e2e host
                        if (isDefaultE2eHost()) {
                            binding.capTwoHeaderEdit.setText(settingsDataHelper.getCapTwoHeader())
                            binding.capTwoHeaderTitle.visibility = View.VISIBLE
                            binding.capTwoHeaderLayout.visibility = View.VISIBLE
                            // The stored enabled flag follows the field's visibility, so the two
                            // always change together on each secondary selection.
                            settingsDataHelper.setCapTwoEnabled(true)
                        } else {
                            binding.capTwoHeaderTitle.visibility = View.GONE
                            binding.capTwoHeaderLayout.visibility = View.GONE
                            settingsDataHelper.setCapTwoEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first entry of captwo_e2e_hosts counts. It is compared with the secondary value as
     * stored, which is either a resolved URL or typed text.
     */
    private fun isDefaultE2eHost(): Boolean {
        val e2eHosts = resources.getStringArray(ArrayIds.captwo_e2e_hosts)
        return e2eHosts[0] == secondaryEnvValue
    }

    /**
     * Formats the description string with the Boolean as text, so true fills the resource's
     * placeholder with "true".
     */
    private fun addSwitchRow(
        switchStatus: Boolean,
        @StringRes switchDescriptionRes: Int,
    ) {
        addText(getString(switchDescriptionRes, switchStatus.toString()))
    }

    /**
     * Options are fixed: 0 is On, 1 is Off and 2 is Remote, labelled with the remote flag. For
     * example, remoteValue false labels the third entry Off. The stored spinnerIndex must be in
     * 0..2.
     */
    private fun addSpinnerRow(@StringRes switchDescriptionRes: Int,
                              spinnerIndex: Int,
                              spinnerSelectionAction: (Int) -> Unit,
                              remoteValue: Boolean) {
        val view = LayoutInflater.from(context).inflate(LayoutIds3.settings_spinner_item, binding.switchesContainer, false)
        val label = view.findViewById<MyTextView>(ViewIds.settingsLabel)
        label.text = getString(switchDescriptionRes)

        val spinner = view.findViewById<Spinner>(ViewIds.settingsSpinner)
        val options = listOf("On", "Off", getString(StringResourceIds.settings_remote, if (remoteValue) "On" else "Off"))
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // The selection is set before the listener. Android spinners can still report the starting
        // selection after layout, which would run spinnerSelectionAction for the stored position.
        spinner.setSelection(spinnerIndex)
        spinner.onItemSelectedListener = object : EmptyItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                spinnerSelectionAction.invoke(position)
            }
        }

        binding.switchesContainer.addView(view)
    }

    /**
     * Counts the minutes from now until lastUpdated plus refreshRate minutes, truncating toward
     * zero, so an overdue service gives zero or a negative number. With a refresh rate of 30 and a
     * last update 10 minutes ago, (1,800,000 - 600,000) / 60,000 gives 20. A lastUpdated of 0 or
     * less shows the full rate.
     */
    private fun appendRefreshTime(service: ServerServiceEnum, text: String): String {
        val lastUpdated = ServiceTimestamps.getLastUpdated(service)
        val refreshRate = service.refreshRate
        // Minutes left until the next refresh, or the refresh rate if never updated
        val minutes = if (lastUpdated > 0L) {
            (refreshRate * 60000L + lastUpdated - System.currentTimeMillis()) / 60000L
        } else {
            refreshRate
        }
        // Only the %TIME% placeholders change; text without one is returned unchanged.
        return text.replace("%TIME%", "" + minutes)
    }

    private fun clearLocalData() {
        LocalNotificationManager.getInstance().scheduleDummySaleNotification(context)
    }

    private fun flushData() {
        ReviewPromptTracker.resetReviewCounters()
    }

    /**
     * Clears both boarding pass caches synchronously, then clears the repository in
     * lifecycleScope, which cancels that work if the fragment's lifecycle ends first.
     */
    private fun refreshData() {
        BoardingPassCache.clearBoardingPasses()
        BoardingPassCache.clearBoardingPassesV2()
        lifecycleScope.launch {
            boardingPassRepository.clearBoardingPasses()
        }
    }

    private fun clearImages() {
        FlightExtraDataStore.tableExists()
    }

    private fun clearCache() {
        RtadFlightDao.tableExists()
    }

    private fun clearRoutes() {
        TrackedFlights.isTableCreated()
    }

    /**
     * Clears logcat. The callable runs canClearLogcat through the configurer. doOnSubscribe
     * disposes the previous subscription still held in compositeDisposable before the new one is
     * stored, so repeated taps leave only the latest run active.
     */
    private fun deleteAccount() {
        loadingDialog = LoadingDialog(activity).apply {
            setTitleText(StringResourceIds.please_wait)
            setMessage(StringResourceIds.deleting)
        }
        val observable = observableConfigurer.configure(Observable.fromCallable { canClearLogcat() })
            .doOnSubscribe { compositeDisposable?.dispose() }
        compositeDisposable = observable.subscribe { onAccountDeleted(it) }
    }

    /**
     * Dismisses the dialog created by deleteAccount and shows the SETTINGS_LOGS_CLEARED toast only
     * when canClearLogcat returned true; a false result shows nothing.
     */
    private fun onAccountDeleted(deleted: Boolean) {
        loadingDialog?.dismiss()
        if (deleted) {
            Toast.makeText(context, StringResourceIds.SETTINGS_LOGS_CLEARED, Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeState() {
        SafeExecutor.runOnWorker {
            configureSettings()
        }
    }

    /**
     * Chooses between the full debug setup and only hiding the debug layout, then wires the
     * controls every user sees. The download switch is set before its listener, so the starting
     * value is not tracked as a toggle.
     */
    private fun configureSettings() {
        if (AppInfo.isOverrideEnabled()) bindSettings() else hideBiometricRow()
        binding.downloadImagesSwitch.isChecked = AppInfo.isAuthenticated()
        binding.downloadImagesSwitch.setOnCheckedChangeListener { compoundButton, b ->
            onDownloadImagesToggled(
                compoundButton,
                b
            )
        }
        binding.notificationSettingsButton.setOnClickListener {
            openNotificationSettings(it)
        }
        refreshTemperatureLabel()
        binding.accountDeletionLayout.setOnClickListener {
            onNotificationsClick(it)
        }
    }

    /**
     * Only hides debugSettingsLayout; the standard layout keeps its default visibility.
     */
    private fun hideBiometricRow() {
        binding.debugSettingsLayout.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Disposes the logcat subscription if it is still running. compositeDisposable is null if
     * deleteAccount never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
    }

    /**
     * Acts only in override mode, and only if a host or environment id differs from its setup
     * snapshot. It then resubscribes to getScope, refreshes routes and sends
     * BROADCAST_ENVIRONMENT_CHANGE through LocalBroadcastManager. The context check skips all
     * three when the fragment has no context.
     */
    override fun onStop() {
        super.onStop()
        if (AppInfo.isOverrideEnabled()) {
            if (primaryEnvValueInitial != primaryEnvValue || secondaryEnvValueInitial != secondaryEnvValue
                || envValueInitial != envType) {
                val broadcastIntent = Intent("BROADCAST_ENVIRONMENT_CHANGE")
                context?.let {
                    routesRepository.getScope().subscribe()
                    routesRepository.refresh()
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcastIntent)
                }
            }
        }
    }

    /**
     * Starts the view wiring, then registers handleState and handleSideEffect against
     * viewLifecycleOwner, so both are tied to the view's lifecycle rather than the fragment's.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        viewModel.observe(viewLifecycleOwner, onState = ::handleState, onSideEffect = ::handleSideEffect)
    }

    /**
     * ConfirmDeleteAccount shows the confirmation dialog and runs the effect's onConfirmed only if
     * the user confirms. Dismiss opens the permissions centre.
     */
    private fun handleSideEffect(effect: SettingsViewModel.SideEffect) {
        when (effect) {
            is SettingsViewModel.SideEffect.ConfirmDeleteAccount ->
                confirmAccountDeletion {
                    runConfirmedAction(effect)
                }
            is SettingsViewModel.SideEffect.Dismiss -> {
                openPermissionsCentre()
            }
        }
    }

    private fun runConfirmedAction(effect: SettingsViewModel.SideEffect.ConfirmDeleteAccount) {
        effect.onConfirmed()
    }

    /**
     * showDeleteAccountCta is the only state field used, and it controls the account deletion row.
     */
    private fun handleState(state: SettingsViewModel.State) {
        binding.accountDeletionLayout.visibility = if (state.showDeleteAccountCta) View.VISIBLE else View.GONE
    }

    private fun addText(value: String) {
        binding.switchesContainer.addView(createLabelView(value))
    }

    private fun addDivider() {
        binding.switchesContainer.addView(
            View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    2
                ).apply {
                    topMargin = 20
                    bottomMargin = 20
                }
                setBackgroundColor(Color.BLACK)
            }
        )
    }

    /**
     * Builds a wrap-content label with 6 dp of left padding, converted by StringUtils2.dpToPx. It
     * is used for each switch row.
     */
    private fun createLabelView(value: String): MyTextView =
        MyTextView(context).apply {
            text = value
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(StringUtils2.dpToPx(6), 0, 0, 0)
            setTextAppearance(context, StyleIds2.Content_Bold_Padding)
        }

    /**
     * Starts logcat -c and returns true as soon as the process starts, without waiting for it to
     * finish or checking its exit code. Any exception while starting is logged and gives false.
     */
    private fun canClearLogcat(): Boolean = try {
        ProcessBuilder()
            .command("logcat", "-c")
            .redirectErrorStream(true)
            .start()
        true
    } catch (e: Exception) {
        ErrorLogger.e(e)
        false
    }

    companion object
}
