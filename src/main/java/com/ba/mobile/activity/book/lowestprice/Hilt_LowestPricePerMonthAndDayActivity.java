package com.ba.mobile.activity.book.lowestprice;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;

import unnamed.LowestPricePerMonthAndDayActivityComponent;
import unnamed.h26;
import unnamed.q81;
import unnamed.t4;
import unnamed.t57;
import unnamed.xd2;
import unnamed.yd2;

public abstract class Hilt_LowestPricePerMonthAndDayActivity extends MyActivity implements yd2 {
   public h26 savedStateHolder;
   public volatile t4 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_LowestPricePerMonthAndDayActivity() {
      // Registered in the constructor. ComponentActivity dispatches context-available during
      // super.onCreate, so injection precedes the rest of onCreate.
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
      // Only for an xd2 application. Otherwise savedStateHolder stays null and onDestroy skips it.
      if (this.getApplication() instanceof xd2) {
         h26 holder = this.getComponentManager().b();
         this.savedStateHolder = holder;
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
      // Runs after super.onCreate, by which point the context listener has already injected.
      this.initSavedStateHolder();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when the application is not an xd2 or initSavedStateHolder never ran.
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
      // Set before injecting, so a repeated context-available callback does not inject twice.
      if (!this.injected) {
         this.injected = true;
         ((LowestPricePerMonthAndDayActivityComponent)this.x()).injectLowestPricePerMonthAndDayActivity((LowestPricePerMonthAndDayActivity)t57.a(this));
      }

   }
}
