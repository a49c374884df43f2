/*
 * Connects FlightViewHolder to its ten views by id. Each view is looked up in the source view with
 * the field's name and its expected class, and all ten are released on unbind.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTagTextView;

import unnamed.ViewFinder;

public class FlightViewHolder_ViewBinding implements Unbinder {
  private FlightViewHolder target;

  /**
   * Every field that bind later uses is set here, so the holder must go through this constructor
   * before any bind call.
   */
  public FlightViewHolder_ViewBinding(FlightViewHolder target, View source) {
    this.target = target;

    target.flightLogo = ViewFinder.findRequiredView(source, R.id.flight_logo, "field 'flightLogo'", AppCompatImageView.class);
    target.flightInfo = ViewFinder.findRequiredView(source, R.id.flight_info, "field 'flightInfo'", TextView.class);
    target.flightDepartureTime = ViewFinder.findRequiredView(source, R.id.flight_departure_time, "field 'flightDepartureTime'", TextView.class);
    // The two location fields are DlTagTextView, which bind updates through updateText with a tag
    // rather than through setText.
    target.flightDepartureLocation = ViewFinder.findRequiredView(source, R.id.flight_departure_location, "field 'flightDepartureLocation'", DlTagTextView.class);
    target.flightDuration = ViewFinder.findRequiredView(source, R.id.flight_duration, "field 'flightDuration'", TextView.class);
    target.flightArrivalTime = ViewFinder.findRequiredView(source, R.id.flight_arrival_time, "field 'flightArrivalTime'", TextView.class);
    target.flightArrivalLocation = ViewFinder.findRequiredView(source, R.id.flight_arrival_location, "field 'flightArrivalLocation'", DlTagTextView.class);
    target.flightHeadingSwitcher = ViewFinder.findRequiredView(source, R.id.flight_heading_switcher, "field 'flightHeadingSwitcher'", ViewSwitcher.class);
    target.flightConnectionDuration = ViewFinder.findRequiredView(source, R.id.flight_connection_duration, "field 'flightConnectionDuration'", TextView.class);
    target.flightDepartureDate = ViewFinder.findRequiredView(source, R.id.flight_departure_date, "field 'flightDepartureDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FlightViewHolder target = this.target;
    // Target is set to null first, so a repeated unbind throws IllegalStateException. The holder's
    // fields are then cleared so it keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flightLogo = null;
    target.flightInfo = null;
    target.flightDepartureTime = null;
    target.flightDepartureLocation = null;
    target.flightDuration = null;
    target.flightArrivalTime = null;
    target.flightArrivalLocation = null;
    target.flightHeadingSwitcher = null;
    target.flightConnectionDuration = null;
    target.flightDepartureDate = null;
  }
}
