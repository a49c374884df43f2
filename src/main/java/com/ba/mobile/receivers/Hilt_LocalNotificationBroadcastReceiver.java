/*
 * Injects dependencies into the local-notification broadcast receiver the first time a broadcast
 * arrives: onReceive calls inject, which gets the application's component from the given context
 * and passes this receiver, cast to its subclass, to that component. A volatile flag checked
 * outside and inside a lock keeps injection to once per instance.
 */
package com.ba.mobile.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.HiltApplicationHelper;
import unnamed.LocalNotificationReceiverComponent;

public abstract class Hilt_LocalNotificationBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so two threads that both saw false do not inject
                // twice.
                if (!this.injected) {
                    ((LocalNotificationReceiverComponent) HiltApplicationHelper.getHiltComponent(context)).inject((LocalNotificationBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    // Set only after inject returns, so if the component call throws, the flag
                    // stays false and the next broadcast tries again.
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
