/*
 * Adds a second injection step on top of BaseBookingFragment. Each onAttach overload lets the
 * superclass attach first, then builds this class's own wrapper. It then injects as
 * PlanTripFragment through the component returned by generatedComponent. getContext and
 * onGetLayoutInflater are overridden again, so callers get this class's wrapper rather than any
 * set up by the superclass.
 */
package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.PlanTripFragmentComponent;
import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.GeneratedComponentManager;

/**
 * Keeps its own wrapper, flag and injected state in the fields ending in 2. The component comes
 * from generatedComponent() on this instance, not from a manager held here.
 */
public abstract class Hilt_PlanTripFragment extends BaseBookingFragment {
   public ContextWrapper componentContext2;
   public boolean useWrappedContext2;
   /**
    * Separate from any flag in the superclass, so this class's injection is tracked on its own.
    */
   public boolean injected2 = false;

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // Runs after super.onAttach, so anything the superclass sets up on attach is already done.
      this.initComponentContext();
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext2;
      // Passes with no wrapper yet, or when findActivity of the held wrapper is this same activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   private void initComponentContext() {
      if (this.componentContext2 == null) {
         // super.getContext() here is BaseBookingFragment's getContext, so the wrapper is built
         // around whatever that returns.
         this.componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.useWrappedContext2 = ContextChecker.isGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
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
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   /**
    * Overrides the superclass inject, so any call to inject on this instance reaches this body,
    * including one made from a superclass method.
    */
   @Override
   public void inject() {
      if (!this.injected2) {
         this.injected2 = true;
         ((PlanTripFragmentComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPlanTripFragment((PlanTripFragment)UnsafeCasts.unsafeCast(this));
      }

   }
}
