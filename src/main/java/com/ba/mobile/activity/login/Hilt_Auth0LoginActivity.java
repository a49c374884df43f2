/*
 * Adds injection wiring to an AppCompatActivity subclass. The constructor registers a
 * context-available listener that passes the activity, cast to Auth0LoginActivity, to the
 * generated component's inject method, and the injected flag limits this to once. In onCreate,
 * when the application is a ComponentManagerHolder, it takes the saved-state holder from the
 * lazily created ActivityComponentManager and initialises it with the default creation extras.
 * onDestroy releases that holder, and the ViewModel factory goes through ViewModelFactoryProvider.
 */
package com.ba.mobile.activity.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.Auth0LoginInjector;
import unnamed.ComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_Auth0LoginActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  /**
   * Set only in injectOnCreate, and only when the application is a ComponentManagerHolder;
   * otherwise it stays null, which onDestroy checks.
   */
  public SavedStateHandleHolder savedStateHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Creates a new Hilt_Auth0LoginActivity.
   */
  public Hilt_Auth0LoginActivity() {
    // Registered in the constructor so injection runs when androidx reports the context available
    // during ComponentActivity.onCreate, before injectOnCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Auth0LoginActivity.this.injectActivity();
      }
    });
  }

  // Hands the default creation extras to the saved-state holder when it reports it needs them.
  private void injectOnCreate() {
    // The holder is stored even when isAvailable is false, so onDestroy still releases it;
    // initialize runs only when it is available.
    if (getApplication() instanceof ComponentManagerHolder
        && (savedStateHolder = getComponentManager().getSavedStateHolder()).isAvailable()) {
      savedStateHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field: the manager is created once, and later callers
    // skip the lock.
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
   * component manager that is used by this activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    // Flag set before injecting, so a repeated context callback does not inject twice.
    if (!injected) {
      injected = true;
      ((Auth0LoginInjector) generatedComponent()).inject(
          (Auth0LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.provideForActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectOnCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a ComponentManagerHolder or injectOnCreate never ran.
    if (savedStateHolder != null) {
      savedStateHolder.release();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
