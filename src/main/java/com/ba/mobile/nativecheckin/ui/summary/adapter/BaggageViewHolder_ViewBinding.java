/*
 * Connects BaggageViewHolder to its views. The constructor looks up the two labels and the icon
 * layout by id in the source view and reads the margin dimension as whole pixels. unbind releases
 * the view references once.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class BaggageViewHolder_ViewBinding implements Unbinder {
  private BaggageViewHolder target;

  public BaggageViewHolder_ViewBinding(BaggageViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name as a description string, together with the view class
    // the field expects.
    target.baggageCheckedBags = ViewFinder.findRequiredView(source, R.id.baggage_checked_bags, "field 'baggageCheckedBags'", TextView.class);
    target.baggageCabinBags = ViewFinder.findRequiredView(source, R.id.baggage_cabin_bags, "field 'baggageCabinBags'", TextView.class);
    target.baggageBagListLayout = ViewFinder.findRequiredView(source, R.id.baggage_bag_list, "field 'baggageBagListLayout'", LinearLayout.class);
    Context context = source.getContext();
    target.marginMedium = context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
  }

  @Override
  public void unbind() {
    BaggageViewHolder target = this.target;
    // A second unbind throws because target is cleared before the fields. marginMedium is a
    // primitive and is left unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baggageCheckedBags = null;
    target.baggageCabinBags = null;
    target.baggageBagListLayout = null;
  }
}
