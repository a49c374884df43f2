package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;

public abstract class BaseNfsActivity extends NFSBaseActivity implements yd2 {
   /**
    * Volatile, so the double-checked lock below creates one manager and other threads see it fully
    * built.
    */
   public volatile t4 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public h26 viewModelHelper;

   public BaseNfsActivity() {
      // Registered in the constructor, so injection runs during super.onCreate, before
      // initViewModelHelper uses the component manager.
      this.registerContextListener();
   }

   private void initViewModelHelper() {
      Application application = this.getApplication();
      // When the application is not an xd2, the helper stays null, and onDestroy checks for that.
      if (application instanceof xd2) {
         h26 handleHolder = this.getComponentManager().b();
         this.viewModelHelper = handleHolder;
         if (handleHolder.b()) {
            this.viewModelHelper.c(this.getDefaultViewModelCreationExtras());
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
   public final Object x() {
      return this.getComponentManager().x();
   }

   public t4 createComponentManager() {
      return new t4(this);
   }

   public final t4 getComponentManager() {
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
      // The flag is checked and set without the lock, so repeated calls on the main thread inject
      // only once.
      if (!this.injected) {
         this.injected = true;
         ((NfsModalActivityInjector)this.x()).injectActivity((NFSModalActivity)t57.a(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return q81.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.initViewModelHelper();
   }

   @Override
   public void onDestroy() {
      // The helper is released only after super.onDestroy has run.
      super.onDestroy();
      h26 handleHolder = this.viewModelHelper;
      if (handleHolder != null) {
         handleHolder.a();
      }

   }
}
