/*
 * Binds the my_account_eccard_frag layout through one path: inflate builds the tree without a
 * parent, and the constructor resolves fourteen children through find in field order. With no bind
 * method, a binding can only come from inflating this layout here.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;

/**
 * Binds the views of the my_account_eccard_frag layout: the membership card that
 * MyAccountECCardFragment opens over a scrim, with its shine and close button.
 */
public final class MyAccountEccardFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView avios;

  @NonNull
  public final TextView aviosLabel;

  @NonNull
  public final TextView membershipEndLabel;

  @NonNull
  public final TextView membershipEndDate;

  @NonNull
  public final TextView membershipNumber;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View scrim;

  @NonNull
  public final View shine;

  @NonNull
  public final FrameLayout shineOverlay;

  @NonNull
  public final Button closeButton;

  /**
   * Lookups run top to bottom and the first absent id throws from find, so the partly filled
   * object never escapes: if both logo and scrim are missing, only logo is named.
   */
  private MyAccountEccardFragBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.card = find(rootView, R.id.card);
    this.title = find(rootView, R.id.title);
    this.avios = find(rootView, R.id.avios);
    this.aviosLabel = find(rootView, R.id.aviosLabel);
    this.membershipEndLabel = find(rootView, R.id.membershipEndLabel);
    this.membershipEndDate = find(rootView, R.id.membershipEndDate);
    this.membershipNumber = find(rootView, R.id.membershipNumber);
    this.barcode = find(rootView, R.id.barcode);
    this.cardContent = find(rootView, R.id.cardContent);
    this.logo = find(rootView, R.id.logo);
    this.scrim = find(rootView, R.id.scrim);
    this.shine = find(rootView, R.id.shine);
    this.shineOverlay = find(rootView, R.id.shineOverlay);
    this.closeButton = find(rootView, R.id.closeButton);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountEccardFragBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until some container adds it, and the
    // cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new MyAccountEccardFragBinding((FrameLayout) inflater.inflate(R.layout.my_account_eccard_frag, null, false));
  }

  /**
   * T is inferred from the assigned field, so a view of another class at that id fails with
   * ClassCastException at the assignment rather than with the missing-view message. findViewById
   * also checks rootView itself, not only its children.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
