/*
 * Injects a fragment through a Hilt component and gives it a context tied to that component. On
 * each attach it wraps the host context once in componentContext and then injects; both onAttach
 * overloads run initComponentContext before inject. The FragmentComponentManager is built lazily
 * on the first generatedComponent call. It supplies the component that injects this instance as
 * BaseBookingFragment. getContext, onGetLayoutInflater and the default ViewModel factory all hand
 * out wrapped objects instead of the plain ones from the base class.
 */
package com.ba.mobile.activity.book.fragment;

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

import unnamed.BaseBookingComponent;
import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_BaseBookingFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Built once from the host context and kept for the fragment's life; onAttach(Activity) checks
    * later hosts against it.
    */
   public ContextWrapper componentContext;
   /**
    * When true, getContext keeps returning the wrapper even after the base context has gone null.
    */
   public boolean useWrappedContext;
   /**
    * Volatile so the unlocked first read in getComponentManager never sees a half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set before the injection call, so repeated attaches inject at most once.
    */
   public boolean injected = false;

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // super.onAttach has already run, so super.getContext() is set when the wrapper is built.
      this.initComponentContext();
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // Passes on the first attach, when no wrapper exists yet, or when findActivity of the existing
      // wrapper is this same activity. A fragment re-attached to a different activity fails with
      // the message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.useWrappedContext = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // A detached fragment with the flag off gets null. A detached fragment with the flag on, or
      // an attached one, gets the stored wrapper, which is built here if needed.
      if (super.getContext() == null && !this.useWrappedContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactoryProvider.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Double-checked locking so the component manager is created only once.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater see the wrapped context instead of the host's.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((BaseBookingComponent)this.generatedComponent()).injectBaseBookingFragment((BaseBookingFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
