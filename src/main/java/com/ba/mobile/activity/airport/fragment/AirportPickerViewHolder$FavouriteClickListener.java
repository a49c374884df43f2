/*
 * Forwards a click on a row's favourite icon to an OnItemClickListener, passing the clicked view
 * and the holder's current adapter position.
 */
package com.ba.mobile.activity.airport.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import unnamed.OnItemClickListener;

final class AirportPickerViewHolder$FavouriteClickListener implements View.OnClickListener {
 AirportPickerViewHolder$FavouriteClickListener(OnItemClickListener clickListener, AirportPickerViewHolder holder) {
  this.clickListener = clickListener;
  this.holder = holder;
 }

 @Override
 public final void onClick(View it) {
  OnItemClickListener listener = this.clickListener;
  Intrinsics.checkNotNullExpressionValue(it, "it");
  // The position is read at click time, so it follows the row after list changes, and it may be
  // RecyclerView.NO_POSITION if the row is being removed.
  listener.onItemClick(it, this.holder.getAdapterPosition());
 }

 final OnItemClickListener clickListener;
 final AirportPickerViewHolder holder;
}
