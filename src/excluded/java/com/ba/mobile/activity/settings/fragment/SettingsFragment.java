/*
 * Builds the settings screen: a download-images-on-Wi-Fi toggle, a temperature unit picker, a link
 * to notification settings and an optional digital bag tag row. The first two write straight to
 * DisplaySettings, and the last two open other activities. When AppInfo reports debug mode, it
 * also fills a debug panel with environment spinners, store-clearing buttons, refresh countdowns
 * and one read-only label per debug flag. Environment values are read from EnvironmentHelper into
 * the spinners and snapshotted at setup. They are saved back on each selection and again in onStop
 * and onDetach, and onStop sends a local broadcast when they differ from the snapshot. Several
 * actions run through SafeExecutor, and log clearing runs on the injected scheduler with its
 * subscription held until onDestroy.
 */
package com.ba.mobile.activity.settings.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.activity.settings.LogCatActivity;
import com.ba.mobile.activity.settings.NotificationSettingsActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.digitalbagtag.manage.ui.activities.ManageDigitalBagTagActivity;
import com.ba.mobile.enums.TemperatureUnitEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import unnamed.AttributesProvider;
import unnamed.ExceptionLogger;
import unnamed.SimpleItemSelectedListener;
import unnamed.EnvironmentHelper;
import unnamed.DisplaySettings;
import unnamed.SchedulerProvider;
import unnamed.PreferencesStore;
import unnamed.UseNextXSetting;
import unnamed.AnalyticsManager;
import unnamed.ContextDataKey;
import unnamed.FeatureToggles;
import unnamed.WeatherDataStore;
import unnamed.BoardingPassStore;
import unnamed.ExtraFlightStore;
import unnamed.RtadFlightStore;
import unnamed.TrackedFlightStore;
import unnamed.ReviewCounterStore;
import unnamed.ServiceUpdateTracker;
import unnamed.KeyValueStore;
import unnamed.ReleaseConfig;
import unnamed.SafeExecutor;
import unnamed.AppInfo;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.SettingsViewModel;
import unnamed.ViewModelFactory;
import unnamed.UserManager;
import unnamed.WeatherRefreshManager;
import unnamed.SaleNotificationManager;
import unnamed.RouteCache;
import unnamed.LoadingDialog;
import unnamed.TemperatureUnitAdapter;
import unnamed.AsyncResult;
import unnamed.TaskDisposable;
import unnamed.ResultCallback;

