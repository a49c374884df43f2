package unnamed;

import com.ba.mobile.activity.settings.ui.NotificationSettingsActivity;

/**
 * Supplies the dependencies of a NotificationSettingsActivity instance.
 */
public interface NotificationSettingsActivityInjector {
    void injectNotificationSettingsActivity(NotificationSettingsActivity notificationSettingsActivity);
}
