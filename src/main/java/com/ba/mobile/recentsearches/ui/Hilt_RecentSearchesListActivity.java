/*
 * Adds dependency injection and view-model wiring to the recent-searches list activity. A
 * context-available listener registered by each constructor calls inject, and onCreate then gets
 * the saved-state holder from the component manager when the application is itself a component
 * manager. onDestroy releases that holder. The component manager is built lazily, once, behind
 * double-checked locking, and both injection and generatedComponent go through it.
 */
package com.ba.mobile.recentsearches.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.SavedStateHandleHolder;
import unnamed.RecentSearchesListComponent;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_RecentSearchesListActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component call in inject, so a failed injection is not retried on this
     * instance.
     */
    public boolean injected = false;
    public SavedStateHandleHolder dependencyHandle;

    public Hilt_RecentSearchesListActivity() {
        this.addContextListener();
    }

    public Hilt_RecentSearchesListActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The listener fires during super.onCreate, so fields are injected before
                // initInjection runs and before subclass onCreate code that follows its own super
                // call.
                Hilt_RecentSearchesListActivity.this.inject();
            }
        });
    }

    private void initInjection() {
        // When the application is not a component manager, setup is skipped and dependencyHandle
        // stays null, which onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.dependencyHandle = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are attached only when the holder reports ready; otherwise it is kept but
            // left unattached.
            if (this.dependencyHandle.isReady()) {
                this.dependencyHandle.attach(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field plus a second check under the lock guarantee one manager per activity
        // even if several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
            this.injected = true;
            ((RecentSearchesListComponent) this.generatedComponent()).injectRecentSearchesListActivity((RecentSearchesListActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
      // The default factory is passed to ViewModelFactoryProvider, and whatever it builds becomes
      // the factory for this activity's view models.
      return ViewModelFactoryProvider.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initInjection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; still null if onCreate skipped setup.
        SavedStateHandleHolder dependencyHandle = this.dependencyHandle;

        if (dependencyHandle != null) {
            dependencyHandle.release();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
