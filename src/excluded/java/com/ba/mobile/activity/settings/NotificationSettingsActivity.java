/*
 * Shows the notification settings screen, with toggles for check-in, terminal move, sale and
 * journey update notifications, each reflecting and writing one flag of notificationSettings.
 * onCreate binds the views, sets up the toolbar and runs initToggles(), and only after that reads
 * the analytics context map that the sales and journey handlers write into. Each toggle handler
 * stores the new flag and then enables or disables the matching local notification; for journey
 * updates it subscribes or unsubscribes through pushViewModel instead. The three LiveData results
 * of pushViewModel feed observers that disable the journey toggle while work is loading and
 * re-enable it as results arrive.
 */
package com.ba.mobile.activity.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.enums.LocalNotificationTypeEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ContextDataKey;
import unnamed.AppSection;
import unnamed.DeviceCapabilities;
import unnamed.FeatureFlags;
import unnamed.JourneyTopics;
import unnamed.LocalNotifications;
import unnamed.Logger;
import unnamed.MarketingTopics;
import unnamed.NotificationSettings;
import unnamed.PushConfig;
import unnamed.PushTokenStore;
import unnamed.PushViewModel;
import unnamed.Resource;
import unnamed.AppScreen;
import unnamed.ToolbarNavigation;
import unnamed.ViewModelFactory;

public class NotificationSettingsActivity extends MyActivity {

