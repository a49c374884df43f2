/*
 * Assigns PassengerExpandableLayout's five seat-row fields from views under the source by id,
 * casts each to its declared type, and clears them on unbind. PassengerExpandableLayout passes
 * each newly inflated seat row as the source through ButterKnife.bind, so each lookup runs against
 * that row.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTextView;

import unnamed.ViewUtils;

public class PassengerExpandableLayout_ViewBinding implements Unbinder {
  private PassengerExpandableLayout target;

  public PassengerExpandableLayout_ViewBinding(PassengerExpandableLayout target, View source) {
    this.target = target;

    target.passengerJourney = ViewUtils.findRequiredViewAsType(source, R.id.passenger_journey, "field 'passengerJourney'", DlTextView.class);
    target.passengerSeatNumber = ViewUtils.findRequiredViewAsType(source, R.id.passenger_seat_number, "field 'passengerSeatNumber'", DlTextView.class);
    target.passengerSeatDescription = ViewUtils.findRequiredViewAsType(source, R.id.passenger_seat_description, "field 'passengerSeatDescription'", DlTextView.class);
    target.passengerCabin = ViewUtils.findRequiredViewAsType(source, R.id.passenger_cabin, "field 'passengerCabin'", DlTextView.class);
    target.passengerSeatImage = ViewUtils.findRequiredViewAsType(source, R.id.passenger_seat_image, "field 'passengerSeatImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassengerExpandableLayout target = this.target;
    // target doubles as the cleared flag: it is null after the first unbind, so a later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerJourney = null;
    target.passengerSeatNumber = null;
    target.passengerSeatDescription = null;
    target.passengerCabin = null;
    target.passengerSeatImage = null;
  }
}
