package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;

/**
 * Base for NFSAvailabilityActivity that injects its dependencies and supplies the
 * activity-scoped component and view model factory, as BaseNfsActivity does for
 * NFSModalActivity.
 */
public abstract class BaseToolbarActivity extends NFSBaseActivity implements yd2 {
   public volatile t4 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public h26 viewModelHelper;

   public BaseToolbarActivity() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseToolbarActivity.this.inject();
         }
      });
   }

   @Override
   public final Object x() {
      return this.getComponentManager().x();
   }

   public final t4 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new t4(this);
            }
         }
      }
      return this.componentManager;
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((NfsAvailabilityActivityInjector) this.x()).injectActivity((NFSAvailabilityActivity) t57.a(this));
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
      Application application = this.getApplication();
      if (application instanceof xd2) {
         this.viewModelHelper = this.getComponentManager().b();
         if (this.viewModelHelper.b()) {
            this.viewModelHelper.c(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (this.viewModelHelper != null) {
         this.viewModelHelper.a();
      }
   }
}
