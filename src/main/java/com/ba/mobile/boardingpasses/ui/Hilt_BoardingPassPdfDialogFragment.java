/*
 * Gives BoardingPassPdfDialogFragment a Hilt component of its own on top of
 * BoardingPassDialogFragment. On the first attach, initComponentContext wraps the host context
 * once. injectFragment then reaches the component through getComponentManager, which creates the
 * manager lazily under a lock, and hands the fragment to the generated injector. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory all depend on this fragment and its
 * wrapped context, so they are meant to be used after that first attach.
 */
package com.ba.mobile.boardingpasses.ui;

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

import unnamed.ContextChecker;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

/**
 * Base for BoardingPassPdfDialogFragment, made like the other fragments' generated bases: it builds
 * its component on first attach and serves a context, an inflater and a view model factory tied to
 * it, and has the fragment component inject the fragment's fields on first attach.
 */
public abstract class Hilt_BoardingPassPdfDialogFragment<B extends ViewBinding> extends BoardingPassDialogFragment<B>
  implements GeneratedComponentManager {
  /**
   * Set once by initComponentContext and never cleared. After detach, getContext keeps returning
   * it while isHiltContext is true.
   */
  public ContextWrapper componentContext;

  /**
   * volatile is needed for the double-checked locking in getComponentManager: another thread sees
   * either null, and then takes the lock, or a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Recorded from the host context at the moment the wrapper is built. Until then it is false, so
   * getContext returns null before the first attach.
   */
  public boolean isHiltContext;

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // On the first attach the wrapper is still null, so the check passes. Re-attaching to another
    // activity throws instead of leaving the wrapper and the injected fields bound to the old
    // activity.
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
    // The flag is set before the injector runs, so running both onAttach overloads in one attach
    // injects only once.
    if (!injected) {
      injected = true;
      ((BoardingPassPdfDialogFragment_GeneratedInjector) generatedComponent())
          .injectBoardingPassPdfDialogFragment((BoardingPassPdfDialogFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The returned factory is built around this fragment and the default factory from the
    // superclass.
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a context built from the original inflater and this fragment, so
    // views inflated here get that context.
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflater(inflater, this));
  }
}
