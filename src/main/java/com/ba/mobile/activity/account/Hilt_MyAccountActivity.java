/*
 * Hilt base for MyAccountActivity, built on MyActivity. A context listener injects the activity
 * once through a lazily created activity component. Its final generatedComponent replaces
 * MyActivity's older-screen component with that one, and its view model factory wraps whatever
 * factory MyActivity returns. When the application is a component manager, it manages a
 * SavedStateHandleHolder from onCreate to onDestroy.
 */
package com.ba.mobile.activity.account;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.MyAccountInjector;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_MyAccountActivity extends MyActivity implements GeneratedComponentManager {

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MyAccountActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // Registered in the only constructor, so injection happens inside ComponentActivity.onCreate
    // before MyActivity's onCreate body runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  private void initSavedStateHandle() {
    // The holder is used only when the application implements GeneratedComponentManager. Otherwise it stays null,
    // and onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Default creation extras are given only to a holder that reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.wrapFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after MyActivity's onCreate, so the base layout and handlers are already set up.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field and lock let concurrent first callers get one
    // shared manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public void injectIfNecessary() {
    // The flag is set before inject, so repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((MyAccountInjector) generatedComponent()).inject((MyAccountActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;
}
