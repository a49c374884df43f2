package com.ba.mobile.activity.airport.fragment;

import android.view.View;

import unnamed.AirportClickListener;
import unnamed.Intrinsics;

/**
 * Forwards a star tap with the same position as a row tap. The listener can tell the two apart
 * only by the view it receives.
 */
final class AirportPickerViewHolder$FavouriteClickListener implements View.OnClickListener {
 AirportPickerViewHolder$FavouriteClickListener(AirportClickListener clickListener, AirportPickerViewHolder holder) {
  this.clickListener = clickListener;
  this.holder = holder;
 }

 @Override
 public final void onClick(View it) {
  AirportClickListener listener = this.clickListener;
  Intrinsics.checkNotNullExpressionValue(it, "it");
  listener.onClick(it, this.holder.getAdapterPosition());
 }

 final AirportClickListener clickListener;
 final AirportPickerViewHolder holder;
}
