/*
 * Injects an activity through a Hilt ActivityComponentManager and ties its saved-state holder to
 * the activity's lifecycle. The constructor registers a listener so inject runs once a context is
 * available. onCreate then fetches the SavedStateHandleHolder from the same manager, and onDestroy
 * clears it. The lazily built manager is shared by inject, generatedComponent and
 * initSavedStateHolder, and ViewModels come from a factory made by ViewModelFactoryProvider.
 */
package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.LowestPricePerMonthAndDayActivityComponent;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.GeneratedComponentManagerHolder;

public abstract class Hilt_LowestPricePerMonthAndDayActivity extends MyActivity implements GeneratedComponentManagerHolder {
   /**
    * Null until onCreate runs initSavedStateHolder in a GeneratedComponentManager application.
    */
   public SavedStateHandleHolder savedStateHolder;
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Guards inject, so a listener that fires more than once still injects a single time.
    */
   public boolean injected = false;

   public Hilt_LowestPricePerMonthAndDayActivity() {
      // Registered in the constructor so the listener is in place before any context becomes
      // available.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_LowestPricePerMonthAndDayActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      // Only for a GeneratedComponentManager application. Otherwise savedStateHolder stays null and onDestroy skips it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
         this.savedStateHolder = holder;
         // Creation extras are handed over only when the holder reports itself invalid; otherwise
         // the holder is used as returned.
         if (holder.isInvalid()) {
            this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs after super.onCreate, so the holder is fetched once the base activity has been
      // created.
      this.initSavedStateHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when the application is not a GeneratedComponentManager or initSavedStateHolder never ran.
      SavedStateHandleHolder holder = this.savedStateHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   // Double-checked locking so the component manager is created only once.
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Called only from getComponentManager under the lock, so one manager exists per activity.
    */
   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((LowestPricePerMonthAndDayActivityComponent)this.generatedComponent()).injectLowestPricePerMonthAndDayActivity((LowestPricePerMonthAndDayActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