    @BindView(R.id.checkin_toggle)
    ToggleButton checkInToggle;
    @BindView(R.id.checkin_notification_label)
    MyTextView checkInNotificationLabel;
    @BindView(R.id.checkin_notification_divider)
    View checkInNotificationDivider;
    @BindView(R.id.terminal_update_toggle)
    ToggleButton terminalMovesToggle;
    @BindView(R.id.terminal_update_label)
    MyTextView terminalMovesNotificationsLabel;
    @BindView(R.id.terminal_update_divider)
    View terminalMovesNotificationsDivider;
    @BindView(R.id.sales_toggle)
    ToggleButton salesToggle;
    @BindView(R.id.sale_notification_label)
    MyTextView saleNotificationsLabel;
    @BindView(R.id.sale_notification_divider)
    View saleNotificationsDivider;
    @BindView(R.id.general_message_text)
    MyTextView generalMessageText;
    @BindView(R.id.journey_update_toggle)
    ToggleButton journeyUpdateToggle;
    @BindView(R.id.journey_update_title_label)
    MyTextView journeyUpdateLabel;
    @BindView(R.id.journey_update_description_label)
    MyTextView journeyUpdateDescription;
    @BindView(R.id.journey_update_notification_divider)
    View journeyUpdateDivider;
    /**
     * notificationSettings, viewModelFactory and featureFlags are not assigned anywhere in this
     * class, so they must be set before onCreate runs; initToggles() and initViewModel()
     * dereference them.
     */
    public NotificationSettings notificationSettings;
    /**
     * Analytics map taken from the base class in onCreate; trackSettingChange() writes into this
     * same map and passes it on for every tracked change.
     */
    Map<String, Object> contextData;
    /**
     * Created only in initViewModel(). The journey toggle handler and the result observers are
     * attached only after that call, so it is non-null whenever they run.
     */
    private PushViewModel pushViewModel;
    public ViewModelFactory viewModelFactory;
    public FeatureFlags featureFlags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.notifications);
        setToolbarLeftButtonType(ToolbarNavigation.BackAction.BACK);


        // Must run after ButterKnife.bind(this), because it reads the bound toggles, labels and
        // dividers.
        initToggles();

        // Reading this after initToggles() causes no problem: no handler runs during set-up, only
        // on later user taps, and by then contextData is set.
        contextData = super.getAnalyticsContextData();
    }

    private void initToggles() {

        // The check-in and terminal move rows are shown when push is enabled or check-in is
        // supported. Otherwise they keep their layout visibility and the general message is left
        // as it is.
        if (DeviceCapabilities.isPushEnabled() || DeviceCapabilities.isCheckInSupported()) {

            showCheckInToggle();
            generalMessageText.setVisibility(View.GONE);
            // setChecked runs before the listener is attached, so restoring the saved state does
            // not call onCheckInToggled and enable or disable a notification.
            checkInToggle.setChecked(notificationSettings.isCheckInEnabled());
            checkInToggle.setOnCheckedChangeListener(this::onCheckInToggled);

            showTerminalMovesToggle();
            terminalMovesToggle.setChecked(notificationSettings.isTerminalMovesEnabled());
            terminalMovesToggle.setOnCheckedChangeListener(this::onTerminalMovesToggled);
        }

        // Journey updates need both the feature flag and push enabled. The view model is created
        // here, before the listener is attached, so onJourneyUpdateToggled always has it.
        if (featureFlags.isJourneyUpdatesAvailable() && DeviceCapabilities.isPushEnabled()) {
            initViewModel();
            showJourneyUpdateToggle();
            journeyUpdateToggle.setChecked(notificationSettings.isJourneyUpdateEnabled());
            journeyUpdateToggle.setOnCheckedChangeListener(this::onJourneyUpdateToggled);
        }

        // The sales toggle is not gated by any capability or flag check and is wired every time
        // the screen is created.
        salesToggle.setChecked(notificationSettings.isSalesEnabled());
        salesToggle.setOnCheckedChangeListener(this::onSalesToggled);
    }

    private void onCheckInToggled(CompoundButton buttonView, boolean isChecked) {
        notificationSettings.setCheckInEnabled(isChecked);

        // Branches on the value read back from notificationSettings, not on isChecked directly.
        if (notificationSettings.isCheckInEnabled()) {
            // Enabling needs the channel id from PushConfig, while disabling needs only the
            // notification type.
            LocalNotifications.getInstance().enable(PushConfig.getInstance().getChannelId(), LocalNotificationTypeEnum.CHECKIN_OPEN);
        } else {
            LocalNotifications.getInstance().disable(LocalNotificationTypeEnum.CHECKIN_OPEN);
        }
    }

    private void onTerminalMovesToggled(CompoundButton buttonView, boolean isChecked) {
        notificationSettings.setTerminalMovesEnabled(isChecked);

        if (notificationSettings.isTerminalMovesEnabled()) {
            LocalNotifications.getInstance().enable(PushConfig.getInstance().getChannelId(), LocalNotificationTypeEnum.TERMINAL_MOVE);
        } else {
            LocalNotifications.getInstance().disable(LocalNotificationTypeEnum.TERMINAL_MOVE);
        }
    }

    private void onJourneyUpdateToggled(CompoundButton buttonView, boolean isChecked) {
        notificationSettings.setJourneyUpdateEnabled(isChecked);

        // Branches on isChecked directly: on, it subscribes to the full journey topic list; off,
        // it unsubscribes. The observers set up in initViewModel then drive whether the toggle is
        // enabled.
        if (isChecked) {
            pushViewModel.subscribe(JourneyTopics.getTopics());
        } else {
            pushViewModel.unsubscribe();
        }
        trackSettingChange(isChecked, "App: Settings: JourneyUpdatePush: ");
    }

    private void onSalesToggled(CompoundButton buttonView, boolean isChecked) {
        notificationSettings.setSalesEnabled(isChecked);

        if (notificationSettings.isSalesEnabled()) {
            // Turning sales on schedules from the sales marketing topic, while turning it off
            // disables by the SALE type.
            LocalNotifications.getInstance().schedule(MarketingTopics.getSalesTopic());
        } else {
            LocalNotifications.getInstance().disable(LocalNotificationTypeEnum.SALE);
        }
        trackSettingChange(isChecked, "App: Settings: Marketing Notification: ");
    }

    private void trackSettingChange(final boolean isEnabled, final String pagePrefix) {
        // The value is the prefix followed by ON or OFF. For example, true with "App: Settings:
        // Marketing Notification: " gives "App: Settings: Marketing Notification: ON". The same
        // key is overwritten on every change.
        contextData.put(ContextDataKey.INTERACTIONS_EVAR.contextDataKey, String.format("%s%s", pagePrefix, (isEnabled) ? "ON" : "OFF"));
        trackAction(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, contextData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen first; the return value comes from the base class.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED to the caller before the usual back handling runs.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public AppScreen getAnalyticsPage() {
        return AppScreen.SETTINGS_NOTIFICATION;
    }

    @Override
    public AppSection getAnalyticsSection() {
        return AppSection.APP_INFO;
    }

    private void showCheckInToggle() {
        checkInToggle.setVisibility(View.VISIBLE);
        checkInNotificationLabel.setVisibility(View.VISIBLE);
        checkInNotificationDivider.setVisibility(View.VISIBLE);
    }

    private void showTerminalMovesToggle() {
        terminalMovesToggle.setVisibility(View.VISIBLE);
        terminalMovesNotificationsLabel.setVisibility(View.VISIBLE);
        terminalMovesNotificationsDivider.setVisibility(View.VISIBLE);
    }

    private void showJourneyUpdateToggle() {
        journeyUpdateToggle.setVisibility(View.VISIBLE);
        journeyUpdateLabel.setVisibility(View.VISIBLE);
        journeyUpdateDescription.setVisibility(View.VISIBLE);
        journeyUpdateDivider.setVisibility(View.VISIBLE);
    }

    private void initViewModel() {
        // The view model is scoped to this activity and built through viewModelFactory.
        pushViewModel = new ViewModelProvider(this, viewModelFactory).get(PushViewModel.class);

        // Observers are bound to this activity's lifecycle, so results are delivered only while
        // the activity is active.
        pushViewModel.registerResult().observe(this, this::onRegisterResult);

        pushViewModel.deregisterResult().observe(this, this::onDeregisterResult);

        pushViewModel.upcomingFlightsResult().observe(this, this::onUpcomingFlightsResult);
    }

    private void onRegisterResult(Resource<String> resource) {
        // A null resource, or a null or empty status, is ignored and leaves the toggle as it is.
        if (resource == null || StringUtils.isEmpty(resource.getStatus())) return;

        switch (resource.getStatus()) {
            case "LOADING":
                // While registration is in progress the toggle is disabled, so it cannot be
                // flipped again mid-request.
                journeyUpdateToggle.setEnabled(false);
                break;
            case "SUCCESS":
                // On success it registers with the sender id and the stored token, sending an
                // empty string when no token is stored. This branch does not change whether the
                // toggle is enabled.
                String token = PushTokenStore.getInstance().getToken();

                pushViewModel.register(PushConfig.getInstance().getSenderId(), token == null ? "" : token);

                Logger.debug("Device successfully registered for push notifications");
                break;
            // Any other status re-enables the toggle and logs the error's message, or "Unknown
            // reason" when the resource carries no error.
            default:
                journeyUpdateToggle.setEnabled(true);
                Logger.error(
                        "Failed to register device for push notifications: %s",
                        resource.getError() != null ? resource.getError().getMessage() : "Unknown reason"
                );
                break;
        }
    }

    private void onDeregisterResult(Resource<String> resource) {
        if (resource == null || StringUtils.isEmpty(resource.getStatus())) return;

        // Same LOADING, SUCCESS and other-status handling as onRegisterResult, except that SUCCESS
        // here also re-enables the toggle.
        switch (resource.getStatus()) {
            case "LOADING":
                journeyUpdateToggle.setEnabled(false);
                break;
            case "SUCCESS":
                journeyUpdateToggle.setEnabled(true);
                Logger.debug("Device successfully deregistered from push notifications");
                break;
            default:
                journeyUpdateToggle.setEnabled(true);
                Logger.error(
                        "Failed to deregister device from push notifications: %s",
                        resource.getError() != null ? resource.getError().getMessage() : "Unknown reason"
                );
                break;
        }
    }

    private void onUpcomingFlightsResult(Resource<String> resource) {
        if (resource == null || StringUtils.isEmpty(resource.getStatus())) return;

        // Follows the same status pattern and re-enables the toggle on both success and failure.
        switch (resource.getStatus()) {
            case "LOADING":
                journeyUpdateToggle.setEnabled(false);
                break;
            case "SUCCESS":
                journeyUpdateToggle.setEnabled(true);
                Logger.debug("Upcoming flights have been successfully registered");
                break;
            default:
                journeyUpdateToggle.setEnabled(true);
                Logger.error(
                        "Failed to register upcoming flights for push notifications: %s",
                        resource.getError() != null ? resource.getError().getMessage() : "Unknown reason"
                );
                break;
        }
    }
}
