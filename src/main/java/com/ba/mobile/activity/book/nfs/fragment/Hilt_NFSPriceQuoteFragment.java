/*
 * Wires this fragment into a dependency-injection component when it attaches. Each onAttach
 * overload first wraps the host context in a component-aware ContextWrapper and then injects
 * members. componentContext, hasFallbackContext and injected are set on the first attach and kept
 * afterwards, so initContextWrapper must run before getContext can hand out the wrapper. The
 * layout inflater is cloned onto a context from FragmentComponentManager, so views inflated by
 * this fragment see the same component.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponent;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_NFSPriceQuoteFragment extends NFSListBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean hasFallbackContext;

    public boolean injected = false;

    public Hilt_NFSPriceQuoteFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectMembers();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only when the wrapper already built belongs to this same
        // activity. A different activity fails the precondition, because the wrapper and members
        // injected on the first attach are kept.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectMembers();
    }

    private void initContextWrapper() {
        // The null check builds the wrapper only once, so later attaches reuse it.
        // hasFallbackContext records whether the base context at that first build was a fallback
        // context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = ContextChecker.isFallbackContext(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // With no base context and no fallback context, null is returned instead of wrapping a
        // missing context. Otherwise the wrapper is created lazily if needed and returned in place
        // of the base context.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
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
        // The flag makes injection happen once, even though both onAttach overloads call this
        // method.
        if (!this.injected) {
            this.injected = true;
            FragmentComponent component = (FragmentComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent();
            NFSPriceQuoteFragment fragment = (NFSPriceQuoteFragment)UnsafeCasts.unsafeCast(this);
            component.injectFragment(fragment);
        }

    }
}
