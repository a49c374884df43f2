/*
 * Connects PassengerJourneyElementViewHolder to its four text views and its seat image by looking
 * them up by id in the source view, and clears those five references on unbind.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class PassengerJourneyElementViewHolder_ViewBinding implements Unbinder {
  private PassengerJourneyElementViewHolder target;

  public PassengerJourneyElementViewHolder_ViewBinding(PassengerJourneyElementViewHolder target,
      View source) {
    // The target is kept so that unbind can later clear the fields of the same holder.
    this.target = target;

    target.passengerJourney = ViewFinder.findRequiredView(source, R.id.passenger_journey, "field 'passengerJourney'", TextView.class);
    target.passengerSeatNumber = ViewFinder.findRequiredView(source, R.id.passenger_seat_number, "field 'passengerSeatNumber'", TextView.class);
    target.passengerSeatDescription = ViewFinder.findRequiredView(source, R.id.passenger_seat_description, "field 'passengerSeatDescription'", TextView.class);
    target.passengerCabin = ViewFinder.findRequiredView(source, R.id.passenger_cabin, "field 'passengerCabin'", TextView.class);
    target.passengerSeatImage = ViewFinder.findRequiredView(source, R.id.passenger_seat_image, "field 'passengerSeatImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassengerJourneyElementViewHolder target = this.target;
    // The first call clears target and then the fields. A second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerJourney = null;
    target.passengerSeatNumber = null;
    target.passengerSeatDescription = null;
    target.passengerCabin = null;
    target.passengerSeatImage = null;
  }
}
