/*
 * Injects dependencies into the timeline activity, which extends MyActivity. A context listener
 * added in the constructor triggers a one-time inject. inject obtains the component from a lazily
 * created, lock-guarded manager and attaches the activity to it. The manager's saved-state holder
 * is set up after super.onCreate and cleared in onDestroy. The default view-model factory is
 * wrapped with one built from this activity.
 */
package com.ba.mobile.timeline.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.TimelineActivityComponent;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_TimelineActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * Volatile so the manager created under componentLock is safely visible to unlocked reads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second attachment if inject is called again.
     */
    public boolean injected = false;
    /**
     * Only assigned in onCreate, and only when the application check passes.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TimelineActivity() {
        // Adds the listener before any context exists, so injection fires when the context becomes
        // available.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: com.ba.mobile.timeline.ui.Hilt_TimelineActivity.1
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_TimelineActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder exists only for GeneratedComponentManager applications; otherwise it remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInitialized()) {
                this.savedStateHandleHolder.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory MyActivity's hierarchy supplies, together with this activity.
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Holder setup follows super.onCreate, after the base activity has been created.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when no holder was assigned, in which case there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: lock-free once created, and a recheck under the lock stops a
        // second creation.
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
     * Overridable hook that getComponentManager calls once per instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // unnamed.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag is set before attaching, which makes inject idempotent and safe against
        // re-entry.
        if (!this.injected) {
            this.injected = true;
            ((TimelineActivityComponent) generatedComponent()).injectActivity((TimelineActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
