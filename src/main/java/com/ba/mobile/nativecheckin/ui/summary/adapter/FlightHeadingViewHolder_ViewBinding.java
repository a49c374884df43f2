/*
 * Connects FlightHeadingViewHolder to its title text and chevron image by looking them up by id in
 * the source view, and clears both references on unbind.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class FlightHeadingViewHolder_ViewBinding implements Unbinder {
  private FlightHeadingViewHolder target;

  public FlightHeadingViewHolder_ViewBinding(FlightHeadingViewHolder target, View source) {
    this.target = target;

    target.flightSummaryTitle = ViewFinder.findRequiredView(source, R.id.flight_summary_title, "field 'flightSummaryTitle'", TextView.class);
    target.flightSummaryChevron = ViewFinder.findRequiredView(source, R.id.flight_summary_chevron, "field 'flightSummaryChevron'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FlightHeadingViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails with
    // IllegalStateException instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightSummaryTitle = null;
    target.flightSummaryChevron = null;
  }
}
