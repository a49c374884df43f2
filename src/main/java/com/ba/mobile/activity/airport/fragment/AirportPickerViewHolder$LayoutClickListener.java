/*
 * Forwards a click on a whole airport row to an OnItemClickListener, passing the clicked view and
 * the holder's adapter position.
 */
package com.ba.mobile.activity.airport.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import unnamed.OnItemClickListener;

final class AirportPickerViewHolder$LayoutClickListener implements View.OnClickListener {
 AirportPickerViewHolder$LayoutClickListener(OnItemClickListener clickListener, AirportPickerViewHolder holder) {
  this.clickListener = clickListener;
  this.holder = holder;
 }

 @Override
 public final void onClick(View it) {
  OnItemClickListener listener = this.clickListener;
  Intrinsics.checkNotNullExpressionValue(it, "it");
  // The position is read when the click happens rather than when the listener is built, so it
  // stays right when the holder is reused for another row.
  listener.onItemClick(it, this.holder.getAdapterPosition());
 }

 final OnItemClickListener clickListener;
 final AirportPickerViewHolder holder;
}
