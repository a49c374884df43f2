/*
 * Adds dependency injection to the COVID wallet fragment when it attaches. Each onAttach variant
 * first calls ensureContext, which wraps the host context a single time and records the
 * isParentHilt check, then inject, which gets the component from the lazily created component
 * manager and injects this fragment once. The wrapped context is returned by getContext and used
 * for the layout inflater, and view-model creation goes through ViewModelFactoryProvider.
 */
package com.ba.mobile.righttofly.ui;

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
import unnamed.GeneratedComponentManager;
import unnamed.CovidWalletComponent;

public abstract class Hilt_CovidWalletFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * getContext consults this when the host context is null to choose between null and the
     * wrapper.
     */
    public boolean isParentHilt;
    /**
     * Nothing clears this, so reattaching the same instance does not inject it a second time.
     */
    public boolean injected = false;

    public Hilt_CovidWalletFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped before injection so that getContext yields the wrapper from then
        // on.
        this.ensureContext();
        this.inject();
    }

    public Hilt_CovidWalletFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // Example: first attach has a null wrapper, so sameContext is true. A second attach with
        // the same activity also passes, but a different activity makes it false and checkState
        // throws.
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
        // Only the first call builds the wrapper; later calls keep it, so a new host activity
        // would be hidden without the check in onAttach(Activity).
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isParentHilt = ContextChecker.isParentHilt(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked inside the lock so concurrent callers end up sharing a single
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // When super.getContext() is null and isParentHilt is false the result is null; otherwise
        // the wrapper is returned, creating it if needed.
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
            ((CovidWalletComponent) this.generatedComponent()).injectCovidWalletFragment((CovidWalletFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context from FragmentComponentManager so layouts inflated
        // here use it.
        return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
