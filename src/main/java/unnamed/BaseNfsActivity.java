/*
 * Activity base that injects itself and ties a saved-state holder to its lifecycle. The
 * constructor registers a context-available listener, so inject runs once the activity's context
 * is available. The component manager is created once under double-checked locking. After
 * super.onCreate, onCreate fetches the SavedStateHandleHolder from it, and onDestroy clears it.
 * The component is cast to NfsModalActivityInjector and this activity to NFSModalActivity, so
 * concrete subclasses must be NFSModalActivity.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseNfsActivity extends NFSBaseActivity implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a thread which skips the lock in getComponentManager sees a fully assigned
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder viewModelHelper;

   public BaseNfsActivity() {
      this.registerContextListener();
   }

   private void initViewModelHelper() {
      Application application = this.getApplication();
      // When the application is not a GeneratedComponentManager, the helper stays null, and onDestroy checks for that.
      if (application instanceof GeneratedComponentManager) {
         SavedStateHandleHolder handleHolder = this.getComponentManager().getSavedStateHandleHolder();
         this.viewModelHelper = handleHolder;
         // Extras are set only on a holder that reports itself invalid, using this activity's
         // default creation extras.
         if (handleHolder.isInvalid()) {
            this.viewModelHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseNfsActivity.this.inject();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so the listener and any direct call together inject
         // at most once.
         this.injected = true;
         ((NfsModalActivityInjector)this.generatedComponent()).injectActivity((NFSModalActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited default factory through ViewModelFactoryProvider.getActivityFactory
      // together with this activity.
      return ViewModelFactoryProvider.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initViewModelHelper();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder handleHolder = this.viewModelHelper;
      if (handleHolder != null) {
         handleHolder.clear();
      }

   }
}
