package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.LowestPricePerYearActivityComponent;
import unnamed.h26;
import unnamed.q81;
import unnamed.t4;
import unnamed.t57;
import unnamed.xd2;
import unnamed.yd2;

public abstract class Hilt_LowestPricePerYearActivity extends MyActivity implements yd2 {
   public h26 savedStateHolder;
   public volatile t4 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_LowestPricePerYearActivity() {
      // Registering here means injection fires inside super.onCreate, before initSavedStateHolder
      // runs.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_LowestPricePerYearActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      // Skipped for applications that are not xd2, leaving savedStateHolder null.
      if (this.getApplication() instanceof xd2) {
         h26 holder = this.getComponentManager().b();
         this.savedStateHolder = holder;
         // Creation extras go to the holder only when holder.b() is true.
         if (holder.b()) {
            this.savedStateHolder.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return q81.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null if the application check failed or onCreate never reached initSavedStateHolder.
      h26 holder = this.savedStateHolder;
      if (holder != null) {
         holder.a();
      }

   }

   // Double-checked locking so the component manager is created only once.
   public final t4 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public t4 createComponentManager() {
      return new t4(this);
   }

   @Override
   public final Object x() {
      return this.getComponentManager().x();
   }

   public void inject() {
      // Flag first, so injection happens at most once per activity instance.
      if (!this.injected) {
         this.injected = true;
         ((LowestPricePerYearActivityComponent)this.x()).injectLowestPricePerYearActivity((LowestPricePerYearActivity)t57.a(this));
      }

   }
}