/**
 * Settings screen, plus a debug panel shown only when AppInfo reports debug enabled. In debug,
 * the environment choices are snapshotted at setup so onStop can tell whether they changed.
 */
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.debug_switch_layout)
    LinearLayout switchLayout;
    @BindView(R.id.debug_options_btn_localNotifications)
    RelativeLayout localNotifications;
    @BindView(R.id.debug_options_btn_tempUnit)
    MyButton tempUnit;
    @BindView(R.id.debug_layout)
    LinearLayout debugLayout;
    @BindView(R.id.debug_options_text_bookingRefreshIn)
    MyTextView bookingRefreshIn;
    @BindView(R.id.debug_options_text_upgradeRefreshIn)
    MyTextView upgradeRefreshIn;
    @BindView(R.id.debug_options_text_seatingRefreshIn)
    MyTextView seatingRefreshIn;
    @BindView(R.id.debug_options_text_datafileRefreshIn)
    MyTextView datafileRefreshIn;
    @BindView(R.id.debug_options_text_logged_in_user)
    MyTextView userLoggedIn;
    @BindView(R.id.debug_options_spinner_aws_env)
    Spinner awsEnvSpinner;
    @BindView(R.id.debug_options_toggle_enableAnalytics)
    ToggleButton enableAnalytics;
    @BindView(R.id.debug_options_btn_clearLog)
    MyButton clearLog;
    @BindView(R.id.debug_options_btn_logcat)
    MyButton logcat;
    @BindView(R.id.debug_options_btn_purge)
    MyButton purge;
    @BindView(R.id.debug_options_btn_deleteTrackedFlights)
    MyButton deleteTrackedFlights;
    @BindView(R.id.debug_options_btn_deleteRtadFlights)
    MyButton deleteRtadFlights;
    @BindView(R.id.debug_options_btn_deleteExtraFlights)
    MyButton deleteExtraFlights;
    @BindView(R.id.debug_options_btn_deleteBoardingPasses)
    MyButton deleteBoardingPasses;
    @BindView(R.id.debug_options_btn_deleteWeatherData)
    MyButton deleteWeatherData;
    @BindView(R.id.debug_options_btn_deleteLastUpdatedValues)
    MyButton deleteLastUpdatedValues;
    @BindView(R.id.debug_options_btn_useNextX)
    MyButton useNextX;
    @BindView(R.id.debug_options_btn_resetPositiveReviewCounter)
    MyButton positiveReviewCounterRefresh;
    @BindView(R.id.debug_options_btn_clearIfe)
    MyButton ifeClear;
    @BindView(R.id.debug_options_btn_saleNotification)
    MyButton saleNotification;
    @BindView(R.id.debug_options_spinner_stringeeCap1)
    Spinner capEnvSpinner;
    @BindView(R.id.debug_options_spinner_stringeeCap2)
    Spinner capTwoEnvSpinner;
    @BindView(R.id.debug_options_edittext_stringeeCap1)
    MyEditText customCapField;
    @BindView(R.id.debug_options_edittext_stringeeCap2)
    MyEditText customCapTwoField;
    @BindView(R.id.debug_options_toggle_oAuth_client_name)
    ToggleButton oAuthClientName;
    @BindView(R.id.debug_options_btn_clearRoutesCache)
    MyButton clearRoutesCache;
    @BindView(R.id.debug_options_btn_deleteRoutes)
    MyButton deleteRoutes;
    @BindView(R.id.debug_options_toggle_downloadImages)
    ToggleButton downloadImages;
    @BindView(R.id.settings_rl_environment)
    RelativeLayout environmentSettings;
    @BindView(R.id.digitalBagTagLayout)
    RelativeLayout digitalBagTagLayout;
    @BindView(R.id.mb_environment_indicator)
    ToggleButton environmentIndicator;
    /**
     * Appended as the last entry of each cap spinner. Choosing it only reveals the matching custom
     * text field, and saveEnvironmentSettings later reads the typed text from that field.
     */
    private final String customLabel = "Custom";
    /**
     * Current cap value, updated by spinner selections and by saveEnvironmentSettings.
     * savedCapEnvValue keeps the value read at setup so onStop can detect a change; the cap-two
     * pair below follows the same pattern.
     */
    private String capEnvValue;
    private String savedCapEnvValue;
    private String capTwoEnvValue;
    private String savedCapTwoEnvValue;
    /**
     * An index into EnvironmentHelper's AWS environment names, not a name. savedAwsEnvPosition
     * keeps the index read at setup for the comparison in onStop.
     */
    private int awsEnvPosition;
    private int savedAwsEnvPosition;
    /**
     * A new dialog is created by each log clear and dismissed when that clear reports back. It
     * stays null until the first clear.
     */
    private LoadingDialog progressDialog;
    /**
     * Subscription of the latest log-clear task, overwritten by each clear. It is disposed when
     * the task finishes, and again in onDestroy if it is still live.
     */
    private TaskDisposable disposable;

    @Inject
    public UseNextXSetting useNextXSetting;
    @Inject
    public SchedulerProvider asyncExecutor;
    @Inject
    public FeatureToggles featureToggles;
    @Inject
    public RouteCache routeCache;
    @Inject
    public AnalyticsManager analyticsManager;
    @Inject
    public PreferencesStore preferenceManager;
    @Inject
    public AttributesProvider contextDataProvider;
    @Inject
    public EnvironmentHelper environmentHelper;
    @Inject
    public DisplaySettings displaySettings;
    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * Scoped to this fragment through ViewModelProvider and the injected factory. Only the IFE
     * clear button uses it.
     */
    private SettingsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must happen here, before onActivityCreated runs setupViewsAsync, which reads
        // every bound view.
        ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The whole setup, debug panel included, runs inside SafeExecutor.run.
        setupViewsAsync();
    }

    @Override
    public void onDetach() {
        // Writes the environment choices once more on detach. No change check or broadcast happens
        // here; those happen only in onStop.
        if (AppInfo.isDebugModeEnabled()) {
            saveEnvironmentSettings();
        }
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The current choices, including text typed into a custom field, are saved first so this
        // comparison sees them.
        if (AppInfo.isDebugModeEnabled()) {
            saveEnvironmentSettings();
            if (!savedCapEnvValue.equals(capEnvValue)
                    || !savedCapTwoEnvValue.equals(capTwoEnvValue)
                    || savedAwsEnvPosition != awsEnvPosition) {
                // Sent through LocalBroadcastManager, so it reaches only receivers in this app
                // process that are registered for this action.
                final Intent intent = new Intent("BROADCAST_ENVIRONMENT_CHANGE");
                // With no context, neither the cache clear nor the broadcast happens, so the
                // change notice is dropped.
                if (getContext() != null) {
                    // The route cache is emptied before receivers are told. getRouteStore is then
                    // called, and its result is not used.
                    routeCache.clearCache();
                    routeCache.getRouteStore();
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * A custom field's visibility decides the source: when it is visible the typed text is used,
     * otherwise the spinner's selected name. Each value passes through EnvironmentHelper, and its
     * return is kept as the current value, so onStop compares what was stored. For example, with
     * the cap spinner on Custom and "abc" typed, "abc" goes to saveCapEnvironment.
     */
    private void saveEnvironmentSettings() {
        if (customCapField.getVisibility() == View.VISIBLE) {
            capEnvValue = environmentHelper.saveCapEnvironment(customCapField.getText().toString());
        } else {
            capEnvValue = environmentHelper.saveCapEnvironment(capEnvSpinner.getSelectedItem().toString());
        }
        if (customCapTwoField.getVisibility() == View.VISIBLE) {
            capTwoEnvValue = environmentHelper.saveCapTwoEnvironment(customCapTwoField.getText().toString());
        } else {
            capTwoEnvValue = environmentHelper.saveCapTwoEnvironment(capTwoEnvSpinner.getSelectedItem().toString());
        }
        // The AWS choice is kept as a spinner index, and onStop compares it as an int.
        this.awsEnvPosition = awsEnvSpinner.getSelectedItemPosition();
        environmentHelper.saveAwsEnvironment(this.awsEnvPosition);
    }

    private void setupViewsAsync() {
        SafeExecutor.run(this::setupViews);
    }

    private void setupViews() {
        // The debug branch runs first, then the settings shown in every build.
        if (AppInfo.isDebugModeEnabled()) {
            setupDebugLayout();
        } else {
            hideDebugLayout();
        }
        downloadImages.setChecked(displaySettings.isDownloadImagesOnWifi());
        downloadImages.setOnCheckedChangeListener(this::onDownloadImagesToggled);
        localNotifications.setOnClickListener(this::openNotificationSettings);
        // Below API 21 the bag tag row keeps the visibility set in the layout. From API 21 on, it
        // is visible only when the feature toggle, a release build and the debug flag all hold,
        // and gone otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            digitalBagTagLayout.setVisibility(featureToggles.isDigitalBagTagEnabled().booleanValue()
                    && ReleaseConfig.isRelease() && debugFlags.isDigitalBagTagEnabled() ? View.VISIBLE : View.GONE);
        }
        updateTempUnitButton();
    }

    private void onDownloadImagesToggled(CompoundButton buttonView, boolean isChecked) {
        displaySettings.setDownloadImagesOnWifi(isChecked);
        // Copied into a new HashMap, so the put below does not alter the map returned by the
        // provider.
        final Map<String, String> eventData = new HashMap<>(contextDataProvider.getContextData());
        // The interaction label ends in On or Off after the new state.
        eventData.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, "App: Settings: Download Images Wifi " + (isChecked ? "On" : "Off"));
        trackAction(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, eventData);
    }

    private void openNotificationSettings(View view) {
        startActivity(new Intent(getContext(), NotificationSettingsActivity.class));
    }

    @OnClick(R.id.digitalBagTagLayout)
    void onDigitalBagTagClick() {
        startActivity(new Intent(getContext(), ManageDigitalBagTagActivity.class));
    }

    private void updateTempUnitButton() {
        // The label follows the stored unit. The click listener is set again on every call,
        // replacing the previous one.
        tempUnit.setText(displaySettings.isCelsius() ? R.string.deviceTemperatureC : R.string.deviceTemperatureF);
        tempUnit.setOnClickListener(this::onTempUnitClick);
    }

    private void onTempUnitClick(View view) {
        showTempUnitPicker();
    }

    private void hideDebugLayout() {
        debugLayout.setVisibility(View.GONE);
    }

    private void setupEnvironmentSpinners() {
        environmentSettings.setVisibility(View.VISIBLE);
        // The stored environments are read into the fields first, because setupCapSpinner and
        // setupAwsSpinner take both their selection and their snapshot from these fields.
        capEnvValue = environmentHelper.getCapEnvironment();
        capTwoEnvValue = environmentHelper.getCapTwoEnvironment();
        awsEnvPosition = environmentHelper.getAwsEnvironmentIndex();
        setupCapSpinner(capEnvSpinner);
        setupCapSpinner(capTwoEnvSpinner);
        setupAwsSpinner(awsEnvSpinner);
        // The indicator toggle shows the stored state, and each change is written straight back to
        // DisplaySettings.
        environmentIndicator.setChecked(displaySettings.isEnvironmentIndicatorShown());
        environmentIndicator.setOnCheckedChangeListener(this::onEnvironmentIndicatorToggled);
    }

    private void onEnvironmentIndicatorToggled(CompoundButton buttonView, boolean isChecked) {
        displaySettings.setEnvironmentIndicatorShown(isChecked);
    }

    private void showTempUnitPicker() {
        SafeExecutor.run(this::showTempUnitList);
    }

    private void showTempUnitList() {
        // The adapter receives the full unit list, with the stored unit passed as the current one.
        final TemperatureUnitAdapter tempUnitAdapter = new TemperatureUnitAdapter(getContext(), TemperatureUnitEnum.getEnumList(),
                displaySettings.isCelsius() ? TemperatureUnitEnum.C : TemperatureUnitEnum.F);
        // A tap on a row goes to onTempUnitSelected, which defers the change through SafeExecutor.
        DialogUtils.showListDialog(getContext(), tempUnitAdapter, this::onTempUnitSelected, 2, 0);
    }

    private void onTempUnitSelected(AdapterView parent, View view, int position, long id) {
        SafeExecutor.run(() -> applyTempUnit(position));
    }

    /**
     * Position 0 means Celsius, and any other position means Fahrenheit. This matches the dialog
     * only while TemperatureUnitEnum.getEnumList puts C at index 0.
     */
    private void applyTempUnit(int position) {
        final Map<String, String> eventData = new HashMap<>(contextDataProvider.getContextData());
        if (position == 0) {
            displaySettings.setCelsius(true);
            eventData.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, "App: Settings: Temperature Unit Celsius");
        } else {
            displaySettings.setCelsius(false);
            eventData.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, "App: Settings: Temperature Unit Fahrenheit");
        }
        trackAction(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, eventData);
        // The forecast's last-updated time is cleared, then any registered weather listener is
        // asked to refresh. With no listener registered, only the clear happens.
        ServiceUpdateTracker.clearLastUpdated(ServerServiceEnum.ACCUWEATHER_FORECAST_WEATHER_DATA);
        if (WeatherRefreshManager.getInstance().getWeatherListener() != null) {
            WeatherRefreshManager.getInstance().getWeatherListener().refreshWeather();
        }
        // Relabels the button from the value just stored.
        updateTempUnitButton();
    }

    /**
     * Builds one of the two cap spinners; any other spinner returns at once, with no adapter set.
     * Names come from EnvironmentHelper, and customLabel is appended, so Custom is always last. A
     * stored value that matches a name selects it and hides the custom field. Any other value
     * selects Custom and places the value in the visible field. Example: names [A, B] and stored
     * "X" give [A, B, Custom], selection 2, and the field shows "X".
     */
    private void setupCapSpinner(Spinner spinner) {
        final List<String> spinnerList = new ArrayList<>();
        // This local shadows the field of the same name. It points at whichever custom field
        // belongs to the spinner being built.
        EditText customCapField;
        String currentValue;
        if (spinner == capEnvSpinner) {
            spinnerList.addAll(environmentHelper.getCapEnvironmentNames());
            customCapField = this.customCapField;
            currentValue = capEnvValue;
            // The snapshot for onStop is taken here, at setup, before any user selection.
            savedCapEnvValue = currentValue;
        } else if (spinner == capTwoEnvSpinner) {
            spinnerList.addAll(environmentHelper.getCapTwoEnvironmentNames());
            customCapField = this.customCapTwoField;
            currentValue = capTwoEnvValue;
            savedCapTwoEnvValue = currentValue;
        } else {
            return;
        }
        spinnerList.add(customLabel);
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        if (spinnerList.contains(currentValue)) {
            spinner.setSelection(spinnerArrayAdapter.getPosition(currentValue));
            if (customCapField != null) {
                customCapField.setVisibility(View.GONE);
            }
        } else {
            spinner.setSelection(spinnerList.size() - 1);
            if (customCapField != null) {
                customCapField.setVisibility(View.VISIBLE);
                customCapField.setText(currentValue);
            }
        }
        // Choosing Custom stores nothing; the text is saved later by saveEnvironmentSettings. A
        // named entry hides the field and is saved at once through EnvironmentHelper.
        spinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String item = (String) parent.getItemAtPosition(position);
                if (parent == capEnvSpinner) {
                    if (item.equals(customLabel)) {
                        // Qualified with SettingsFragment.this because a plain customCapField here
                        // would capture the enclosing method's local variable.
                        SettingsFragment.this.customCapField.setVisibility(View.VISIBLE);
                    } else {
                        SettingsFragment.this.customCapField.setVisibility(View.GONE);
                        capEnvValue = environmentHelper.saveCapEnvironment(item);
                    }
                } else if (parent == capTwoEnvSpinner) {
                    if (item.equals(customLabel)) {
                        customCapTwoField.setVisibility(View.VISIBLE);
                    } else {
                        customCapTwoField.setVisibility(View.GONE);
                        capTwoEnvValue = environmentHelper.saveCapTwoEnvironment(item);
                    }
                }
            }
        });
    }

    private void setupAwsSpinner(Spinner spinner) {
        // The names array is copied into a list, and the stored index selects the entry. If the
        // index is outside the list, Spinner.setSelection decides what happens.
        final List<String> spinnerList = new ArrayList<>(Arrays.asList(environmentHelper.getAwsEnvironmentNames()));
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(awsEnvPosition);
        // Snapshot for onStop, taken before the listener is attached.
        savedAwsEnvPosition = awsEnvPosition;
        spinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection is saved at once as an index; no name is stored.
                awsEnvPosition = position;
                environmentHelper.saveAwsEnvironment(awsEnvPosition);
            }
        });
    }

    private void setupDebugLayout() {
        debugLayout.setVisibility(View.VISIBLE);
        // The environment spinners are set up first, so their fields and snapshots exist before
        // onStop can compare them.
        setupEnvironmentSpinners();
        enableAnalytics.setChecked(analyticsManager.isEnabled());
        // Disabled in release builds, yet it still shows the stored preference.
        oAuthClientName.setEnabled(!ReleaseConfig.isRelease());
        oAuthClientName.setChecked(preferenceManager.getBoolean("IS_OAUTH_CLIENT_NAME_GLP", false));
        updateUseNextXText(useNextX);
        bindDebugListeners();
        if (UserManager.getInstance().isLoggedIn()) {
            userLoggedIn.setText(getString(R.string.loggedInContent, UserManager.getInstance().getUserName()));
        } else {
            userLoggedIn.setText(R.string.notLoggedIn);
        }
        // Each label's current text serves as the template, and formatRefreshTime replaces %TIME%
        // in it with minutes.
        bookingRefreshIn.setText(formatRefreshTime(ServerServiceEnum.GET_BOOKINGS, bookingRefreshIn.getText().toString()));
        upgradeRefreshIn.setText(formatRefreshTime(ServerServiceEnum.GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT, upgradeRefreshIn.getText().toString()));
        seatingRefreshIn.setText(formatRefreshTime(ServerServiceEnum.GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT, seatingRefreshIn.getText().toString()));
        datafileRefreshIn.setText(formatRefreshTime(ServerServiceEnum.DATAFILE_DOWNLOAD, datafileRefreshIn.getText().toString()));
        // Each call appends one label to switchLayout, in this order after any children the layout
        // already has.
        showToggleMessage(debugFlags.isAllCarouselsDisabled(), R.string.debugDisableAllCarouselsOn);
        showToggleMessage(debugFlags.isLeadPaxBagEnabled(), R.string.debugLeadPaxBagOn);
        showToggleMessage(debugFlags.isFindFlightNinEnabled(), R.string.debugFindFlightNINOn);
        showToggleMessage(debugFlags.isDobCheckDisabled(), R.string.debugDisableDoBCheckOn);
        showToggleMessage(debugFlags.isEligibilityCheckDisabled(), R.string.debugDisableEligibilityCheckOn);
        showToggleMessage(debugFlags.isEnhancementsCheckDisabled(), R.string.debugDisableEnhancementsCheckOn);
        showToggleMessage(debugFlags.isForcePaxEditEnabled(), R.string.debugForcePaxEditOn);
        showToggleMessage(debugFlags.isAncillariesCheckDisabled(), R.string.debugDisableAncillariesCheckOn);
        showToggleMessage(debugFlags.isDigitalBagTagEnabled(), R.string.debugDigitalBagTagOn);
        showToggleMessage(debugFlags.isHidePayAtCheckInEnabled(), R.string.debugEnableHidePayAtCheckInOn);
        showToggleMessage(debugFlags.isForceSbcEnabled(), R.string.debugForceSBCOn);
        showToggleMessage(debugFlags.isOverseasSeatingEnabled(), R.string.debugEnableOverseasSeatingOn);
        showToggleMessage(debugFlags.isConsentSettingsEnabled(), R.string.debugEnableConsentSettingsOn);
        showToggleMessage(debugFlags.isSbcPodcastLinksEnabled(), R.string.debugEnableSBCPodcastLinksOn);
        showToggleMessage(debugFlags.isCspToggleEnabled(), R.string.debugEnableCSPToggleOn);
        showToggleMessage(debugFlags.isCspEnvToggleEnabled(), R.string.debugEnableCSPEnvToggleOn);
        showToggleMessage(debugFlags.isPojiToggleEnabled(), R.string.debugEnablePOJIToggleOn);
        showToggleMessage(debugFlags.isPojiStubEnabled(), R.string.debugEnablePOJIStubOn);
        showToggleMessage(debugFlags.isAncillaryPojiToggleEnabled(), R.string.debugEnableAncillaryPOJIToggleOn);
        showToggleMessage(debugFlags.isLoginWithJwtTokenStubEnabled(), R.string.debugEnableLoginWithJWTTokenStubON);
        showToggleMessage(debugFlags.isForceComponentBalanceCallEnabled(), R.string.debugForceComponentBalanceCall);
        showToggleMessage(debugFlags.isHideMcoAndVouchersInCarouselEnabled(), R.string.debugHideMcoAndVouchersInCarousel);
        showToggleMessage(debugFlags.isCheckInEligibilityExperimentalEnabled(), R.string.debugCheckInEligibilityExperimentalON);
        showToggleMessage(debugFlags.isCheckInHeaderRevampEnabled(), R.string.debugCheckInHeaderRevampON);
    }

    private void bindDebugListeners() {
        enableAnalytics.setOnCheckedChangeListener(this::onAnalyticsToggled);
        oAuthClientName.setOnCheckedChangeListener(this::onOAuthClientNameToggled);
        clearLog.setOnClickListener(this::onClearLogClick);
        logcat.setOnClickListener(this::openLogCatActivity);
        // The store-clearing handlers are static because they use no fragment state. Purge runs on
        // the click thread, and the others go through SafeExecutor.
        purge.setOnClickListener(SettingsFragment::purgeData);
        deleteTrackedFlights.setOnClickListener(SettingsFragment::deleteTrackedFlights);
        deleteRtadFlights.setOnClickListener(SettingsFragment::deleteRtadFlights);
        deleteExtraFlights.setOnClickListener(SettingsFragment::deleteExtraFlights);
        deleteBoardingPasses.setOnClickListener(SettingsFragment::deleteBoardingPasses);
        deleteWeatherData.setOnClickListener(SettingsFragment::deleteWeatherData);
        deleteLastUpdatedValues.setOnClickListener(SettingsFragment::deleteLastUpdatedValues);
        useNextX.setOnClickListener(this::toggleUseNextX);
        positiveReviewCounterRefresh.setOnClickListener(SettingsFragment::resetReviewCounter);
        ifeClear.setOnClickListener(this::onIfeClearClick);
        saleNotification.setOnClickListener(this::onSaleNotificationClick);
        clearRoutesCache.setOnClickListener(this::onClearRoutesCacheClick);
        deleteRoutes.setOnClickListener(this::onDeleteRoutesClick);
    }

    private void onAnalyticsToggled(CompoundButton buttonView, boolean isChecked) {
        // The new enabled state is set first, then applied by applySettings.
        analyticsManager.setEnabled(isChecked, false);
        analyticsManager.applySettings();
    }

    private void onOAuthClientNameToggled(CompoundButton buttonView, boolean isChecked) {
        preferenceManager.putBoolean("IS_OAUTH_CLIENT_NAME_GLP", isChecked);
    }

    private void onClearLogClick(View view) {
        SafeExecutor.run(this::clearLogWithDialog);
    }

    private void openLogCatActivity(View view) {
        startActivity(new Intent(getContext(), LogCatActivity.class));
    }

    private static void purgeData(View view) {
        try {
            // An IOException from purge is logged, and the click has no other effect.
            BritishAirwaysApplication.getInstance().getDataCache().purge();
        } catch (IOException e) {
            ExceptionLogger.log(e);
        }
    }

    private static void deleteTrackedFlights(View view) {
        // The cast sets the method reference's target type to Callable<Boolean>, choosing that
        // form of SafeExecutor.run.
        SafeExecutor.run((Callable<Boolean>) TrackedFlightStore::deleteAll);
    }

    private static void deleteRtadFlights(View view) {
        SafeExecutor.run((Callable<Boolean>) RtadFlightStore::deleteAll);
    }

    private static void deleteExtraFlights(View view) {
        SafeExecutor.run((Callable<Boolean>) ExtraFlightStore::deleteAll);
    }

    private static void deleteBoardingPasses(View view) {
        SafeExecutor.run(SettingsFragment::deleteBoardingPassesData);
    }

    private static void deleteBoardingPassesData() {
        // Boarding pass records are deleted before their files.
        BoardingPassStore.deleteBoardingPasses();
        BoardingPassStore.deleteBoardingPassFiles();
    }

    private static void deleteWeatherData(View view) {
        SafeExecutor.run((Callable<Boolean>) WeatherDataStore::deleteAll);
    }

    private static void deleteLastUpdatedValues(View view) {
        // Replaces the value stored under SERVICE_DATA_UPDATED with an empty JSON object. This
        // runs directly on the click thread, not through SafeExecutor.
        KeyValueStore.putString("SERVICE_DATA_UPDATED", "{}");
    }

    private void toggleUseNextX(View view) {
        // Flips the injected setting. The button label is read back through the injected setting.
        useNextXSetting.setEnabled(!useNextXSetting.isEnabled());
        updateUseNextXText(useNextX);
    }

    private static void resetReviewCounter(View view) {
        SafeExecutor.run(ReviewCounterStore::resetCounter);
    }

    private void onIfeClearClick(View view) {
        SafeExecutor.run(this::resetIfeData);
    }

    private void resetIfeData() {
        // Delegates to the fragment-scoped view model.
        viewModel.clearIfeData();
    }

    private void onSaleNotificationClick(View view) {
        SafeExecutor.run(this::showSaleNotification);
    }

    private void showSaleNotification() {
        // Posts the sale notification with this fragment's context.
        SaleNotificationManager.getInstance().showNotification(getContext());
    }

    private void onClearRoutesCacheClick(View view) {
        // Only empties the route cache. The separate button below deletes the contents of the
        // route store.
        routeCache.clearCache();
    }

    private void onDeleteRoutesClick(View view) {
        routeCache.getRouteStore().deleteAll();
    }

    private void showToggleMessage(boolean toggleState, int textAppearance) {
        // The resource string is formatted with "true" or "false". Despite its name, the
        // textAppearance parameter carries a string id.
        addDebugLabel(getString(textAppearance, String.valueOf(toggleState)));
    }

    private void addDebugLabel(String text) {
        // A new view is made on every call, so each call adds one more label. The 6 dp padding is
        // on the left only.
        final MyTextView debugText = new MyTextView(getContext());
        debugText.setText(text);
        debugText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        debugText.setPadding(DensityUtils.dpToPx(6), 0, 0, 0);
        debugText.setTextAppearance(getContext(), R.style.debugText);
        switchLayout.addView(debugText);
    }

    private void updateUseNextXText(MyButton button) {
        // The text depends on the setting's value at call time, so this runs again after every
        // toggle.
        if (useNextXSetting.isEnabled()) {
            button.setText(R.string.debugDisableUseX);
        } else {
            button.setText(R.string.debugSetAllUseX);
        }
    }

    // Minutes until the next refresh, or the refresh rate when the service has no last update time
    private String formatRefreshTime(ServerServiceEnum serviceToCheck, String debugText) {
        final long lastUpdated = ServiceUpdateTracker.getLastUpdated(serviceToCheck);
        final long refreshRate = serviceToCheck.getRefreshRate();
        String timeDisplay = "";
        // Example: a refresh rate of 30 with the last update 10 minutes ago gives (1800000 −
        // 600000) / 60000 = 20. Overdue services give negative numbers, and long division
        // truncates toward zero. A last update of 0 or less shows the plain refresh rate.
        if (lastUpdated > 0L) {
            timeDisplay += (refreshRate * 60000L + lastUpdated - System.currentTimeMillis()) / 60000L;
        } else {
            timeDisplay += refreshRate;
        }
        return debugText.replace("%TIME%", timeDisplay);
    }

    /**
     * Runs logcat -c in a child process without waiting for it, so true means the process started,
     * not that the log was cleared. Any failure to start is logged and returns false.
     */
    private Boolean clearLogcat() {
        try {
            String[] command = new String[]{"logcat", "-c"};
            new ProcessBuilder().command(command).redirectErrorStream(true).start();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return false;
        }

        return true;
    }

    private void clearLogWithDialog() {
        // The dialog's texts are set here. Its dismissal happens in onLogClearFinished.
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setTitleText(R.string.clearLog_Progress_Clearing);
        progressDialog.setMessageText(R.string.menuLoading);

        // The injected provider applies its schedulers to the callable. doFinally disposes the
        // subscription once the task ends, and the Boolean result goes to onLogClearFinished.
        disposable = asyncExecutor.applySchedulers(AsyncResult.fromCallable(this::clearLogcat))
                .doFinally(this::disposeClearLogTask).subscribe((ResultCallback<Boolean>) this::onLogClearFinished);
    }

    private void disposeClearLogTask() {
        // Guards against the field still being null.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void onLogClearFinished(Boolean success) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A false result gives no toast; only the dialog is dismissed.
        if (success) {
            Toast.makeText(getContext(), R.string.logClearedToast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a log-clear task still running when the fragment is destroyed. Completed tasks
        // have already been disposed by doFinally.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
