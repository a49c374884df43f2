/*
 * Sets up Hilt injection for the Firebase messaging service: onCreate injects members once,
 * through a lazily built service component, before the base service's onCreate runs.
 */
package com.ba.mobile.pushnotifications.services;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.NotificationServiceCallback;
import unnamed.ServiceComponentManager;

public abstract class Hilt_NotificationService extends FirebaseMessagingService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // recheck stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes injection happen at most once per service instance, even if inject is
        // called again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((NotificationServiceCallback) generatedComponent()).bindNotificationService((NotificationService) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injecting first means fields are set before FirebaseMessagingService's own onCreate
        // runs.
        inject();
        super.onCreate();
    }
}
