/*
 * Adds dependency injection and a component-aware context to the reward flight summary fragment,
 * which extends this class. Either onAttach overload builds the wrapped context once and then
 * injects. getContext and onGetLayoutInflater hand out that wrapped context, so lookups and
 * inflated views resolve through it. The injected flag limits injection to one pass per instance.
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
import unnamed.RewardFlightSummaryVisitor;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ComponentHolder;

public abstract class Hilt_RewardFlightSummaryFragment extends BaseBookingFragment implements ComponentHolder {
  /**
   * Created lazily on the first attach and kept for the fragment's lifetime, so a later attach
   * reuses it rather than building a second wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Records whether the base context was already wrapped, which lets getContext keep returning the
   * wrapper when super.getContext() is null.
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
    // checkState throws when its condition is false: a repeat attach passes only if the existing
    // wrapper traces back to this same activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // The null check makes the wrapper and the flag come from the context seen at first attach,
    // and never again.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      hasHiltContext = ContextChecker.isHiltWrapped(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when there is no base context and no Hilt-wrapped one, as before
    // attach; otherwise the wrapper is ensured first.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a cloned inflater, so views inflated for this fragment see the
    // component context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, /* fragment= */ this));
  }

  // Injects the fragment's dependencies only once.
  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before visiting, so the second onAttach overload or a nested call cannot
      // inject twice.
      injected = true;
      ((RewardFlightSummaryVisitor) ((ComponentHolder) UnsafeCasts.unsafeCast(this)).getComponent()).visit(
          (RewardFlightSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
