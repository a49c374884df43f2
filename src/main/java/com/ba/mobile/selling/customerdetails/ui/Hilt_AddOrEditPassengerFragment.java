/*
 * Ties a fragment to a lazily built FragmentComponentManager. Each attach wraps the host context
 * once and checks that a repeat attach comes from the same activity, and injectFragment only sets
 * a flag. getContext, onGetLayoutInflater and the default view model factory hand out objects
 * built around this fragment, while generatedComponent creates the manager on first call and reads
 * its component.
 */
package com.ba.mobile.selling.customerdetails.ui;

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
 * Base for AddOrEditPassengerFragment, made like the other fragments' generated bases: it builds its
 * component on first attach and serves a context, an inflater and a view model factory tied to it.
 * AddOrEditPassengerFragment has no injected fields, so nothing is injected into it.
 */
public abstract class Hilt_AddOrEditPassengerFragment extends Fragment
  implements GeneratedComponentManager {
  /**
   * Assigned only while null in initComponentContext and never cleared here, so the first attach
   * context is the one every later call sees.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean isHiltContext;

  public Hilt_AddOrEditPassengerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Lets a subclass with a no-argument constructor extend this base without a layout id.
   */
  public Hilt_AddOrEditPassengerFragment() {
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // On first attach componentContext is still null and the check passes; after that, only the
    // same activity passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // AndroidX onAttach(Context) calls onAttach(Activity) when there is a host activity, so both
    // overloads run; the null check in initComponentContext keeps the first wrapper.
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Null only while detached with isHiltContext false; otherwise componentContext is returned,
    // built first if still missing.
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so concurrent first calls share one manager.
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
    injected = true;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
