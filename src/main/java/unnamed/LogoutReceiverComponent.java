package unnamed;

import com.ba.mobile.receivers.LogoutReceiver;

/**
 * The part of the application component that injects the logout receiver's fields (its logout
 * helper) on the receiver's first broadcast.
 */
public interface LogoutReceiverComponent {
    void inject(LogoutReceiver receiver);
}
