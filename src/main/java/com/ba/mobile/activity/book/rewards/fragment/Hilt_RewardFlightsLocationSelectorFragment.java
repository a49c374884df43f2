/*
 * Wires dependency injection into RewardFlightsLocationSelectorFragment, which extends
 * BaseBookingFragment. When the fragment attaches, the host context is wrapped once through
 * FragmentComponentManager. The fragment's fields are then injected from the component exposed by
 * generatedComponent. Afterwards getContext and the layout inflater both work from that wrapper,
 * so lookups made through either go through it rather than the bare host. The wrapper and the
 * injected flag persist across attaches, which keeps setup and injection to a single run per
 * instance.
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
import unnamed.RewardFlightsLocationSelectorInjector;

public abstract class Hilt_RewardFlightsLocationSelectorFragment extends BaseBookingFragment {

   /**
    * Created lazily from the first non-null base context; once set it is reused, which is why the
    * Activity check in onAttach compares against it.
    */
   public ContextWrapper componentContext;

   /**
    * Records whether the base context was reported by ContextChecker.isHiltContext, letting
    * getContext keep returning the wrapper after super.getContext() goes null.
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
      // Passes when no wrapper exists yet or when the wrapper resolves to the same Activity;
      // re-attaching to a new Activity throws, since the kept wrapper would point at the old one.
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
      // Before attach, and with no flagged context, this returns null rather than wrapping a null
      // base context.
      if (super.getContext() == null && !hasComponentContext) {
         return null;
      }
      initComponentContext();
      return componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning with the wrapInflater result means inflated views receive that context instead of
      // the host Activity's.
      return layoutInflater.cloneInContext(FragmentComponentManager.wrapInflater(layoutInflater, this));
   }

   // Injects dependencies only once per instance
   @Override
   public void inject() {
      if (!injected) {
         // Setting the flag first means repeated onAttach calls or any nested call back into
         // inject skip the injection.
         injected = true;
         ((RewardFlightsLocationSelectorInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((RewardFlightsLocationSelectorFragment) UnsafeCasts.unsafeCast(this)));
      }
   }
}
