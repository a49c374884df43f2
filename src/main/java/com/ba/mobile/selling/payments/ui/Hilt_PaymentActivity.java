/*
 * Injects dependencies into the payment activity and manages a saved-state holder for its view
 * models. Each constructor registers a context listener whose callback runs inject. inject gets
 * the component from a component manager that is created lazily under a lock, and hands the
 * activity to it. That same manager supplies the saved-state holder, which is set up after
 * super.onCreate and cleared in onDestroy. The default view-model factory is replaced by one built
 * from this activity and the superclass factory.
 */
package com.ba.mobile.selling.payments.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.PaymentActivityCallback;

public abstract class Hilt_PaymentActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a manager created by one thread is fully visible to others that read it
     * outside the lock in getComponentManager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Dedicated monitor for creating the manager, so the activity's own monitor is not used for
     * it.
     */
    public final Object componentLock = new Object();
    /**
     * Guards inject so the activity is attached to its component at most once per instance.
     */
    public boolean injected = false;
    /**
     * Stays null until onCreate, and stays null for good when the application check fails.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PaymentActivity() {
        // Registering here puts the listener in place before any context can become available, so
        // injection cannot be missed.
        registerOnContextAvailableListener();
    }

    public Hilt_PaymentActivity(int i) {
        // Passes the layout id through to AppCompatActivity's layout constructor; injection is set
        // up the same way as in the no-arg constructor.
        super(i);
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: com.ba.mobile.selling.payments.ui.Hilt_PaymentActivity.1
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_PaymentActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only apps of type GeneratedComponentManager supply a holder; otherwise the field stays null and
        // onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInitialized()) {
                this.savedStateHandleHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, reached only through getComponentManager, so it runs at most once per
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // unnamed.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before attaching, so a re-entrant call to inject during attachment
            // returns without doing anything.
            this.injected = true;
            ((PaymentActivityCallback) generatedComponent()).attachPaymentActivity((PaymentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory instead of replacing it, so the library's
        // provider receives both this activity and the original factory.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs only after the base activity has finished its own creation.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The null check covers applications that are not GeneratedComponentManager, where no
        // holder was ever assigned.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
