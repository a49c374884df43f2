/*
 * Prepares BaggageDetailsFragment for injection by wrapping its host context the first time it
 * attaches and then injecting its fields from the fragment component, once. Either onAttach
 * overload can start this work. ensureContextWrapper and the injected flag make any later pass a
 * no-op. The component manager is created on first use under a lock. It backs both
 * generatedComponent and inject, so the injector is reached through the same component every time.
 */
package com.ba.mobile.baggage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.ContextChecker;
import unnamed.BaggageDetailsFragment_GeneratedInjector;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

/**
 * Fragment base that wraps its context for injection and injects BaggageDetailsFragment's dependencies
 * once (as Hilt_FlightHubFragment does).
 */
public abstract class Hilt_BaggageDetailsFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built once from the first base context and kept; used as the check value when the fragment
     * is attached again.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from the base context alongside contextWrapper; decides whether getContext may return
     * the wrapper while the base context is null.
     */
    public boolean fallbackContextUsable;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, which can be reached from both onAttach overloads during one attach.
     */
    public boolean injected = false;

    public Hilt_BaggageDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) may call onAttach(Activity) from inside super, so wrapper
        // creation and injection can be requested twice.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment must not move between contexts.
        ContextWrapper wrapper = contextWrapper;
        // With no wrapper yet this passes. Otherwise the wrapper's activity must be the one now
        // attaching, or the call fails with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fallbackContextUsable = ContextChecker.isFallbackContextUsable(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // No context before attach unless the fallback context is usable.
        if (super.getContext() == null && !fallbackContextUsable) {
            return null;
        }
        // Runs when a base context exists or the fallback flag allows it. After the first attach
        // this only returns the existing wrapper.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment and its default factory go to ViewModelFactoryProvider, whose result serves
        // this fragment's view models.
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Second check under the lock, so two threads that both found null still create a
                // single manager.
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

        // The cloned inflater carries a context wrapped around this fragment, so inflated views
        // see it instead of the bare host context.
        return superInflater.cloneInContext(FragmentComponentManager.createInflaterContextWrapper(superInflater, this));
    }

    public void inject() {

        if (!this.injected) {
            // Set before the call, so a repeated inject during or after injection returns at once.
            // The cast needs the component to implement the injector interface and this object to
            // be a BaggageDetailsFragment.
            this.injected = true;
            ((BaggageDetailsFragment_GeneratedInjector) this.generatedComponent()).injectBaggageDetailsFragment((BaggageDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first use, then hands back its component.
        return getComponentManager().generatedComponent();
    }
}
