/*
 * Fills PassengerSummaryViewHolder's seven annotated fields from views found by id under the
 * source, casts each to its declared type, and nulls them all on unbind. The
 * passenger_summary_layout id must resolve to a PassengerExpandableLayout. The two
 * LinearLayoutCompat fields come from different ids, one for the compact seat strip and one for
 * the expanded container. Each assignment is independent, so the lookup order, which differs from
 * the field declaration order, has no effect.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTextView;

import unnamed.ViewUtils;

public class PassengerSummaryViewHolder_ViewBinding implements Unbinder {
  private PassengerSummaryViewHolder target;

  public PassengerSummaryViewHolder_ViewBinding(PassengerSummaryViewHolder target, View source) {
    this.target = target;

    target.passengerSummaryLayout = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_layout, "field 'passengerSummaryLayout'", PassengerExpandableLayout.class);
    target.passengerSummaryBullet = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_bullet, "field 'passengerSummaryBullet'", AppCompatImageView.class);
    target.passengerSummaryName = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_name, "field 'passengerSummaryName'", DlTextView.class);
    target.passengerSummaryStatus = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_status, "field 'passengerSummaryStatus'", DlTextView.class);
    // The id passenger_summary_info backs the passengerSummaryInfoLayout field; the names differ,
    // so a search by field name will not find the id.
    target.passengerSummaryInfoLayout = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_info, "field 'passengerSummaryInfoLayout'", LinearLayoutCompat.class);
    target.passengerSummaryChevron = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_chevron, "field 'passengerSummaryChevron'", AppCompatImageView.class);
    target.passengerSummaryExpandableLayout = ViewUtils.findRequiredViewAsType(source, R.id.passenger_summary_expandable_layout, "field 'passengerSummaryExpandableLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PassengerSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw IllegalStateException rather
    // than run again.
    this.target = null;

    target.passengerSummaryLayout = null;
    target.passengerSummaryBullet = null;
    target.passengerSummaryName = null;
    target.passengerSummaryStatus = null;
    target.passengerSummaryInfoLayout = null;
    target.passengerSummaryChevron = null;
    target.passengerSummaryExpandableLayout = null;
  }
}
