/*
 * Supplies dependency injection to RecentSearchesActivity. A listener registered in the
 * constructor calls inject when a context becomes available. inject fetches the component through
 * a lazily created ActivityComponentManager and injects the activity at most once. The default
 * ViewModel factory is also wrapped through ViewModelFactoryProvider so view models can use the
 * same component.
 */
package com.ba.mobile.activity.book.fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.RecentSearchesActivityInjector;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_RecentSearchesActivity extends MyActivity implements GeneratedComponentManager {
    /**
     * volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Guards inject so a second context-available event does not inject the activity again.
     */
    public boolean injected = false;

    public Hilt_RecentSearchesActivity() {
        // Registering in the constructor means injection happens as soon as the activity gets its
        // context.
        registerContextListener();
    }

    public final void registerContextListener(){
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Subclasses can override this to supply a different manager; it is called at most once, under
     * the lock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids taking the lock after creation, and the second stops two threads
        // from both creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the activity only once
    public void inject() {
        // The flag is set before injecting, and this check is not synchronized.
        if (!injected) {
            injected = true;
            ((RecentSearchesActivityInjector) generatedComponent()).injectActivity((RecentSearchesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the base that the returned factory builds on.
        return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
