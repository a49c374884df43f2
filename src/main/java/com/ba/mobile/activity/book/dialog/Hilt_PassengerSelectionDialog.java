/*
 * Injects the passenger selection bottom-sheet dialog and gives its context and inflater a
 * fragment component. The first onAttach builds componentContext from the host context and then
 * calls inject(). inject() reaches the component through a manager that is created once under
 * componentLock, and it injects only once. getContext returns the wrapper rather than the host
 * context, onGetLayoutInflater clones the inflater into the wrapper, and view models come through
 * the same component.
 */
package com.ba.mobile.activity.book.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.DefaultViewModelFactories;
import unnamed.FragmentComponentManager;
import unnamed.FragmentGetContextFix;
import unnamed.GeneratedComponentManagerHolder;
import unnamed.PassengerSelectionDialog_GeneratedInjector;

public abstract class Hilt_PassengerSelectionDialog<V extends ViewBinding> extends ResultBottomSheetDialog<V> implements GeneratedComponentManagerHolder {
  /**
   * Component-aware wrapper around the host context; null until first initialised, and then kept
   * for the rest of the fragment's life.
   */
  public ContextWrapper componentContext;

  /**
   * Captured alongside the wrapper; when true, getContext still returns the wrapper after the host
   * context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so that publication through the double-checked lock is visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach while the wrapper is null. Afterwards the incoming activity must
    // be the one the stored wrapper resolves to, so the fragment cannot be reattached to a new
    // activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // One-time setup, so later attaches reuse the first wrapper and flag.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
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

  public void inject() {
    // Set ahead of the injector call, so the second attach callback finds it true and skips
    // injection.
    if (!injected) {
      injected = true;
      ((PassengerSelectionDialog_GeneratedInjector) generatedComponent())
          .injectPassengerSelectionDialog((PassengerSelectionDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, that is, while the superclass context is null, unless the flag
    // above is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Makes getContext usable before onAttach has built the wrapper.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation through this fragment's component, falling back on the superclass
    // factory as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  // Inflates views in the component-aware context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The component comes from the lazily created manager, so it exists however early inject() is
    // reached.
    return getComponentManager().generatedComponent();
  }
}
