/*
 * Finds the row's label, description and plus/minus image views by id in the item view and stores
 * them in the holder's public fields. unbind nulls the same four fields.
 */
package com.ba.mobile.activity.book.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public final class PassengerTypeViewHolder_ViewBinding implements Unbinder {
  private PassengerTypeViewHolder target;

  public PassengerTypeViewHolder_ViewBinding(PassengerTypeViewHolder target, View source) {
    this.target = target;

    target.passengerTypeLabel = ViewFinder.findRequiredViewAsType(source, R.id.passengerTypeLabel, "field 'passengerTypeLabel'", TextView.class);
    target.passengerTypeDescription = ViewFinder.findRequiredViewAsType(source, R.id.passengerTypeDescription, "field 'passengerTypeDescription'", TextView.class);
    target.plus = ViewFinder.findRequiredViewAsType(source, R.id.pickerPlus, "field 'plus'", ImageView.class);
    target.minus = ViewFinder.findRequiredViewAsType(source, R.id.pickerMinus, "field 'minus'", ImageView.class);
  }

  @Override
  public void unbind() {
    PassengerTypeViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerTypeLabel = null;
    target.passengerTypeDescription = null;
    target.plus = null;
    target.minus = null;
  }
}
