/*
 * Injects dependencies into LocationPickerActivity through an ActivityComponentManager. A
 * context-available listener registered in the constructor calls inject, which runs once and hands
 * the activity to the generated component. onCreate fetches the saved-state holder when the
 * application is a GeneratedComponentManager, and onDestroy clears it. View models come from
 * ViewModelFactoryProvider's wrapper around the default factory.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.rewards.LocationPickerActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocationPickerActivityBase extends MyActivity implements GeneratedComponentManagerHolder {
   /**
    * volatile so that the double-checked creation in getComponentManager publishes a fully built
    * manager to other threads.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder hiltDelegate;

   public LocationPickerActivityBase() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener((Context context) -> LocationPickerActivityBase.this.inject());
   }

   private void injectIfNeeded() {
      if(this.getApplication() instanceof GeneratedComponentManager) {
         this.hiltDelegate = this.getComponentManager().getSavedStateHandleHolder();
         if(this.hiltDelegate.isInvalid()) {
            this.hiltDelegate.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.getFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // hiltDelegate stays null when the application is not a GeneratedComponentManager, hence the
      // check.
      if(this.hiltDelegate != null) {
         this.hiltDelegate.clear();
      }

   }

   public final ActivityComponentManager getComponentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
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
      return this.getComponentManager().generatedComponent();
   }

   public void inject() {
      // The flag stops repeated context-available callbacks from injecting twice; the cast throws
      // if the component is not a LocationPickerActivityInjector.
      if(!this.injected) {
         this.injected = true;
         ((LocationPickerActivityInjector)this.generatedComponent()).injectLocationPickerActivity((LocationPickerActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
