/*
 * Connects NormalBookingPaxSelectFragment to its Hilt component by way of a BaseFragment subclass.
 * During attach it builds a context wrapper once, then fetches the component from a lazily created
 * manager. It casts that component to the injector that fills in the concrete fragment. The
 * wrapper, the manager and the injected flag are per-instance state reused by getContext,
 * generatedComponent, the view model factory and the layout inflater.
 */
package com.ba.mobile.activity.account.fragment;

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
import dagger.hilt.internal.UnsafeCasts;

import unnamed.NormalBookingPaxSelectFragmentInjector;
import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_NormalBookingPaxSelectFragment extends BaseFragment
  implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * True only when the base context seen by initComponentContext passed
   * ContextChecker.isActivityContext. getContext relies on it to keep returning the wrapper after
   * that context is gone.
   */
  public boolean isHiltContext;

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Guards against reuse across activities. The check fails only when a wrapper exists and
    // FragmentComponentManager.findActivity on it returns an activity other than the one now
    // attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the Activity overload already ran for this attach, both calls find existing state and
    // return at once; otherwise they perform the attach steps here.
    initComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = ContextChecker.isActivityContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through getComponentManager, so the first call here also builds the manager.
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
      injected = true;
      ((NormalBookingPaxSelectFragmentInjector) this.generatedComponent()).injectNormalBookingPaxSelectFragment((NormalBookingPaxSelectFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The result replaces the androidx default factory, which ViewModelProvider uses when given
    // only this fragment as owner. The superclass factory is passed along to
    // ViewModelFactoryProvider together with this fragment.
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
