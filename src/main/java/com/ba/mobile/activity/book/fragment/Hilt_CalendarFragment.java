/*
 * Gives a calendar fragment its dependencies through a component, and a context wrapped for that
 * component. Attaching builds componentContext once. inject then asks the lazily made
 * FragmentComponentManager for its component, treats it as a CalendarFragmentCallback, and passes
 * itself as CalendarFragment to onCalendarFragment. The injected flag, the wrapper and the manager
 * are shared by both onAttach overloads and by getContext, so each is set up at most once per
 * instance.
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

import unnamed.CalendarFragmentCallback;
import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.ViewModelFactoryProvider;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_CalendarFragment extends BaseFragment implements GeneratedComponentManager {
   /**
    * Stays as first built; a later attach reuses it rather than wrapping the new context.
    */
   public ContextWrapper componentContext;
   /**
    * Read only by getContext, to decide whether a detached fragment still returns the wrapper.
    */
   public boolean useWrappedContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Lets onAttach(Context) and onAttach(Activity) both call inject while the component method
    * runs only once.
    */
   public boolean injected = false;

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // Allowed on the first attach, with no wrapper yet, or when findActivity of the existing wrapper is
      // this activity. Re-attaching to another activity fails with the message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   private void initComponentContext() {
      if (this.componentContext == null) {
         // Both reads use super.getContext() rather than this class's override, so the wrapper is
         // never wrapped around itself.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.useWrappedContext = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Example: after detach, super.getContext() is null. With useWrappedContext false this
      // returns null; with it true, the old wrapper comes back.
      if (super.getContext() == null && !this.useWrappedContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModels for this fragment come from the factory ViewModelFactoryProvider builds from
      // this fragment and the base default factory.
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

   /**
    * Only getComponentManager calls this, under the lock, so it runs at most once per instance.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CalendarFragmentCallback)this.generatedComponent()).onCalendarFragment((CalendarFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
