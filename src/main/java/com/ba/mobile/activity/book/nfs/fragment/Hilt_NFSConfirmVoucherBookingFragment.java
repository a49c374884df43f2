/*
 * Wraps this fragment's context and layout inflater so that dependency lookups go through a lazily
 * built component. It also injects the fragment's members once, when the fragment attaches. Both
 * onAttach overloads wrap the context and then call injectMembers. injectMembers fetches the
 * component from generatedComponent and hands the fragment to its injector. componentContext is
 * built on first use and then reused by getContext and by later attaches.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManagerHolder;
import unnamed.NFSConfirmVoucherBookingFragment_GeneratedInjector;

public abstract class Hilt_NFSConfirmVoucherBookingFragment extends NFSRecyclerBaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean hasComponentContext;
    public boolean injected = false;
    private final Object componentManagerLock = new Object();
    /**
     * Read outside the lock in generatedComponent, so it is volatile: a manager built on one
     * thread is then visible to other threads.
     */
    private volatile unnamed.FragmentComponentManager componentManager;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the base context is a fallback; getContext uses this flag to keep
            // returning the wrapper after the base context has become null.
            hasComponentContext = ContextChecker.isFallbackContext(super.getContext());
        }
    }

    @Override
    public void injectMembers() {
        // Both onAttach overloads call this method, so the flag stops a second injection on the
        // same instance.
        if (!injected) {
            injected = true;
            ((NFSConfirmVoucherBookingFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectNFSConfirmVoucherBookingFragment((NFSConfirmVoucherBookingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one manager.
                if (componentManager == null) {
                    componentManager = new unnamed.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a fallback context, a detached fragment reports null, as an unwrapped fragment
        // would.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater see the wrapped context rather than the
        // bare one.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left over from an earlier attach must belong to this same activity; otherwise
        // the check fails with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
}
