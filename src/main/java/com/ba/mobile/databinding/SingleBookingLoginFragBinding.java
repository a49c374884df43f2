/*
 * Wraps the inflated login layout and hands its three child views to callers as fields. The
 * inflate overloads create the view tree and pass it to bind. bind looks up each required child in
 * a fixed order and builds the binding only when all three are found.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlInputField;

/**
 * Binds the views of the single_booking_login_frag layout: the booking reference and last name
 * fields and the find-booking button of SingleBookingLoginFragment.
 */
public final class SingleBookingLoginFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DlInputField bookingRefInput;

  @NonNull
  public final DlInputField lastNameInput;

  @NonNull
  public final Button loginBtn;

  private SingleBookingLoginFragBinding(@NonNull LinearLayout rootView,
      @NonNull DlInputField bookingRefInput, @NonNull DlInputField lastNameInput,
      @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.bookingRefInput = bookingRefInput;
    this.lastNameInput = lastNameInput;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleBookingLoginFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleBookingLoginFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it, but attaching is left
    // to the next step. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_booking_login_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleBookingLoginFragBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path with id still holding the
    // last identifier searched for. For example, a missing last_name_input leaves id at
    // R.id.last_name_input.
    missingId: {
      id = R.id.booking_ref_input;
      DlInputField bookingRefInput = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefInput == null) {
        break missingId;
      }
      id = R.id.last_name_input;
      DlInputField lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }
      return new SingleBookingLoginFragBinding((LinearLayout) rootView, bookingRefInput,
          lastNameInput, loginBtn);
    }
    // The resource name of that id goes into the message, so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
