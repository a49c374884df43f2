/*
 * Adds injection wiring to a ComponentActivity subclass. The constructor registers a
 * context-available listener that passes the activity, cast to Auth0LogoutActivity, to the
 * generated component's inject method, and a flag keeps that to a single call. In onCreate, if the
 * application is a ComponentManagerHolder, it obtains the saved-state holder from the lazily built
 * ActivityComponentManager and initialises it with the default creation extras. onDestroy releases
 * the holder, and ViewModelFactoryProvider wraps the default ViewModel factory.
 */
package com.ba.mobile.activity.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityComponentManager;
import unnamed.Auth0LogoutActivityInjector;
import unnamed.ComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_Auth0LogoutActivity extends ComponentActivity
    implements GeneratedComponentManager {
  /**
   * Assigned only in injectOnCreate, and only when the application is a ComponentManagerHolder;
   * stays null otherwise, which onDestroy checks.
   */
  public SavedStateHandleHolder savedStateHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Creates a new Hilt_Auth0LogoutActivity.
   */
  public Hilt_Auth0LogoutActivity() {
    // Registered during construction so injection fires when androidx reports the context
    // available in ComponentActivity.onCreate, ahead of injectOnCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Auth0LogoutActivity.this.injectActivity();
      }
    });
  }

  // Hands the default creation extras to the saved-state holder when it reports it needs them.
  private void injectOnCreate() {
    // The holder is kept even when isAvailable is false, so onDestroy still releases it; it is
    // initialised only when available.
    if (getApplication() instanceof ComponentManagerHolder
        && (savedStateHolder = getComponentManager().getSavedStateHolder()).isAvailable()) {
      savedStateHolder.initialize(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the first caller creates the manager under the lock, and later ones
    // return the cached one.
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
    // Flag set before the inject call, so a second context callback is a no-op.
    if (!injected) {
      injected = true;
      ((Auth0LogoutActivityInjector) generatedComponent()).inject(
          (Auth0LogoutActivity) UnsafeCasts.unsafeCast(this));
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
