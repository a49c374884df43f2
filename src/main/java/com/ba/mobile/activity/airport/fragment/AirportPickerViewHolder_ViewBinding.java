/*
 * Fills an AirportPickerViewHolder's layout, name and favourite views by looking each one up in
 * the row's view by id, and clears them again on unbind. It keeps the holder only until unbind,
 * which can be called once.
 */
package com.ba.mobile.activity.airport.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTagTextView;

import unnamed.ViewFinder;

public final class AirportPickerViewHolder_ViewBinding implements Unbinder {
 private AirportPickerViewHolder target;

 public AirportPickerViewHolder_ViewBinding(AirportPickerViewHolder target, View source) {
  this.target = target;

  target.airportLayout = ViewFinder.find(source, R.id.airport_picker_item_layout, "field 'airportLayout'", ConstraintLayout.class);
  target.airportName = ViewFinder.find(source, R.id.airport_picker_item_name, "field 'airportName'", DlTagTextView.class);
  target.airportFavourite = ViewFinder.find(source, R.id.airport_picker_item_favourite, "field 'airportFavourite'", ImageView.class);
 }

 @Override
 public void unbind() {
  AirportPickerViewHolder target = this.target;
  // A second call throws because the target was cleared on the first one.
  if (target == null) {
   throw new IllegalStateException("Bindings already cleared.");
  } else {
   this.target = null;

   target.airportLayout = null;
   target.airportName = null;
   // Unlike the fragment binding, there is no parent binding to clear after these fields.
   target.airportFavourite = null;
  }
 }
}
