package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.ba.mobile.receivers.LogoutReceiver;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of the logout receiver, made like the other receivers' generated bases: its
 * fields are injected on the first onReceive, so the subclass calls super.onReceive first.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.componentLock) {
                if (!this.injected) {
                    ((LogoutReceiverComponent) HiltApplicationHelper.getHiltComponent(context))
                            .inject((LogoutReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        this.inject(context);
    }
}
