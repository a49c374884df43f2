/*
 * Gives AllBoardingPassesActivity an activity component that is built on first use and injects the
 * activity's fields once, when its context becomes available. The constructors register that
 * listener, so injection happens during the activity's creation and not later. After onCreate it
 * fetches a saved-state holder from the component manager and, if the holder is ready, attaches
 * the default view model creation extras. In onDestroy it releases the holder.
 */
package com.ba.mobile.boardingpasses.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;

/**
 * Base for AllBoardingPassesActivity: builds its activity component on first use and injects it
 * once, when the context becomes available.
 */
public abstract class Hilt_AllBoardingPassesActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Null unless onCreate reached initInjection with an application that is a
     * GeneratedComponentManager; onDestroy checks for that.
     */
    public SavedStateHandleHolder dependencyHandle;

    public Hilt_AllBoardingPassesActivity() {
        // Registering here, before onCreate runs, means the listener fires when the context
        // becomes available during creation.
        this.addContextListener();
    }

    public Hilt_AllBoardingPassesActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The injected flag makes any later dispatch of this callback a no-op.
                Hilt_AllBoardingPassesActivity.this.inject();
            }
        });
    }

    private void initInjection() {
        // Without an application component there is no holder, and dependencyHandle stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.dependencyHandle = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are attached only when the holder reports ready; otherwise it is left as it
            // is and later released.
            if (this.dependencyHandle.isReady()) {
                this.dependencyHandle.attach(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock, so threads that both saw null create only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Flag set before injecting, so a repeated call returns at once. The cast needs the
            // component to implement the injector interface.
            this.injected = true;
            ((AllBoardingPassesActivity_GeneratedInjector) this.generatedComponent()).injectAllBoardingPassesActivity((AllBoardingPassesActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
      // ViewModelFactoryProvider takes the activity and the default factory and returns the
      // factory used for its view models.
      return ViewModelFactoryProvider.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point injection through the context listener has
        // already happened.
        this.initInjection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder dependencyHandle = this.dependencyHandle;

        // Null when initInjection skipped the holder, so there is nothing to release.
        if (dependencyHandle != null) {
            dependencyHandle.release();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
