/*
 * Sets up Hilt injection for the force-update activity. Members are injected once, from a
 * context-available listener registered in the constructor, which fires before onCreate. The
 * activity component manager is built lazily and backs generatedComponent. onCreate then takes a
 * saved-state holder from that manager, and onDestroy clears it.
 */
package com.ba.mobile.forceupdate.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ForceUpdateCallback;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_ForceUpdateActivity extends MyActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ForceUpdateActivity() {
        // Registering in the constructor means injection happens as soon as a context is attached,
        // before subclass onCreate code can read injected fields.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ForceUpdateActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only an application that holds the component gets a holder. Otherwise the
        // field stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolderB = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderB;
            // When the holder reports itself invalid, it is given this activity's default
            // view-model creation extras.
            if (savedStateHandleHolderB.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to ViewModelFactoryProvider, and the factory it returns is
        // the one this activity uses for its view models.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on componentManagerLock: after the first call returns the
        // volatile field, later calls skip the lock, and two racing threads cannot each create a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The injected flag turns repeat calls into no-ops; it is set before binding so a
        // re-entrant call cannot bind twice, and the unchecked cast relies on the concrete
        // subclass being ForceUpdateActivity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ForceUpdateCallback) generatedComponent()).bindActivity((ForceUpdateActivity) UnsafeCasts.unsafeCast(this));
    }
}
