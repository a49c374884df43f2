/*
 * Injects an activity's dependencies once and manages a SavedStateHandleHolder over the activity's
 * lifetime. Each constructor registers a context-available listener that calls inject. The
 * activity component is created lazily under a lock. onCreate fetches the holder from the
 * component after the superclass has run, and onDestroy clears the holder.
 */
package com.ba.mobile.baggage.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.BaggageReceiptActivityInjector;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

/**
 * Hilt base for BaggageReceiptActivity: injects it once, when the activity first gets a context,
 * and owns a SavedStateHandleHolder while the app provides one.
 */
public abstract class Hilt_BaggageReceiptActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, together with componentLock, so getComponentManager creates the manager once even
     * if threads race.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Set in onCreate and cleared in onDestroy. It stays null when the application does not
     * provide components.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BaggageReceiptActivity() {
        // Registered from both constructors, so injection happens whichever constructor a subclass
        // uses.
        registerOnContextAvailableListener();
    }

    public Hilt_BaggageReceiptActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The listener fires inside super.onCreate, so fields are injected before the
                // subclass's onCreate body runs.
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Applies only to an application that provides components. Otherwise the holder stays null
        // and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInitialized()) {
                holder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the call, so repeated context callbacks do not inject twice.
            this.injected = true;
            ((BaggageReceiptActivityInjector) generatedComponent()).injectBaggageReceiptActivity((BaggageReceiptActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models for this activity can be created through the
        // component.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point injection has already happened through the
        // listener.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read once into a local, so the check and the clear act on the same holder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
