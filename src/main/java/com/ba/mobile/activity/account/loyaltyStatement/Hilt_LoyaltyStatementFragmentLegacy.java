/*
 * Injects dependencies into a LoyaltyStatementFragmentLegacy once, when it first attaches, and
 * supplies a wrapped context, layout inflater and default ViewModel factory. Either onAttach
 * overload builds the wrapper context and then calls inject. inject takes the component from
 * componentManager and casts it to LoyaltyStatementComponent. The manager is created lazily under
 * componentLock, and the creation goes through the overridable createComponentManager.
 */
package com.ba.mobile.activity.account.loyaltyStatement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.fragment.BaseFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentComponentManager;

import unnamed.ContextChecker;
import unnamed.GeneratedComponentManager;
import unnamed.LoyaltyStatementComponent;
import unnamed.ViewModelFactoryProvider;

public abstract class Hilt_LoyaltyStatementFragmentLegacy extends BaseFragment implements GeneratedComponentManager {
   /**
    * The field is volatile so that, with the lock, a thread skipping the lock on the first check
    * still sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public ContextWrapper componentContext;
   public boolean fromHiltContext;
   public boolean injected = false;

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // componentContext outlives detachment, so this check fails if the fragment is re-attached
      // to a different activity.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.injectIfNeeded();
      this.inject();
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      this.inject();
   }

   public final void injectIfNeeded() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag records whether the base context is an activity context, and getContext
         // depends on it.
         this.fromHiltContext = ContextChecker.isActivityContext(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the injection call, so later calls do nothing even if that
         // injection throws.
         this.injected = true;
         ((LoyaltyStatementComponent)this.generatedComponent()).injectFragment((LoyaltyStatementFragmentLegacy)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   /**
    * Hook for supplying the manager; componentManager calls it at most once per instance.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            // The second check, inside the lock, makes two threads that both passed the first
            // check build only one manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public Context getContext() {
      ContextWrapper context;
      // Returns null only when there is no base context and the flag is false; otherwise the
      // wrapper is created if needed and returned.
      if (super.getContext() == null && !this.fromHiltContext) {
         context = null;
      } else {
         this.injectIfNeeded();
         context = this.componentContext;
      }

      return context;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater gives the views inflated here the wrapped context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in, so ViewModelFactoryProvider builds the returned
      // factory on top of the default one.
      return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
