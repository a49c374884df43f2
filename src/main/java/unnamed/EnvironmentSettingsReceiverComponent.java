package unnamed;

import com.ba.mobile.activity.settings.ui.EnvironmentSettingsReceiver;

/**
 * The part of the application component that injects the environment change receiver's fields
 * on the receiver's first broadcast.
 */
public interface EnvironmentSettingsReceiverComponent {
    void inject(EnvironmentSettingsReceiver receiver);
}
