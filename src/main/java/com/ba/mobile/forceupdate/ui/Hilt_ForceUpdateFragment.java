/*
 * Sets up Hilt injection for the force-update fragment. On attach it wraps the host context once
 * in a component-aware ContextWrapper and injects members once. getContext and onGetLayoutInflater
 * then hand out that wrapper, so lookups and inflated views see the fragment's component. The
 * fragment component manager is created lazily under a lock and backs generatedComponent.
 */
package com.ba.mobile.forceupdate.ui;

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

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponentManager;
import unnamed.ForceUpdateFragmentCallback;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_ForceUpdateFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read once, together with the wrapper; when true, getContext keeps returning the wrapper
     * after the fragment is detached instead of null.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    public Hilt_ForceUpdateFragment() {
    }

    public Hilt_ForceUpdateFragment(int i) {
        super(i);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a re-attach to a different activity: checkState throws IllegalStateException
        // with the given message when the kept wrapper points to another activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads do wrapper setup and then inject; the null check and the
        // injected flag make a second call a no-op when the framework calls both.
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built once and kept across detach, which is why onAttach verifies that it
        // still refers to the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Matches the base Fragment returning null while detached, unless the fix was disabled for
        // this context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // One-time injection: the flag is set before binding, and the unchecked cast relies on the
        // concrete subclass being ForceUpdateFragment.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ForceUpdateFragmentCallback) generatedComponent()).bindFragment((ForceUpdateFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper context lets views inflated for this fragment reach
        // its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
