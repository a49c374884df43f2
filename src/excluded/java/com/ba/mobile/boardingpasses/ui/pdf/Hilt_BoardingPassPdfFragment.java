/*
 * Wraps the fragment's base context in a component-aware ContextWrapper and injects the fragment
 * once, whichever onAttach overload runs first. Both attach overloads call initComponentContext
 * and then injectFragment. The componentContext and injected fields turn repeat calls into no-ops.
 * The component comes from componentManager(), which builds its FragmentComponentManager lazily
 * under a lock. getContext, onGetLayoutInflater and the ViewModel factory all go through that same
 * wrapper or manager.
 */
package com.ba.mobile.boardingpasses.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.BoardingPassPdfListener2;
import unnamed.DefaultViewModelFactories;
import unnamed.FragmentComponentManager;
import unnamed.FragmentGetContextFix;
import unnamed.GeneratedComponentManager;
import unnamed.Preconditions;
import unnamed.UnsafeCasts;

/**
 * Hilt-generated fragment base class: lazily creates the FragmentComponentManager,
 * runs field injection, and exposes the generated component.
 */
public abstract class Hilt_BoardingPassPdfFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Set once, together with componentContext. When it is true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    public boolean componentContextReady;
    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment so that the two onAttach overloads, or a re-attach, inject only once.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Rejects a second attach to a different activity. The wrapper made on the first attach is
        // kept, so it must still belong to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Only the first call creates the wrapper and later calls keep it, so the base context
            // captured here fixes the component's context from then on.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            Object obj = componentLock;
            // Double-checked locking: the second null check under componentLock stops two threads
            // from each creating a manager.
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach both conditions hold, so null is returned, as a plain Fragment would
        // return.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            // Casts the component to BoardingPassPdfListener2 and hands this fragment to its
            // showPdf. The injected flag is set before this, so a failure here is not retried on a
            // later attach.
            BoardingPassPdfListener2 view = (BoardingPassPdfListener2) generatedComponent();
            view.showPdf((BoardingPassPdfFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component wrapper so that views inflated for this fragment
        // see the same component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
