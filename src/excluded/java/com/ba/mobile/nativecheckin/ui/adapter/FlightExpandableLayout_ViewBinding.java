/*
 * Assigns FlightExpandableLayout's nine annotated view fields from views found by id under a
 * source view and clears them again on unbind. Each lookup passes the id, the field name as a
 * description, and the declared class the view is cast to. unbind is one-shot: it nulls the stored
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.support.constraint.Group;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTagTextView;
import com.ba.mobile.ui.DlTextView;

import unnamed.ViewUtils;

public class FlightExpandableLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as already cleared.
   */
  private FlightExpandableLayout target;

  public FlightExpandableLayout_ViewBinding(FlightExpandableLayout target, View source) {
    this.target = target;

    // The ids must all exist under the same source, because every lookup below uses that one view.
    target.flightLogo = ViewUtils.findRequiredViewAsType(source, R.id.flight_logo, "field 'flightLogo'", AppCompatImageView.class);
    target.flightInfo = ViewUtils.findRequiredViewAsType(source, R.id.flight_info, "field 'flightInfo'", DlTextView.class);
    target.flightDepartureTime = ViewUtils.findRequiredViewAsType(source, R.id.flight_departure_time, "field 'flightDepartureTime'", DlTextView.class);
    target.flightDepartureLocation = ViewUtils.findRequiredViewAsType(source, R.id.flight_departure_location, "field 'flightDepartureLocation'", DlTagTextView.class);
    target.flightDuration = ViewUtils.findRequiredViewAsType(source, R.id.flight_duration, "field 'flightDuration'", DlTextView.class);
    target.flightArrivalTime = ViewUtils.findRequiredViewAsType(source, R.id.flight_arrival_time, "field 'flightArrivalTime'", DlTextView.class);
    target.flightArrivalLocation = ViewUtils.findRequiredViewAsType(source, R.id.flight_arrival_location, "field 'flightArrivalLocation'", DlTagTextView.class);
    target.flightConnectionDuration = ViewUtils.findRequiredViewAsType(source, R.id.flight_connection_duration, "field 'flightConnectionDuration'", DlTextView.class);
    target.flightConnectionGroup = ViewUtils.findRequiredViewAsType(source, R.id.flight_connection_group, "field 'flightConnectionGroup'", Group.class);
  }

  @Override
  public void unbind() {
    FlightExpandableLayout target = this.target;
    // A repeated unbind fails here rather than nulling fields on an object that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the layout's references to the row views.
    target.flightLogo = null;
    target.flightInfo = null;
    target.flightDepartureTime = null;
    target.flightDepartureLocation = null;
    target.flightDuration = null;
    target.flightArrivalTime = null;
    target.flightArrivalLocation = null;
    target.flightConnectionDuration = null;
    target.flightConnectionGroup = null;
  }
}
