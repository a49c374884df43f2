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

import unnamed.CalendarFragmentCallback;
import unnamed.a15;
import unnamed.d92;
import unnamed.ContextChecker;
import unnamed.q81;
import unnamed.t57;
import unnamed.yd2;

public abstract class Hilt_CalendarFragment extends BaseFragment implements yd2 {
   public ContextWrapper componentContext;
   public boolean useWrappedContext;
   public volatile d92 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // super.onAttach first, so the base context exists before it is wrapped. Injection then runs
      // against that wrapper.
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
      // Allowed on the first attach, with no wrapper yet, or when d92.d of the existing wrapper is
      // this activity. Re-attaching to another activity fails with the message.
      a15.d(wrapper == null || d92.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   /**
    * The wrapper and flag are fixed on the first call. A later change of the base context does not
    * rebuild them.
    */
   private void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = d92.b(super.getContext(), this);
         this.useWrappedContext = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Returns null only when detached and the flag is unset. In every other case it returns the
      // wrapper, built on demand.
      if (super.getContext() == null && !this.useWrappedContext) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return q81.b(this, super.getDefaultViewModelProviderFactory());
   }

   // Double-checked locking so the component manager is created only once.
   public final d92 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public d92 createComponentManager() {
      return new d92(this);
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(d92.c(inflater, this));
   }

   public void inject() {
      if (!this.injected) {
         // Setting the flag first keeps injection to one call even though both onAttach overloads
         // reach here.
         this.injected = true;
         ((CalendarFragmentCallback)this.x()).onCalendarFragment((CalendarFragment)t57.a(this));
      }

   }

   @Override
   public final Object x() {
      return this.getComponentManager().x();
   }
}
