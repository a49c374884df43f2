/*
 * Base for MyPastBookingsFragment that gives the fragment a wrapped context and hands it to a
 * component once it is attached. On attach, initContext builds componentContext from the host
 * context once. inject then passes the fragment to the component through
 * PastBookingsFragmentListener, and getComponentManager creates that component's manager lazily.
 * getContext, the layout inflater and the default view-model factory all go through the same
 * wrapper or manager. The null check on componentContext and the injected flag let the attach
 * callbacks run more than once without repeating their work.
 */
package com.ba.mobile.activity.bookings.fragment;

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
import unnamed.GeneratedComponentManager;
import unnamed.PastBookingsFragmentListener;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_MyPastBookingsFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  /**
   * Volatile so that the unlocked first read in getComponentManager sees a manager that another
   * thread fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_MyPastBookingsFragment() {
    super();
  }

  public Hilt_MyPastBookingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Once componentContext exists, a second attach must resolve to the same activity. The wrapper
    // is built only once and would otherwise keep pointing at the old host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The base Fragment's onAttach(Context) can itself call onAttach(Activity) when the host is an
    // activity, so initContext and inject may already have run by here; their guards make these
    // repeat calls do nothing.
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = ContextChecker.isContextFixNeeded(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the second check inside the lock stops two threads that both saw
    // null from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach this returns null like a plain fragment. When needsContextFix is set, a
    // wrapper made earlier keeps being returned even after the host context is gone.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone receive the wrapped context rather than the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set before binding, so no later attach binds again, even if this binding
      // threw.
      injected = true;
      ((PastBookingsFragmentListener) generatedComponent()).bindPastBookingsFragment(
          (MyPastBookingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
