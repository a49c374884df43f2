/*
 * Ties a fragment to a lazily built FragmentComponentManager and uses its component to inject
 * AvailabilityFragment. Each attach wraps the host context once, checks that a repeat attach comes
 * from the same activity, then injects on the first attach only. getContext, onGetLayoutInflater
 * and the default view model factory hand out objects built around this fragment. The manager is
 * created the first time generatedComponent calls getComponentManager, which inject does.
 */
package com.ba.mobile.selling.availability.ui;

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

import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.ViewModelFactoryProvider;
import unnamed.AvailabilityFragment_GeneratedInjector;
import unnamed.GeneratedComponentManager;

/**
 * Base for AvailabilityFragment that wraps its context, injects its dependencies and supplies the
 * fragment-scoped view model factory.
 */
public abstract class Hilt_AvailabilityFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a finished manager; writes
     * happen only under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean isParentHilt;
    /**
     * Guards inject so the component's injector runs once per instance.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The AndroidX super call runs onAttach(Activity) first when the host has an activity, so
        // injection happens there and this second inject call finds injected already true.
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    public Hilt_AvailabilityFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // Fails only when a wrapper is already stored and its activity differs from the one now
        // attaching.
        if (this.contextWrapper != null && FragmentComponentManager.getContextActivity(this.contextWrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper and isParentHilt are set before inject, which creates the component manager
        // through generatedComponent on its first run.
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isParentHilt = ContextChecker.isParentHilt(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.isParentHilt) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The component object is cast to AvailabilityFragment_GeneratedInjector, which throws
            // if it does not implement it, and the injector receives this fragment as an
            // AvailabilityFragment.
            this.injected = true;
            ((AvailabilityFragment_GeneratedInjector) this.generatedComponent()).injectAvailabilityFragment((AvailabilityFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
