/*
 * Hooks AvailabilityActivity into its activity component. The constructor registers a context
 * listener, so inject runs while super.onCreate dispatches context availability. inject,
 * generatedComponent and onCreate all go through getComponentManager, which builds the manager
 * once on first use. When the application is a GeneratedComponentManager, onCreate takes the
 * saved-state holder from the manager and seeds it with the default creation extras if it reports
 * invalid. onDestroy clears that holder.
 */
package com.ba.mobile.selling.availability.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentManager;
import unnamed.AvailabilityActivity_GeneratedInjector;
import unnamed.DefaultViewModelFactories;
import unnamed.GeneratedComponentManager;
import unnamed.GeneratedComponentManagerHolder;
import unnamed.SavedStateHandleHolder;

/**
 * Base for AvailabilityActivity that sets its layout, injects its dependencies and supplies the
 * activity-scoped component and view model factory.
 */
public abstract class Hilt_AvailabilityActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Filled lazily by getComponentManager. Because it is volatile, a thread that skips the lock
   * still sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject, so the component injects this activity at most once even if the context becomes
   * available again.
   */
  public boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager, so onDestroy must check it
   * before clearing.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_AvailabilityActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Injection is tied to context availability, so injected fields are set inside super.onCreate,
    // before the rest of the subclass's onCreate runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the cast and the injection, so if either throws, a later call does
      // not retry.
      injected = true;
      ((AvailabilityActivity_GeneratedInjector) generatedComponent())
          .injectAvailabilityActivity((AvailabilityActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
