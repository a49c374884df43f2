/*
 * Holds the views of one airport picker row and shows an airport's name, code and favourite state
 * in them. The three bound fields are filled by AirportPickerViewHolder_ViewBinding. The
 * constructor reads them straight after the superclass constructor, so they must already be bound
 * by then. When a click listener is given, the row and the favourite icon each report the same
 * adapter position to it, along with the view that was tapped.
 */
package com.ba.mobile.activity.airport.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ba.mobile.R;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.ui.dlcomponents.DlTagTextView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AccessibilityAction;
import unnamed.OnItemClickListener;
import unnamed.BaseViewHolder;

public final class AirportPickerViewHolder extends BaseViewHolder {
 /**
  * These stay null until bound. Each use below goes through the Kotlin uninitialised-property
  * check, which throws UninitializedPropertyAccessException instead of a NullPointerException.
  */
 @BindView(R.id.airport_picker_item_layout)
 public ConstraintLayout airportLayout;
 @BindView(R.id.airport_picker_item_name)
 public DlTagTextView airportName;
 @BindView(R.id.airport_picker_item_favourite)
 public ImageView airportFavourite;

 public AirportPickerViewHolder(View itemView, OnItemClickListener clickListener) {
  super(itemView);

  Intrinsics.checkNotNullParameter(itemView, "itemView");

  ConstraintLayout constraintLayout = this.airportLayout;

  if (constraintLayout == null) {
   Intrinsics.throwUninitializedPropertyAccessException("airportLayout");
  }

  // The accessibility action is added to every row, even when no click listener is given.
  constraintLayout.setAccessibilityDelegate((View.AccessibilityDelegate)(new AccessibilityAction(R.string.airport_favourite_choose)));
  // With a null listener the row and the icon get no click handling at all.
  if (clickListener != null) {
   constraintLayout = this.airportLayout;
   if (constraintLayout == null) {
    Intrinsics.throwUninitializedPropertyAccessException("airportLayout");
   }

   constraintLayout.setOnClickListener((View.OnClickListener)(new AirportPickerViewHolder$LayoutClickListener(clickListener, this)));
   ImageView imageView = this.airportFavourite;
   if (imageView == null) {
    Intrinsics.throwUninitializedPropertyAccessException("airportFavourite");
   }

   // The listener receives the tapped view, which is the only way it can tell a favourite tap from
   // a row tap at the same position.
   imageView.setOnClickListener((View.OnClickListener)(new AirportPickerViewHolder$FavouriteClickListener(clickListener, this)));
  }

 }

 public final void bind(Airport value) {
  Intrinsics.checkNotNullParameter(value, "value");
  DlTagTextView dlTagTextView = this.airportName;
  if (dlTagTextView == null) {
   Intrinsics.throwUninitializedPropertyAccessException("airportName");
  }

  // The airport name is the main text and the airport code is the tag text.
  dlTagTextView.updateText((CharSequence)value.getName(), (CharSequence)value.getAirportCode());
  ImageView imageView = this.airportFavourite;
  if (imageView == null) {
   Intrinsics.throwUninitializedPropertyAccessException("airportFavourite");
  }

  // The favourite flag picks between the active and inactive star icons, and the icon is set on
  // every bind so a reused holder never keeps the previous airport's state.
  int src = value.isFavourite() ? R.drawable.ic_favorites_active_black : R.drawable.ic_favorites_inactive_black;
  imageView.setImageResource(src);
 }
}
