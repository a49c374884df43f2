/*
 * Injects dependencies into a MyAccountECCardFragment once, when it first attaches, and gives the
 * fragment a wrapped context and layout inflater built by FragmentComponentManager. Either
 * onAttach overload first builds the wrapper context (injectIfNeeded) and then calls inject.
 * inject fetches the component from generatedComponent, casts it to EcCardFragmentComponent and
 * injects the fragment. The injected flag and componentContext are both set only once, so repeated
 * attaches neither inject again nor replace the wrapper.
 */
package com.ba.mobile.activity.account.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FragmentComponentManager;

import unnamed.EcCardFragmentComponent;
import unnamed.ContextChecker;
import unnamed.GeneratedComponentManager;

public abstract class Hilt_MyAccountECCardFragment extends MyAccountFragment implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   public boolean fromHiltContext;
   public boolean injected;
   public FragmentComponentManager componentManager;

   public Hilt_MyAccountECCardFragment() {
      this.injected = false;
   }

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // componentContext outlives detachment, so this check fails if the fragment is re-attached
      // to a different activity than the one its wrapper was built on.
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

   private void injectIfNeeded() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Records whether the base context is a Hilt context; getContext uses this flag to decide
         // whether to return null.
         this.fromHiltContext = ContextChecker.isHiltContext(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         // The flag is set before the injection call, so later calls do nothing even if that
         // injection throws.
         this.injected = true;
         ((EcCardFragmentComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((MyAccountECCardFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      // The manager is built on the first call and reused after that.
      if (this.componentManager == null) {
         this.componentManager = new FragmentComponentManager(this);
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public Context getContext() {
      ContextWrapper context;
      // Returns null only when there is no base context and that context was not a Hilt one;
      // otherwise the wrapper is created if needed and returned.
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
      // Cloning the inflater means the views this fragment inflates receive the wrapped context
      // instead of the plain one.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
