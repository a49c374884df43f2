/*
 * Runs dependency injection for the full flight details fragment when it attaches. Whichever
 * onAttach overload runs first wraps the base context once and then calls injectMembers.
 * injectMembers gets the component from a FragmentComponentManager made on first use, casts it to
 * FlightDetailsCallback and passes this fragment to onFlightDetailsAvailable. The wrapped context,
 * not the host's, is what getContext returns and what the layout inflater is cloned with.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FlightDetailsCallback;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;

public abstract class NFSFullFlightDetailsBaseFragment extends NFSListBaseFragment implements GeneratedComponentManager {
    /**
     * Guards injectMembers: it is set before the call and never cleared, so a second attach or the
     * second overload injects nothing.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The super call must come first so that a base context exists for the wrapper. Under
        // AndroidX it also invokes the Activity overload for activity hosts, which does the
        // injecting.
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if a wrapper already exists for a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    public ContextWrapper contextWrapper;
    public boolean contextFromParent;

    @Override
    public Context getContext() {
        // Even after detach, the cached wrapper is returned when the base context was a fallback
        // one.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    final private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = ContextChecker.isFallbackContext(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    private FragmentComponentManager componentManager;

    /** The fragment's component, which injectMembers casts this fragment to reach. */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;

            FlightDetailsCallback injector = (FlightDetailsCallback)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            Fragment fragment = UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException unless this instance is an NFSFullFlightDetailsFragment.
            injector.onFlightDetailsAvailable((NFSFullFlightDetailsFragment) fragment);
        }
    }
}
