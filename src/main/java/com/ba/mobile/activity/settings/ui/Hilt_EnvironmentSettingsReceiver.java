/*
 * Injects the receiver's fields from the application's component on the first onReceive. A
 * volatile flag and a lock make concurrent broadcasts inject only once.
 */
package com.ba.mobile.activity.settings.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.EnvironmentSettingsReceiverComponent;
import unnamed.HiltApplicationHelper;

/**
 * Injecting base for EnvironmentSettingsReceiver, made like the local notification receiver's:
 * fields are injected on the first onReceive, so the subclass calls super.onReceive first.
 */
public abstract class Hilt_EnvironmentSettingsReceiver extends BroadcastReceiver {
    /**
     * Volatile so the unlocked first check sees a write that another thread made under the lock.
     */
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.componentLock) {
                if (!this.injected) {
                    ((EnvironmentSettingsReceiverComponent) HiltApplicationHelper.getHiltComponent(context))
                            .inject((EnvironmentSettingsReceiver) UnsafeCasts.unsafeCast(this));
                    // The flag is set only after the inject call returns, so if injection throws
                    // it stays false and the next onReceive tries again.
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
