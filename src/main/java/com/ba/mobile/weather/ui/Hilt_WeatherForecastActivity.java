/*
 * Injects WeatherForecastActivity's dependencies once, as soon as a context is available, through
 * a component built on demand by an ActivityComponentHolder. The constructor registers the
 * listener, getComponentManager creates the holder under a lock on first use, and injectActivity
 * casts the generated component to the injector. onCreate then fetches the holder's saved-state
 * holder, and onDestroy clears it.
 */
package com.ba.mobile.weather.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.ActivityComponentHolder;
import unnamed.ComponentOwner;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.WeatherForecastActivityInjector;

public abstract class Hilt_WeatherForecastActivity extends MyActivity implements ComponentOwner {
    /**
     * volatile so that the double-checked locking in getComponentManager publishes the holder to
     * other threads.
     */
    public volatile ActivityComponentHolder componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_WeatherForecastActivity() {
        // Registered in the constructor, so injection runs when the context becomes available
        // without subclasses having to call it.
        addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void inject() {
        // The saved-state holder is fetched only when the application is a
        // GeneratedComponentManager; otherwise the field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHolder();
            // An invalid holder is given this activity's default view-model creation extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public SavedStateHolder savedStateHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models are created through ViewModelFactoryProvider.
        return ViewModelFactoryProvider.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // savedStateHolder is only assigned when the application is a GeneratedComponentManager, so it can still
        // be null here.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentHolder getComponentManager() {
        // The unlocked check avoids locking once the holder exists; the locked check stops two
        // threads from both creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public void injectActivity() {
        // The flag turns later calls into no-ops, so only the first call injects.
        if (!injected) {
            injected = true;
            ((WeatherForecastActivityInjector) generatedComponent())
                    .injectWeatherForecastActivity((WeatherForecastActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
