/*
 * Adds dependency injection and view-model wiring to the rooted-device activity, built on
 * MyActivity. The constructor registers a context-available listener that calls inject; onCreate
 * then gets the saved-state holder from the component manager when the application is a component
 * manager, and onDestroy releases it. The component manager is built lazily and once under a lock,
 * and generatedComponent and inject both use it.
 */
package com.ba.mobile.rooteddevice.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.RootedDeviceComponent;
import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_RootedDeviceActivity extends MyActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder dependencyHandle;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component call, so inject acts at most once per instance, even if that call
     * throws.
     */
    public boolean injected = false;

    public Hilt_RootedDeviceActivity() {
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Injection is driven by this callback, so subclasses never call inject
                // themselves.
                Hilt_RootedDeviceActivity.this.inject();
            }
        });
    }

    private void initInjection() {
        // Setup is skipped for applications that are not component managers, which leaves
        // dependencyHandle null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.dependencyHandle = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are attached only if the holder reports ready.
            if (this.dependencyHandle.isReady()) {
                this.dependencyHandle.attach(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
      // Returns whatever ViewModelFactoryProvider builds around the default factory.
      return ViewModelFactoryProvider.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initInjection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Local copy checked for null, since setup may have been skipped in onCreate.
        SavedStateHandleHolder dependencyHandle = this.dependencyHandle;

        if (dependencyHandle != null) {
            dependencyHandle.release();
        }

    }

    public final ActivityComponentManager getComponentManager() {
        // Outer check avoids locking once the manager exists; the inner one stops two threads each
        // creating one.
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

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RootedDeviceComponent) this.generatedComponent()).injectRootedDeviceActivity((RootedDeviceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
