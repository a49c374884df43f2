/*
 * Inflates calendar_frag and holds its LinearLayout root and the CalendarPickerView inside it.
 * Both inflate methods go through bind, which fails before construction if the picker is absent.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;
import com.squareup.timessquare.CalendarPickerView;

/**
 * Binds the views of the calendar_frag layout: the date picker of CalendarFragment.
 */
public final class CalendarFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  private CalendarFragBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only lends layout params. A true attachToParent with a null
    // parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.calendar_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragBinding bind(@NonNull View rootView) {
    int id = R.id.calendarView;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // so the picker cannot be the layout's root.
    CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
    if (calendarView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new CalendarFragBinding((LinearLayout) rootView, calendarView);
  }
}
