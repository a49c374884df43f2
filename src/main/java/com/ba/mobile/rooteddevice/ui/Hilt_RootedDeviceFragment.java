/*
 * Adds dependency injection to the rooted-device fragment as it attaches. Both onAttach variants
 * call ensureContext, which wraps the host context once and stores the isParentHilt check, and
 * then inject, which gets the component from the lazily built component manager and injects this
 * fragment once. getContext returns the wrapper and onGetLayoutInflater clones the inflater with a
 * context from FragmentComponentManager; view-model factories come from ViewModelFactoryProvider.
 */
package com.ba.mobile.rooteddevice.ui;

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
import unnamed.RootedDeviceFragmentComponent;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_RootedDeviceFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Decides in getContext whether a missing host context yields null or the wrapper.
     */
    public boolean isParentHilt;
    /**
     * Never cleared, so only the first attach of an instance injects it.
     */
    public boolean injected = false;

    public Hilt_RootedDeviceFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapping before injection means getContext returns the wrapper as soon as injected code
        // can run.
        this.ensureContext();
        this.inject();
    }

    public Hilt_RootedDeviceFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // Example: no wrapper on first attach gives true, and the same activity again gives true.
        // Attaching to another activity gives false, so checkState throws.
        if (this.contextWrapper != null && FragmentComponentManager.getContextActivity(this.contextWrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        // The wrapper is made once and kept across later attaches, which is why onAttach(Activity)
        // checks for a changed activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isParentHilt = ContextChecker.isParentHilt(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null check inside the lock stops two threads from building separate
                // managers.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is gone and isParentHilt is false; in all other
        // cases it returns the wrapper, building it first if needed.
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
            this.injected = true;
            ((RootedDeviceFragmentComponent) this.generatedComponent()).injectRootedDeviceFragment((RootedDeviceFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated for this fragment use the context from
        // FragmentComponentManager.
        return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
