/*
 * Base for MyUpcomingBookingsFragment: on attach it wraps the host context once into
 * componentContext and passes the fragment to its component through
 * UpcomingBookingsListener.onUpcomingBookingsReady. The component comes from a
 * FragmentComponentManager that is created lazily under a lock and then reused. getContext,
 * onGetLayoutInflater and the default view-model factory go through the same wrapper or manager.
 * Because both attach callbacks may run for one attach, initContext and inject are guarded to act
 * only the first time.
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
import unnamed.UpcomingBookingsListener;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_MyUpcomingBookingsFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  /**
   * Read without the lock on the fast path, so it must be volatile for a fully built manager to be
   * visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_MyUpcomingBookingsFragment() {
    super();
  }

  public Hilt_MyUpcomingBookingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when a later attach comes from a different activity than the one the existing wrapper
    // resolves to; on the first attach componentContext is still null and the check passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The base onAttach(Context) may already have called onAttach(Activity) above, in which case
    // these two calls find their work done and return.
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
    // The first null check avoids the lock once a manager exists; the second stops a thread that
    // waited on the lock from replacing the manager another thread just set.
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
    // A null host context with no fix needed gives null, as a detached fragment would. Otherwise
    // the wrapper is built if needed and returned, even once the host context is gone.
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
    // The clone carries the wrapper, so every view inflated for this fragment sees the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Marked before the listener is called, so the fragment is handed over at most once per
      // instance, even if the call throws.
      injected = true;
      ((UpcomingBookingsListener) generatedComponent()).onUpcomingBookingsReady(
          (MyUpcomingBookingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
