/*
 * Sets the notification settings store on a local notification broadcast receiver by assigning its
 * field directly.
 */
package unnamed;

import com.ba.mobile.receivers.LocalNotificationBroadcastReceiver;

public final class LocalNotificationReceiverInjector {
    public static void injectNotificationSettings(LocalNotificationBroadcastReceiver localNotificationBroadcastReceiver, FeatureStore iNotificationSettings) {
        localNotificationBroadcastReceiver.notificationSettings = iNotificationSettings;
    }
}
