/*
 * Inflates or binds the all_boarding_passes_item layout and exposes its root LinearLayout and its
 * five TextViews. inflate always inflates detached, adds the root to the parent itself when asked,
 * and then passes the view to bind. bind looks up each id in turn and fails on the first view it
 * cannot find.
 */
package com.ba.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/**
 * Binds the views of the all_boarding_passes_item layout: one row of the boarding passes list
 * (BoardingPassViewHolder).
 */
public final class AllBoardingPassesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView bookingRef;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView flightDateTime;

  @NonNull
  public final TextView flightNumber;

  private AllBoardingPassesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName,
      @NonNull TextView bookingRef, @NonNull TextView departureAirport,
      @NonNull TextView flightDateTime, @NonNull TextView flightNumber) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.bookingRef = bookingRef;
    this.departureAirport = departureAirport;
    this.flightDateTime = flightDateTime;
    this.flightNumber = flightNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllBoardingPassesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind needs. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.all_boarding_passes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllBoardingPassesItemBinding bind(@NonNull View rootView) {
    // The order of the ids fixes the constructor arguments: views[0] becomes cityName, views[1]
    // bookingRef, and so on through views[4], flightNumber.
    int[] ids = {R.id.cityName, R.id.bookingRef, R.id.departureAirport, R.id.flightDateTime,
        R.id.flightNumber};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message names the first missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // If the view passed in is not a LinearLayout, this cast throws ClassCastException.
    return new AllBoardingPassesItemBinding((LinearLayout) rootView, views[0], views[1], views[2],
        views[3], views[4]);
  }
}
