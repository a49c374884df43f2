/*
 * Base activity that lazily builds one ActivityComponentHolder per instance and uses it for
 * injection, view-model creation extras and cleanup. The constructor registers a context-available
 * listener, and that listener runs inject, which hands the activity to the generated component as
 * an RtadFlightActivity. onCreate stores the component's state holder and gives it default
 * creation extras when it asks for them. onDestroy clears that holder. getComponent,
 * generatedComponent and getGeneratedComponent all go through the same lazily created holder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.rtad.RtadFlightActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMyActivity extends MyActivity implements ComponentManagerHolder, GeneratedComponentManager {
   /**
    * Volatile so that the unlocked first check in getComponent sees a holder that another thread
    * has published.
    */
   public volatile ActivityComponentHolder component;
   /**
    * Set on the first inject, so later context callbacks do not inject a second time.
    */
   public boolean injected = false;
   public SavedStateExtrasHolder componentHelper;
   public final Object componentLock = new Object();

   public BaseMyActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseMyActivity.this.inject();
         }
      });
   }

   private void injectIfNeeded() {
      // Only an application holding the component supplies a state holder. Otherwise componentHelper stays null,
      // which onDestroy checks for.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateExtrasHolder holder = this.getComponent().getStateHolder();
         this.componentHelper = holder;
         // Extras are passed only when the holder reports that it needs them.
         if (holder.needsExtras()) {
            this.componentHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Returns the superclass default factory wrapped by ViewModelFactoryProvider.create together
      // with this activity.
      return ViewModelFactoryProvider.create(this, super.getDefaultViewModelProviderFactory());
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
      SavedStateExtrasHolder holder = this.componentHelper;
      if (holder != null) {
         holder.clear();
      }
   }

   public final ActivityComponentHolder getComponent() {
      // Double-checked locking. If two threads both see null, the second re-checks under the lock
      // and returns the holder the first one stored, so createComponent runs once per instance.
      if (this.component == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }
      return this.component;
   }

   @Override
   public final Object generatedComponent() {
      return this.getGeneratedComponent();
   }

   @Override
   public final Object getGeneratedComponent() {
      return this.getComponent().getGeneratedComponent();
   }

   public ActivityComponentHolder createComponent() {
      return new ActivityComponentHolder(this);
   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the component call, so an injection that throws is not attempted
         // again on a later callback.
         this.injected = true;
         ((RtadFlightActivityCallback) this.getGeneratedComponent()).attachRtadActivity((RtadFlightActivity) UnsafeCasts.unsafeCast(this));
      }
   }
}
