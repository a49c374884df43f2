/*
 * Hilt base for the application class. It lazily builds the application-wide Dagger component
 * through a component manager. Before Application.onCreate continues, it runs the component's
 * onApplicationStart hook once.
 */
package com.ba.mobile;

import android.app.Application;

import androidx.annotation.CallSuper;

import unnamed.ApplicationComponentManager;
import unnamed.ApplicationInitializer;
import unnamed.ContextHolder;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.GeneratedComponentManager;
import unnamed.ValueSupplier3;

public abstract class Hilt_BritishAirwaysApplication extends Application
    implements GeneratedComponentManager {

  /**
   * The supplier builds the component from a ContextHolder that wraps this application. The
   * component manager decides when to call it.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ValueSupplier3() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .contextHolder(new ContextHolder(Hilt_BritishAirwaysApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  public boolean injected = false;

  /**
   * The injected flag turns repeat calls into no-ops, so onApplicationStart runs at most once per
   * instance. The flag is set before the call, so a start hook that throws is not retried.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((ApplicationInitializer) generatedComponent())
          .onApplicationStart((BritishAirwaysApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before super.onCreate. Subclass code that runs after its own super.onCreate()
    // call therefore sees the start hook already done.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
