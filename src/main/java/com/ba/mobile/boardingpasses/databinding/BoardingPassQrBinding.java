/*
 * Holds the four child views of the boarding_pass_qr_dialog_frag layout and fails at bind time if
 * any of them is missing. bind looks the IDs up in a fixed order and tries each one only if the
 * one before it was found. Throughout, id holds the last ID tried, so the exception names the
 * first view that is missing. For example, if tabLayout is missing, id is still R.id.tabLayout,
 * the two later lookups are skipped, and the error names tabLayout.
 */
package com.ba.mobile.boardingpasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ba.mobile.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of the boarding_pass_qr_dialog_frag layout: the pager of QR boarding passes of
 * BoardingPassQrDialogFragment, with its page tabs and page counter.
 */
public final class BoardingPassQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabBackground;

  @NonNull
  public final TextView tabSelectedText;

  private BoardingPassQrBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull View tabBackground, @NonNull TextView tabSelectedText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.tabBackground = tabBackground;
    this.tabSelectedText = tabSelectedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingPassQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.boarding_pass_qr_dialog_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPassQrBinding bind(@NonNull View rootView) {
    int id = R.id.viewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    TabLayout tabLayout = null;
    View tabBackground = null;
    TextView tabSelectedText = null;
    if (viewPager != null) {
      id = R.id.tabLayout;
      tabLayout = ViewBindings.findChildViewById(rootView, id);
    }
    if (tabLayout != null) {
      id = R.id.tabBackground;
      tabBackground = ViewBindings.findChildViewById(rootView, id);
    }
    if (tabBackground != null) {
      id = R.id.tabSelectedText;
      tabSelectedText = ViewBindings.findChildViewById(rootView, id);
    }
    // A null tabSelectedText covers every failure case, because each earlier miss leaves all later
    // views null.
    if (tabSelectedText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes that the root of the layout is a FrameLayout. Any other root type fails this cast.
    return new BoardingPassQrBinding((FrameLayout) rootView, viewPager, tabLayout, tabBackground,
        tabSelectedText);
  }
}
