/*
 * Sets up dependency injection for a booking fragment using Dagger Hilt. On attach, the fragment
 * wraps its host context in a component context once, then runs member injection a single time
 * through the component the fragment itself provides. getContext and the layout inflater both hand
 * out that same wrapper, so anything that resolves dependencies through them sees the fragment's
 * component. Both onAttach overloads create the wrapper first and inject second.
 */
package com.ba.mobile.activity.book.lowestprice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.ba.mobile.activity.book.fragment.BaseBookingFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.LowestPriceFilterFragment_GeneratedInjector;
import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.GeneratedComponentManager;

public abstract class InjectableBookingFragment extends BaseBookingFragment {
    private ContextWrapper componentContext3;
    private boolean contextRequiresInjection;
    private boolean injected3 = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, a later attach must resolve to the same activity; otherwise the
        // fragment outlived its activity and the wrapper would still point at the old one.
        Preconditions.checkState(
                componentContext3 == null
                        || FragmentComponentManager.findActivity(componentContext3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (componentContext3 == null) {
            componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored together with the wrapper so getContext can decide whether to return the
            // wrapper while the base context is null.
            contextRequiresInjection = ContextChecker.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the flag says the wrapper must still be handed
        // out; otherwise the wrapper is created lazily if needed.
        if (super.getContext() == null && !contextRequiresInjection) {
            return null;
        }
        initComponentContext();
        return componentContext3;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the inflater, so they resolve dependencies from
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so repeated attach calls inject only once.
        if (!injected3) {
            injected3 = true;
            ((LowestPriceFilterFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFilterFragment((LowestPriceFilterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
