/*
 * Wires injection and a component-aware context into the reward flights availability fragment that
 * subclasses it. Both onAttach variants first create the context wrapper, once only, and then call
 * inject. getContext and the layout inflater expose that wrapper instead of the raw base context.
 * The injected flag ensures the visitor runs at most once per instance.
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

import unnamed.FragmentComponentManager;
import unnamed.ContextChecker;
import unnamed.RewardFlightsAvailabilityVisitor;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ComponentHolder;

public abstract class Hilt_RewardFlightsAvailabilityFragment extends BaseBookingFragment implements ComponentHolder {
  /**
   * Built on the first attach from super.getContext() and never replaced afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * Remembers that the base context was Hilt-wrapped, so getContext does not return null merely
   * because super.getContext() is null.
   */
  public boolean hasHiltContext;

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
    ContextWrapper wrapper = componentContext;
    // This fails with an exception when a wrapper exists but belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // Both values are computed together and only once, while componentContext is still null.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      hasHiltContext = ContextChecker.isHiltWrapped(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no Hilt-wrapped context recorded, callers get null rather than a wrapper
    // around a null context.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone bound to the component context, leaving the original
    // inflater untouched.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, /* fragment= */ this));
  }

  // Injects the fragment's dependencies only once.
  @Override
  public void inject() {
    if (!injected) {
      // Marked first, so a second call, for example from the other onAttach overload, skips the
      // visit.
      injected = true;
      ((RewardFlightsAvailabilityVisitor) ((ComponentHolder) UnsafeCasts.unsafeCast(this)).getComponent()).visit(
          (RewardFlightsAvailabilityFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
