/*
 * Injects the availability activity once, when its context first becomes available, through an
 * activity component manager that is created lazily under a lock. On create, when the application
 * holds a generated component, it takes the saved-state holder and gives it the default view model
 * creation extras if it is invalid; on destroy it clears that holder. Its view model factory wraps
 * the default one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NFSAvailabilityActivity that injects its dependencies and supplies the
 * activity-scoped component and view model factory, as BaseNfsActivity does for
 * NFSModalActivity.
 */
public abstract class BaseToolbarActivity extends NFSBaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile, so that the double-checked creation in getComponentManager hands other threads a
    * fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder viewModelHelper;

   public BaseToolbarActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            // Runs once the context is attached, so the injected fields are set before onCreate
            // uses them.
            BaseToolbarActivity.this.inject();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   public void inject() {
      if (!this.injected) {
         // Set before the injector call, so any later call to inject does nothing.
         this.injected = true;
         ((NfsAvailabilityActivityInjector) this.generatedComponent()).injectActivity((NFSAvailabilityActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Application application = this.getApplication();
      if (application instanceof GeneratedComponentManager) {
         // Only set when the application holds a component; otherwise it stays null, which is why
         // onDestroy checks it.
         this.viewModelHelper = this.getComponentManager().getSavedStateHandleHolder();
         if (this.viewModelHelper.isInvalid()) {
            this.viewModelHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.viewModelHelper != null) {
         this.viewModelHelper.clear();
      }
   }
}
