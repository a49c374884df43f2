/*
 * Lets LoyaltyStatementFragment receive Hilt injection while extending the plain androidx
 * Fragment. Attaching wraps the base context and then injects through the component that a lazily
 * made manager provides, guarded so it happens at most once per instance. Later requests for the
 * context, the default view model factory or a layout inflater are served from the same wrapper
 * and manager.
 */
package com.ba.mobile.activity.account.loyaltyStatement;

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
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.LoyaltyStatementFragmentInjector;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_LoyaltyStatementFragment extends Fragment
  implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Final, so every call to getComponentManager locks the same object.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean isHiltContext;

  public Hilt_LoyaltyStatementFragment() {
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A first attach always passes since no wrapper exists yet. A second attach passes only for
    // the same activity; otherwise IllegalStateException is thrown with the message below.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Example: before onAttach both conditions are true and null comes back. After an attach whose
    // context ContextChecker accepted, the wrapper is built on demand and is still returned after
    // detach, because isHiltContext stays true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the base context again rather than the wrapper, so the check sees the host's own
      // context.
      isHiltContext = ContextChecker.isActivityContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void injectFragment() {
    if (!injected) {
      // The flag is set first, so later attaches skip this block whether the injector returns or
      // throws.
      injected = true;
      ((LoyaltyStatementFragmentInjector) this.generatedComponent()).injectLoyaltyStatementFragment((LoyaltyStatementFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the context from FragmentComponentManager.createLayoutInflater,
    // so views inflated through it see that context instead of the host's.
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
