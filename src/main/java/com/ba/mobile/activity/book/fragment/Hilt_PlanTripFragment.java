package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import unnamed.PlanTripFragmentComponent;
import unnamed.a15;
import unnamed.d92;
import unnamed.ContextChecker;
import unnamed.t57;
import unnamed.yd2;

/**
 * Keeps its own wrapper, flag and injected state in the fields ending in 2. The component comes
 * from yd2 on this instance, not from a manager held here.
 */
public abstract class Hilt_PlanTripFragment extends BaseBookingFragment {
   public ContextWrapper componentContext2;
   public boolean useWrappedContext2;
   public boolean injected2 = false;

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
      ContextWrapper wrapper = this.componentContext2;
      // Passes with no wrapper yet, or when d92.d of the held wrapper is this same activity.
      a15.d(wrapper == null || d92.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   private void initComponentContext() {
      if (this.componentContext2 == null) {
         this.componentContext2 = d92.b(super.getContext(), this);
         this.useWrappedContext2 = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Null only when detached with the flag unset. Otherwise the wrapper is built if needed and
      // returned.
      if (super.getContext() == null && !this.useWrappedContext2) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext2;
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(d92.c(inflater, this));
   }

   @Override
   public void inject() {
      if (!this.injected2) {
         // Guarded by injected2, so repeated attach calls inject PlanTripFragment once.
         this.injected2 = true;
         ((PlanTripFragmentComponent)((yd2)t57.a(this)).x()).injectPlanTripFragment((PlanTripFragment)t57.a(this));
      }

   }
}
