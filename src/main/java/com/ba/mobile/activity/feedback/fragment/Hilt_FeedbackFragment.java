/*
 * Base for FeedbackFragment that extends BaseFragment with a wrapped context and component
 * injection. On attach it builds componentContext once, then passes the fragment to the component
 * through FeedbackFragmentCallback.inject. The component manager is created lazily under a lock
 * and reused. getContext, the layout inflater and the default view-model factory share that
 * wrapper or manager. Repeat attach callbacks find the work done and skip it.
 */
package com.ba.mobile.activity.feedback.fragment;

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
import unnamed.FeedbackFragmentCallback;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_FeedbackFragment extends BaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  /**
   * Volatile so the read in getComponentManager that skips the lock still sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects an attach from a different activity once a wrapper exists; the first attach always
    // passes because componentContext is null.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // BaseFragment.onAttach runs first and may already have called onAttach(Activity) through the
    // framework; initContext and inject then do nothing.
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

  @Override
  public Context getContext() {
    // Returns null while detached unless the context fix is needed; in that case the wrapper
    // already built is returned.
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

  public final FragmentComponentManager getComponentManager() {
    // The outer check skips the lock once a manager exists; the inner one keeps a waiting thread
    // from making a second manager.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives inflated views the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before the callback, so injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((FeedbackFragmentCallback) generatedComponent()).inject(
          (FeedbackFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
