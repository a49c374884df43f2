/*
 * Adds dependency injection to FlightHubActivity on top of MyActivity. The constructor registers a
 * context-available listener, so injectActivity runs as soon as a context exists, which is before
 * onCreate. The activity component manager is created lazily and shared through
 * generatedComponent. onCreate takes the saved-state holder from that manager when the application
 * is a GeneratedComponentManager, and onDestroy disposes of it.
 */
package com.ba.mobile.activity.bookings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FlightHubActivityInjector;
import unnamed.GeneratedComponentManager;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_FlightHubActivity extends MyActivity implements GeneratedComponentManager {

   /**
    * Volatile so that the unlocked first check in getComponentManager sees a manager that has been
    * fully built by another thread.
    */
   public volatile ActivityComponentManager componentManager;

   public final Object componentManagerLock = new Object();

   public boolean injected = false;

   public SavedStateHandleHolder savedStateHolder;

   public Hilt_FlightHubActivity() {
      // Registering in the constructor makes injection happen when the context becomes available,
      // so injected fields exist before any onCreate code runs.
      registerContextListener();
   }

   private void registerContextListener() {
      addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            injectActivity();
         }
      });
   }

   private void initSavedStateHolder() {
      // The holder stays null unless the application is a GeneratedComponentManager. onDestroy checks for that
      // null.
      if (getApplication() instanceof GeneratedComponentManager) {
         savedStateHolder = getComponentManager().getSavedStateHandleHolder();
         if (savedStateHolder.isInitialized()) {
            savedStateHolder.initialize(getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default view-model factory through ViewModelFactoryProvider, so view models
      // fetched with ViewModelProvider go through the wrapped factory.
      return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initSavedStateHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (savedStateHolder != null) {
         savedStateHolder.dispose();
      }
   }

   // Lazily creates the component manager with double-checked locking
   public final ActivityComponentManager getComponentManager() {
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

   public void injectActivity() {
      if (!injected) {
         // Setting the flag before injecting means a second context-available callback does not
         // inject again.
         injected = true;
         ((FlightHubActivityInjector) generatedComponent()).inject(((FlightHubActivity) UnsafeCasts.unsafeCast(this)));
      }
   }
}
