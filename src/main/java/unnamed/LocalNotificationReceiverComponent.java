package unnamed;

import com.ba.mobile.receivers.LocalNotificationBroadcastReceiver;

/**
 * The part of the application component that injects the local notification receiver's fields
 * (its notification settings) on the receiver's first broadcast.
 */
public interface LocalNotificationReceiverComponent {
    void inject(LocalNotificationBroadcastReceiver receiver);
}
