/*
 * Injects WeatherForecastFragment's dependencies on attach, and routes the fragment's context and
 * layout inflater through wrappers from FragmentComponentHolder. Both forms of onAttach build the
 * context wrapper and inject, while the null check and the injected flag keep the second call from
 * repeating that work. The component holder is created on demand under componentLock, and
 * getContext hands out the wrapper instead of the host context.
 */
package com.ba.mobile.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;

import unnamed.ComponentOwner;
import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponentHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.WeatherForecastFragmentInjector;

public abstract class Hilt_WeatherForecastFragment extends BaseFragment implements ComponentOwner {
    /**
     * Created on the first attach and kept afterwards; getContext returns it.
     */
    public ContextWrapper componentContext;

    /**
     * Set from ContextChecker together with componentContext; when true, getContext returns the
     * wrapper even if the host context is null.
     */
    public boolean disableGetContext;

    @Override
    @CallSuper
    public void onAttach(Context activityContext) {
        super.onAttach(activityContext);
        initComponentContext();

        injectFragment();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // A fragment reattached to a different activity fails this check; the first attach, with
        // no wrapper yet, passes.
        ContextWrapper fragmentContext = componentContext;
        Preconditions.checkState(
                fragmentContext == null || FragmentComponentHolder.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initComponentContext();
        injectFragment();
    }

    private void initComponentContext() {
        // Only the first call creates the wrapper and computes disableGetContext, so later
        // attaches reuse both.
        if (componentContext == null) {
            componentContext = FragmentComponentHolder.createContextWrapper(super.getContext(), this);
            disableGetContext = ContextChecker.shouldDisableGetContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag off, null is returned, as for a detached fragment.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentHolder componentManagerInstance;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final FragmentComponentHolder getComponentManager() {
        // The unlocked check skips locking once the holder exists; the locked check stops two
        // threads from creating two holders.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a context from FragmentComponentHolder, so views inflated
        // through it see that context.
        return inflater.cloneInContext(FragmentComponentHolder.createInflaterContext(inflater, this));
    }

    public void injectFragment() {
        // Both onAttach forms call this, and the flag makes only the first call inject.
        if (!injected) {
            injected = true;
            ((WeatherForecastFragmentInjector) generatedComponent())
                    .injectWeatherForecastFragment((WeatherForecastFragment) UnsafeCasts.unsafeCast(this));
        }

    }
}
