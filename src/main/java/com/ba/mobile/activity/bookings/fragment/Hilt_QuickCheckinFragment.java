/*
 * Base for QuickCheckinFragment that adds component wiring on top of BaseFragment. On attach it
 * wraps the host context once, then passes the fragment to its component through
 * QuickCheckinFragmentEntryPoint.inject. The component's manager is built lazily and reused, and
 * getContext, the layout inflater and the default view-model factory all use the same wrapper or
 * manager. Since super.onAttach runs BaseFragment's own attach first, the analytics fallback there
 * happens before injection.
 */
package com.ba.mobile.activity.bookings.fragment;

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
import unnamed.QuickCheckinFragmentEntryPoint;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_QuickCheckinFragment extends BaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  /**
   * Volatile for the unlocked read in getComponentManager; componentLock guards the write.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach is accepted only if componentContext is still unset or resolves to this same
    // activity, because the wrapper is never rebuilt.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Runs BaseFragment.onAttach first, which may fill analyticsTracker and contextDataProvider;
    // the guarded initContext and inject then act only if onAttach(Activity) has not already done
    // so.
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
    // Null only while there is no host context and no fix is needed. With needsContextFix set, the
    // stored wrapper keeps being returned once built.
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Checked twice so that the lock is taken only while no manager exists, and two racing threads
    // end up with one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context, matching what getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a second attach never injects again, even after a failed first
      // attempt.
      injected = true;
      ((QuickCheckinFragmentEntryPoint) generatedComponent()).inject(
          (QuickCheckinFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
