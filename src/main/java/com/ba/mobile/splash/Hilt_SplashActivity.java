/*
 * Injects dependencies into the splash activity and manages a saved-state holder for its view
 * models. The constructor registers a context listener that calls inject, which attaches the
 * activity to a component. That component comes from a manager created lazily with double-checked
 * locking. The manager also provides the saved-state holder: it is set up in onCreate after the
 * superclass runs and cleared in onDestroy. View models get a factory that wraps the superclass
 * default.
 */
package com.ba.mobile.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.SavedStateHandleHolder;
import unnamed.SplashActivityComponent;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the manager published inside the lock is seen by threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set just before attaching, so repeated or re-entrant calls to inject do nothing.
     */
    public boolean injected = false;
    /**
     * Null until onCreate assigns it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_SplashActivity() {
        // The listener is added during construction, before any context can be available, so
        // inject runs when the context arrives.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: com.ba.mobile.splash.Hilt_SplashActivity.1
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_SplashActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Without a GeneratedComponentManager application the holder is never set, and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInitialized()) {
                this.savedStateHandleHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Unlocked check first for speed. The locked recheck ensures only one manager is ever
        // created, even under concurrent first calls.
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
     * Only getComponentManager calls this, so it runs at most once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // unnamed.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first call here creates the manager if it does not exist yet.
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityComponent) generatedComponent()).injectActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed in and wrapped, not discarded.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Called only after super.onCreate completes, so the base activity is fully created first.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skipped when the application check left the holder unassigned.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
