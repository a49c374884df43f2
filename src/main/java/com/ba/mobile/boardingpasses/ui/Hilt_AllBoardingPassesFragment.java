/*
 * Gives AllBoardingPassesFragment a fragment component that is built lazily, together with a
 * context, a layout inflater and a view model factory tied to that component. Attaching wraps the
 * host context once and sets the injected flag, with no fields injected. The component manager is
 * created under a lock on first use and backs generatedComponent. A second attach to a different
 * activity fails instead of reusing the old wrapper.
 */
package com.ba.mobile.boardingpasses.ui;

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

import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

/**
 * Base for AllBoardingPassesFragment, made like the other fragments' generated bases (as
 * Hilt_RecentSearchesListFragment): it builds its component on first attach and serves a context,
 * an inflater and a view model factory tied to it. The fragment injects no fields of its own: its
 * view model comes from the factory.
 */
public abstract class Hilt_AllBoardingPassesFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile, so a thread reading it without the lock sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built from the first base context and never replaced; later attaches are checked against its
     * activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Computed once from the base context in ensureContext; lets getContext return the wrapper
     * while the base context is null.
     */
    public boolean isParentHilt;
    public boolean injected = false;

    public Hilt_AllBoardingPassesFragment() {
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) may call onAttach(Activity) inside super, so ensureContext
        // and inject can run twice. Both are harmless the second time.
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    public Hilt_AllBoardingPassesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // Only a wrapper that already exists and belongs to another activity makes this false. The
        // first attach, with no wrapper, always passes.
        if (this.contextWrapper != null && FragmentComponentManager.getContextActivity(this.contextWrapper) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        // Fails with the message below when sameContext is false.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set together with the wrapper, so it reflects the first base context only.
            this.isParentHilt = ContextChecker.isParentHilt(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked under the lock so that two threads that both found null produce one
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
        // With no base context, null unless isParentHilt was set on an earlier attach. Otherwise
        // the existing wrapper is returned, or built first.
        if (super.getContext() == null && !this.isParentHilt) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModelFactoryProvider receives this fragment and the default factory, and its result
      // serves this fragment's view models.
      return ViewModelFactoryProvider.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // Nothing is injected. The flag is only set, so repeated calls from both onAttach
        // overloads change nothing.
        this.injected = true;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps this fragment, so inflated views see it rather than the bare
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterContext(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on the first call, then returns its component.
        return this.getComponentManager().generatedComponent();
    }
}
