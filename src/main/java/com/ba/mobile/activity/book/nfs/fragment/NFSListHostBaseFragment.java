/*
 * Injects the list host fragment as it attaches. Both onAttach overloads create a wrapped context
 * once, then call injectMembers. injectMembers casts this fragment to GeneratedComponentManager to
 * obtain the component, casts that to ListHostInjector and passes this fragment as an
 * NFSListBaseFragment. getContext and the layout inflater expose wrapped contexts.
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
import unnamed.ListHostInjector;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;

public abstract class NFSListHostBaseFragment extends NFSBaseFragment {

    /**
     * Stops the second onAttach overload, and any later attach, from injecting again.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Under AndroidX this also calls the Activity overload for activity hosts; that overload
        // injects, and the two lines below then do nothing.
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper has been built, the activity it resolves to must be this one.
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
        // Returns null only when detached and the base context was not a fallback.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    final private void initContextWrapper() {
        // Works on the first call only; contextFromParent is sampled from the base context at that
        // time.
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

    @Override
    public void injectMembers() {
        if (!injected) {
            injected = true;

            ListHostInjector injector = (ListHostInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            Fragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectListHost((NFSListBaseFragment) fragment);
        }
    }
}
