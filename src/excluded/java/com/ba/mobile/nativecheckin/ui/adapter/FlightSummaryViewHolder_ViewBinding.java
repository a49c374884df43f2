/*
 * Assigns FlightSummaryViewHolder's three annotated fields from views looked up by id under the
 * source view, casts each to its declared type, and nulls them on unbind. The
 * flight_summary_layout id must resolve to a FlightExpandableLayout, so the row layout has to
 * declare that custom view under this id.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewUtils;

public class FlightSummaryViewHolder_ViewBinding implements Unbinder {
  private FlightSummaryViewHolder target;

  public FlightSummaryViewHolder_ViewBinding(FlightSummaryViewHolder target, View source) {
    this.target = target;

    target.flightSummaryLayout = ViewUtils.findRequiredViewAsType(source, R.id.flight_summary_layout, "field 'flightSummaryLayout'", FlightExpandableLayout.class);
    target.flightSummaryExpandableLayout = ViewUtils.findRequiredViewAsType(source, R.id.flight_summary_expandable_layout, "field 'flightSummaryExpandableLayout'", LinearLayoutCompat.class);
    target.flightSummaryChevron = ViewUtils.findRequiredViewAsType(source, R.id.flight_summary_chevron, "field 'flightSummaryChevron'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FlightSummaryViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightSummaryLayout = null;
    target.flightSummaryExpandableLayout = null;
    target.flightSummaryChevron = null;
  }
}
