/*
 * Adds dependency-injection wiring to a BaseFragment subclass. Both onAttach overloads first build
 * a wrapped context once, then pass the fragment, cast to SingleBookingLoginFragment, to the
 * generated component's inject method, at most once per instance. The component comes from a
 * FragmentComponentManager created lazily under a lock. getContext and onGetLayoutInflater hand
 * out the wrapped context in place of the host's, and the default ViewModel factory is passed
 * through ViewModelFactoryProvider.
 */
package com.ba.mobile.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.SingleBookingLoginInjector;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_SingleBookingLoginFragment extends BaseFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Holds the ContextChecker result for the host context, taken when the wrapper is made;
   * getContext relies on it to keep returning the wrapper after super.getContext() becomes null.
   */
  public boolean hasAttachedContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated attaches through either overload skip injection.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragmentOnce();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must use the same activity that the current wrapper unwraps to; on a first
    // attach the wrapper is null and the check passes.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.unwrapActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragmentOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasAttachedContext = ContextChecker.check(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and no recorded attach, null is returned instead of wrapping a null
    // context.
    if (super.getContext() == null && !hasAttachedContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideForFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: only the first caller builds the manager, and later calls return it
    // without locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * component manager that is used by this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the context built by createInflater, so layouts inflated by this fragment
    // receive the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createInflater(inflater, this));
  }

  public void injectFragmentOnce() {
    if (!injected) {
      injected = true;
      ((SingleBookingLoginInjector) generatedComponent()).inject(
          (SingleBookingLoginFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
