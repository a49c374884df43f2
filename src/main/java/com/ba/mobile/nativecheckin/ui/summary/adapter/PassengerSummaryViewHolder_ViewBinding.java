/*
 * Connects PassengerSummaryViewHolder to its five views by id lookup in the source view. It also
 * loads the seat drawable through ContextCompat using the source view's context. unbind clears the
 * view fields once.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class PassengerSummaryViewHolder_ViewBinding implements Unbinder {
  private PassengerSummaryViewHolder target;

  public PassengerSummaryViewHolder_ViewBinding(PassengerSummaryViewHolder target, View source) {
    this.target = target;

    target.passengerSummaryBullet = ViewFinder.findRequiredView(source, R.id.passenger_summary_bullet, "field 'passengerSummaryBullet'", AppCompatImageView.class);
    target.passengerSummaryName = ViewFinder.findRequiredView(source, R.id.passenger_summary_name, "field 'passengerSummaryName'", TextView.class);
    target.passengerSummaryStatus = ViewFinder.findRequiredView(source, R.id.passenger_summary_status, "field 'passengerSummaryStatus'", TextView.class);
    target.passengerSummaryInfoLayout = ViewFinder.findRequiredView(source, R.id.passenger_summary_info_layout, "field 'passengerSummaryInfoLayout'", LinearLayoutCompat.class);
    target.passengerSummaryChevron = ViewFinder.findRequiredView(source, R.id.passenger_summary_chevron, "field 'passengerSummaryChevron'", AppCompatImageView.class);
    Context context = source.getContext();
    // The seat drawable is loaded once per holder, and bind reuses this one instance for every
    // seat chip it creates.
    target.drawableSeat = ContextCompat.getDrawable(context, R.drawable.ic_seat);
  }

  @Override
  public void unbind() {
    PassengerSummaryViewHolder target = this.target;
    // Target is set to null before the fields, so a repeated unbind throws IllegalStateException.
    // Only the five view fields are cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerSummaryBullet = null;
    target.passengerSummaryName = null;
    target.passengerSummaryStatus = null;
    target.passengerSummaryInfoLayout = null;
    target.passengerSummaryChevron = null;
  }
}
