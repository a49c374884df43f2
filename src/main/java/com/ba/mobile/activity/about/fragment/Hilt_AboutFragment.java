/*
 * Hilt base for AboutFragment. On attach it wraps the host context in a fragment context wrapper,
 * then injects the fragment once through a fragment component created lazily under a lock.
 * getContext and the layout inflater both hand out that wrapper. The view model factory is wrapped
 * so that Hilt view models resolve from the same fragment.
 */
package com.ba.mobile.activity.about.fragment;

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

import unnamed.AboutFragmentInjector;
import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_AboutFragment extends Fragment
    implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach is allowed only to the same activity. Reattaching to another activity fails
    // the precondition, since the kept wrapper would still point at the old one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNecessary();
  }

  private void initContextWrapper() {
    // Only the first call builds the wrapper and reads the flag. Later calls keep both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = ContextChecker.checkDisableGetContext(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field plus the lock let only one manager be created
    // when threads race. The second null check inside the lock catches a thread that lost the
    // race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // While the fragment has no host context, this returns null unless ContextChecker set
    // disableGetContext. In every other case it returns the wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.wrapFactory(this,super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNecessary() {
    // The flag is set before injecting, so inject runs at most once even though both onAttach
    // overloads call this.
    if (!injected) {
      injected = true;
      ((AboutFragmentInjector) generatedComponent()).inject((AboutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapper makes views the fragment inflates see the wrapper as
    // their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
