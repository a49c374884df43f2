/*
 * Supplies dependency injection for RewardFlightsPlanFragment over BaseBookingFragment. Attaching
 * wraps the host context once via FragmentComponentManager, then calls inject so the fragment's
 * fields are filled from the component returned by generatedComponent. getContext and
 * onGetLayoutInflater then expose the wrapper rather than the host context. Because the wrapper
 * and the injected flag are both kept on the instance, the wrap-then-inject sequence takes effect
 * only on the first attach.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.ba.mobile.activity.book.fragment.BaseBookingFragment;

import dagger.hilt.internal.Preconditions;

import unnamed.ContextChecker;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FragmentComponentManager;
import unnamed.GeneratedComponentManager;
import unnamed.RewardFlightsPlanInjector;

public abstract class Hilt_RewardFlightsPlanFragment extends BaseBookingFragment {

   /**
    * Assigned once from the first non-null base context and kept; onAttach(Activity) checks later
    * attaches against it.
    */
   public ContextWrapper componentContext;

   /**
    * True when ContextChecker.isHiltContext accepted the base context at wrap time; getContext
    * then keeps returning the wrapper even without a host context.
    */
   public boolean hasComponentContext;

   public boolean injected = false;

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      initComponentContext();
      inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = componentContext;
      // Throws when the fragment is attached again to a different Activity, since the existing
      // wrapper is bound to the earlier one; on the first attach the wrapper is null and the check
      // passes.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initComponentContext();
      inject();
   }

   private void initComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         hasComponentContext = ContextChecker.isHiltContext(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // An unattached fragment with no flagged context gets null, matching plain fragment
      // behaviour instead of a wrapper around nothing.
      if (super.getContext() == null && !hasComponentContext) {
         return null;
      }
      initComponentContext();
      return componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with the wrapInflater result as its context, so views inflated here
      // see that context.
      return layoutInflater.cloneInContext(FragmentComponentManager.wrapInflater(layoutInflater, this));
   }

   // Injects dependencies only once per instance
   @Override
   public void inject() {
      if (!injected) {
         // Marked before injecting so a second attach, or re-entry during injection, does not
         // inject twice.
         injected = true;
         ((RewardFlightsPlanInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((RewardFlightsPlanFragment) UnsafeCasts.unsafeCast(this)));
      }
   }
}
