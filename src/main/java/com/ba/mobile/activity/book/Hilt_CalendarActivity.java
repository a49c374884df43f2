/*
 * Performs field injection for the calendar activity through an activity component that is built
 * on first use. The constructor registers a listener that calls inject() once the activity's
 * context is available. onCreate then binds the saved-state holder, and onDestroy clears it. The
 * view model factory is routed through the same component. getComponentManager, generatedComponent
 * and inject all share one component manager, which is created at most once under componentLock.
 */
package com.ba.mobile.activity.book;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.ActivityComponentManager;
import unnamed.CalendarActivity_GeneratedInjector;
import unnamed.DefaultViewModelFactories;
import unnamed.GeneratedComponentManager;
import unnamed.GeneratedComponentManagerHolder;
import unnamed.SavedStateHandleHolder;

public abstract class Hilt_CalendarActivity extends MyActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the unlocked first read in getComponentManager sees a fully built manager
   * that another thread published.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a repeated or re-entrant inject() call returns without
   * injecting twice.
   */
  public boolean injected = false;

  public Hilt_CalendarActivity() {
    registerContextListener();
  }

  private void registerContextListener() {

    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Stays null unless onCreate finds an application that manages components; onDestroy skips
   * clear() while it is null.
   */
  public SavedStateHandleHolder viewModelLifecycle;

  // Hands the view model creation extras to the holder while it has none yet.
  private void injectIfNeeded() {
    // Only a component-managing application can supply the holder, so for any other application
    // the field keeps its null value.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelLifecycle = getComponentManager().getSavedStateHandleHolder();
      if (viewModelLifecycle.isInvalid()) {
        viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that DefaultViewModelFactories wraps.
    return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }


  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the holder only after the superclass has finished its own creation work.
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Casts the component to this screen's injector and passes itself in as the concrete activity
   * type.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CalendarActivity_GeneratedInjector) generatedComponent())
          .injectCalendarActivity((CalendarActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
