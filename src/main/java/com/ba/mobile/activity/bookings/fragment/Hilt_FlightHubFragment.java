/*
 * Ties the flight hub fragment to a Hilt-style component. On attach it creates a context wrapper
 * once and injects the fragment once; from then on, getContext and the layout inflater both go
 * through that wrapper. The component manager behind injection is created lazily under a lock and
 * shared by inject and generatedComponent.
 */
package com.ba.mobile.activity.bookings.fragment;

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
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ContextChecker;
import unnamed.FlightHubFragment_GeneratedInjector;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_FlightHubFragment extends BaseFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;
    /**
     * Decided from the superclass context when the wrapper is created; it lets getContext return
     * the wrapper even when the superclass context is null.
     */
    public boolean fallbackContextUsable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call these two steps; the null check and the injected flag turn
        // repeats into no-ops.
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 防御性检查：确保 Fragment 没有在不同的 Context 之间跳动
        ContextWrapper wrapper = contextWrapper;
        // On the first attach the wrapper is null and the check passes; after that, the activity
        // behind the stored wrapper must be the one passed in, or checkState throws with this
        // message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext because this class's getContext would call back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fallbackContextUsable = ContextChecker.isFallbackContextUsable(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // 如果超类 Context 为空且不兼容，返回 null
        if (super.getContext() == null && !fallbackContextUsable) {
            return null;
        }
        // Once created, the same wrapper is returned for the fragment's whole life.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock so concurrent first callers create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone inflates with a context built from the original inflater and this fragment.
        return superInflater.cloneInContext(FragmentComponentManager.createInflaterContextWrapper(superInflater, this));
    }

    public void inject() {

        // The flag is set before the component call, so later attaches skip injection.
        if (!this.injected) {
            this.injected = true;
            ((FlightHubFragment_GeneratedInjector) this.generatedComponent()).injectFlightHubFragment((FlightHubFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
