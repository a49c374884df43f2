/*
 * Adds dependency-injection wiring to a BaseFragment subclass. Either onAttach overload first
 * builds a wrapped context once, then hands the fragment, cast to LaunchFragment, to the generated
 * component's onLaunchFragmentReady, at most once per instance. That component comes from a
 * FragmentComponentManager created lazily under a lock and shared by generatedComponent and
 * injection. getContext and onGetLayoutInflater expose the wrapped context instead of the host's,
 * and the ViewModel factory is routed through ViewModelFactoryProvider with the default factory
 * passed along.
 */
package com.ba.mobile.activity.launch.fragment;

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
import unnamed.LaunchFragmentListener;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_LaunchFragment extends BaseFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Holds the ContextChecker result for the host context, taken when the wrapper is built;
   * getContext uses it to keep returning the wrapper even when super.getContext() is null.
   */
  public boolean hasAttachedContext;

  /**
   * Volatile so the unlocked first null check in getComponentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the component call, so later attaches, through either overload, skip injection.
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
    // A second attach must come from the same activity that the existing wrapper unwraps to; the
    // first attach, with no wrapper yet, always passes.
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
    // Returns null instead of wrapping a null context when there is no host context and no attach
    // was recorded.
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
    // Double-checked locking: only the first caller creates the manager, and later calls return
    // the cached one without taking the lock.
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
    // The clone uses the context from createInflater, so views this fragment inflates see the
    // wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createInflater(inflater, this));
  }

  public void injectFragmentOnce() {
    if (!injected) {
      injected = true;
      ((LaunchFragmentListener) generatedComponent()).onLaunchFragmentReady(
          (LaunchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
