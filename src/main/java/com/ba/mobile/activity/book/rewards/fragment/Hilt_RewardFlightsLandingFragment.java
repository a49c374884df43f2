/*
 * Sets up dependency injection for RewardFlightsLandingFragment on top of BaseBookingFragment. On
 * attach it builds a wrapper around the host context with FragmentComponentManager, then injects
 * the fragment's fields through the component that generatedComponent returns. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the plain host context. The wrapper is
 * created once and kept for the life of the instance, so every attach runs the same steps in
 * order: super, wrap, inject.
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
import unnamed.RewardFlightsLandingInjector;

public abstract class Hilt_RewardFlightsLandingFragment extends BaseBookingFragment {

   /**
    * Built from the first non-null host context and never replaced, so any later attach reuses it.
    */
   public ContextWrapper componentContext;

   /**
    * Holds the ContextChecker.isHiltContext result for the base context at wrap time; getContext
    * uses it to decide whether to return the wrapper while super.getContext() is null.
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
      // A second attach to a different Activity fails here, because the kept wrapper still
      // resolves to the first Activity; a null wrapper means this is the first attach and always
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
      // With no host context and a false flag, this returns null like an unattached fragment,
      // instead of building a wrapper around a null base.
      if (super.getContext() == null && !hasComponentContext) {
         return null;
      }
      initComponentContext();
      return componentContext;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone takes the context from wrapInflater as its own, so views inflated for this
      // fragment get that context rather than the host's.
      return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this));
   }

   // Injects dependencies only once per instance
   @Override
   public void inject() {
      if (!injected) {
         // The flag is set before the inject call, so both onAttach overloads and any repeated
         // attach inject at most once.
         injected = true;
         ((RewardFlightsLandingInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((RewardFlightsLandingFragment) UnsafeCasts.unsafeCast(this)));
      }
   }
}
