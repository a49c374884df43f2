/*
 * Base fragment that wires BaggageHelpFragment into Hilt's dependency graph. On attach it wraps
 * the host context in a component-aware ContextWrapper and then injects through
 * BaggageHelpComponent, always in that order; the same wrapper is what getContext and the layout
 * inflater hand out. The FragmentComponentManager is created lazily and shared, guarded by a lock.
 */
package com.ba.mobile.baggage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.BaggageHelpComponent;
import unnamed.ContextChecker;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_BaggageHelpFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully assigned manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    /**
     * Guards inject so the component injects this fragment at most once, even when both onAttach
     * overloads run.
     */
    public boolean injectedOnce;

    public Hilt_BaggageHelpFragment() {
        this.componentManagerLock = new Object();
        this.injectedOnce = false;
    }

    public Hilt_BaggageHelpFragment(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injectedOnce = false;
    }

    @Override
    public Context getContext() {
        // With no base context and injected false, returns null instead of building a wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed to ViewModelFactoryProvider.getFragmentFactory, and whatever that returns becomes the default.
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Re-roots the inflater on a component wrapper so views inflated for this fragment get the
        // Hilt-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // Passes when no wrapper exists yet or when the wrapper's activity is this same activity;
        // a wrapper left from a different activity fails the check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer null test skips the lock once the manager exists, the
        // inner one stops two threads each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    public final void initializeComponentContext() {
        // Built only once, so later attaches reuse the first wrapper, which is why
        // onAttach(Activity) checks it belongs to the same activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            ((BaggageHelpComponent) generatedComponent()).inject((BaggageHelpFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
