/*
 * Binds the one CardView field of the adapter's placeholder view holder from its item view, and
 * nulls that field again on unbind.
 */
package com.ba.mobile.timeline.ui.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class TimelineAdapter$TimelinePlaceHolderViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TimelinePlaceHolderViewHolder target;

  public TimelineAdapter$TimelinePlaceHolderViewHolder_ViewBinding(
      TimelineAdapter.TimelinePlaceHolderViewHolder target, View source) {
    this.target = target;

    target.placeholderViewParentLayout = ViewFinder.findRequiredViewAsType(source, R.id.placeholderViewParentLayout, "field 'placeholderViewParentLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    TimelineAdapter.TimelinePlaceHolderViewHolder target = this.target;
    // this.target is nulled just below, so a repeat unbind throws here instead of touching the
    // holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholderViewParentLayout = null;
  }
}
