/*
 * Base toolbar activity that creates its ActivityComponentHolder on first use and routes
 * injection, view-model extras and teardown through it. A listener registered in the constructor
 * calls inject once the context is available. inject hands the activity to the generated component
 * as a LoginSingleBookingActivity. onCreate obtains the holder's state holder, and onDestroy
 * clears it. getGeneratedComponent and generatedComponent both reach the component through the
 * same lazily built holder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.ToolbarActivity;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseToolbarComponentActivity extends ToolbarActivity implements ComponentManagerHolder,
      GeneratedComponentManager {
   /**
    * Volatile so the first, unlocked read in getComponent observes a holder that was stored under
    * the lock by another thread.
    */
   public volatile ActivityComponentHolder componentHolder;
   public final Object componentLock = new Object();
   /**
    * Guards inject so that repeated context callbacks inject only once.
    */
   public boolean injected = false;
   public SavedStateExtrasHolder componentHelper;

   public BaseToolbarComponentActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseToolbarComponentActivity.this.inject();
         }
      });
   }

   private void injectIfNeeded() {
      // Only an application holding a component manager supplies a state holder. Otherwise componentHelper stays null,
      // and onDestroy allows for that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateExtrasHolder holder = this.getComponent().getStateHolder();
         this.componentHelper = holder;
         // Default creation extras are supplied only when the state holder asks for them.
         if (holder.needsExtras()) {
            this.componentHelper.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   public final ActivityComponentHolder getComponent() {
      // Checked twice, before and inside the lock. Concurrent first calls therefore share one
      // holder, and createComponent is called once per activity.
      if (this.componentHolder == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentHolder == null) {
               this.componentHolder = this.createComponent();
            }
         }
      }
      return this.componentHolder;
   }

   public ActivityComponentHolder createComponent() {
      return new ActivityComponentHolder(this);
   }

   public void inject() {
      if (!this.injected) {
         // Marked injected before the component call, so a failing injection is not retried by a
         // later callback.
         this.injected = true;
         ((LoginSingleBookingActivityInjector) this.getGeneratedComponent()).injectLoginSingleBookingActivity((LoginSingleBookingActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass default factory by passing it, together with this activity, to
      // ViewModelFactoryProvider.create.
      return ViewModelFactoryProvider.create(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The state holder is set up only after the superclass has finished its own creation.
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

   @Override
   public final Object generatedComponent() {
      return this.getGeneratedComponent();
   }

   @Override
   public final Object getGeneratedComponent() {
      return this.getComponent().getGeneratedComponent();
   }
}
