/*
 * Gives RtadSearchByFlightFragment, on top of RtadSearchFragment, a wrapped context, inflater and
 * view-model factory, and injects its fields once. Both onAttach overloads call super first, wrap
 * the host context a single time in initComponentContext and then call injectFragment, which gets
 * the component via a manager created on first request under a lock. The wrapper and isHiltContext
 * are set together and kept.
 */
package com.ba.mobile.activity.rtad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.RtadSearchByFlightFragmentInjector;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

/**
 * Injecting base for RtadSearchByFlightFragment, made like the other fragments' generated bases: it builds its
 * component on first attach and injects the fragment's fields once.
 */
public abstract class Hilt_RtadSearchByFlightFragment extends RtadSearchFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Raised before injecting, so a second attach through either overload does nothing more.
   */
  public boolean injected = false;

  public boolean isHiltContext;

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Done before initComponentContext so the earlier wrapper, if any, is compared: null passes as
    // a first attach, the same activity passes, a different activity fails the state check.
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
    // Example: before attach, a null host context with isHiltContext false returns null; after
    // isHiltContext is set true, the cached wrapper is returned even with no host context.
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
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The inner null check under the lock keeps racing first callers from each building a manager;
    // the volatile field lets later calls skip the lock.
    if (this.componentManager == null) {
      synchronized (componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((RtadSearchByFlightFragmentInjector) this.generatedComponent()).injectRtadSearchByFlightFragment((RtadSearchByFlightFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory is passed in so the returned factory can wrap it.
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater builds views with the context from createLayoutInflater, not the
    // inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
