/*
 * Gives a per-year lowest-price activity its dependencies through an ActivityComponentManager and
 * manages the SavedStateHandleHolder that manager provides. A context-available listener added in
 * the constructor triggers injection. onCreate fetches the holder and onDestroy clears it.
 * componentManager is created lazily under componentManagerLock and reused for injection, for
 * generatedComponent and for the holder.
 */
package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import dagger.hilt.internal.UnsafeCasts;

import unnamed.LowestPricePerYearActivityComponent;
import unnamed.SavedStateHandleHolder;
import unnamed.ViewModelFactoryProvider;
import unnamed.ActivityComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.GeneratedComponentManagerHolder;

public abstract class Hilt_LowestPricePerYearActivity extends MyActivity implements GeneratedComponentManagerHolder {
   /**
    * Stays null until initSavedStateHolder stores one, which onDestroy checks before clearing.
    */
   public SavedStateHandleHolder savedStateHolder;
   /**
    * Volatile so the unlocked check in getComponentManager sees a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_LowestPricePerYearActivity() {
      // Set up in the constructor, so the listener is registered before any lifecycle callback of
      // this activity.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            // inject ignores calls after the first, so a repeated notification does not inject
            // again.
            Hilt_LowestPricePerYearActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      // Skipped for applications that are not GeneratedComponentManager, leaving savedStateHolder null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
         this.savedStateHolder = holder;
         // Creation extras go to the holder only when holder.isInvalid() is true.
         if (holder.isInvalid()) {
            this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the base default factory with ViewModelFactoryProvider, passing this activity.
      return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHolder();
   }

   @Override
   public void onDestroy() {
      // Base teardown runs first; the holder is cleared after it.
      super.onDestroy();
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

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      // The first call builds the manager through getComponentManager.
      return this.getComponentManager().generatedComponent();
   }

   public void inject() {
      // The flag is set before the component call, so a later call skips injection even if this
      // one throws.
      if (!this.injected) {
         this.injected = true;
         ((LowestPricePerYearActivityComponent)this.generatedComponent()).injectLowestPricePerYearActivity((LowestPricePerYearActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
