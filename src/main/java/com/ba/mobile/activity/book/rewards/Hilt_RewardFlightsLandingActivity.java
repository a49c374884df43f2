/*
 * Prepares the reward-flights landing activity for injection. A context-available listener
 * registered in the constructor calls inject, which hands this activity to its component once. The
 * component manager is created lazily under a lock and is shared by generatedComponent, the
 * saved-state holder setup in onCreate, and injection. The default ViewModel factory is wrapped
 * through ViewModelFactoryProvider, and any saved-state holder is disposed in onDestroy.
 */
package com.ba.mobile.activity.book.rewards;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.RewardFlightsLandingComponent;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_RewardFlightsLandingActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so the double-checked creation in getComponentManager publishes a
     * fully built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHolder;

    public Hilt_RewardFlightsLandingActivity() {
        // The listener is registered in the constructor so it is in place before the context
        // becomes available. As a result, injection runs during super.onCreate, ahead of the
        // subclass's own onCreate code.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RewardFlightsLandingActivity.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // The saved-state holder is used only when the application implements GeneratedComponentManager. Otherwise
        // savedStateHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHolder = this.getComponentManager().getSavedStateHolder();
            // initialize runs only when isReady reports true; otherwise the holder is kept as
            // returned by the manager.
            if (this.savedStateHolder.isReady()) {
                this.savedStateHolder.initialize(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when the application is not a GeneratedComponentManager, so disposal is skipped then.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.dispose();
        }

    }

    public final ActivityComponentManager getComponentManager() {
        // The unsynchronized read skips locking once the manager exists. The second check inside
        // the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * This factory is public and not final, so a subclass may return a different manager.
     * getComponentManager calls it at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag makes repeated context-available callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((RewardFlightsLandingComponent)this.generatedComponent()).injectRewardFlightsLandingActivity((RewardFlightsLandingActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
