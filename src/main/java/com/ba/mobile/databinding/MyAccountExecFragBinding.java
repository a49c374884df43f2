/*
 * Resolves the my_account_exec_frag layout into twenty-five typed fields in one step: c inflates
 * without a parent, casts the root to FrameLayout and runs the constructor. The constructor calls
 * find once per field and stops at the first absent id. Fields never change after construction, so
 * they hold the views from that single inflation.
 */
package com.ba.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ba.mobile.R;
import com.ba.mobile.ui.TierPointModule;

/**
 * Binds the views of the my_account_exec_frag layout: the member's card, tier, points and dates
 * that MyAccountExecFragment shows over its membership background. c inflates the layout.
 */
public final class MyAccountExecFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * TierPointModule comes from the app's ui package; if the layout declares a different class at
   * tierPointView, the assignment in the constructor throws ClassCastException.
   */
  @NonNull
  public final TierPointModule tierPointView;

  @NonNull
  public final ImageView cardThumbnail;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView tierTitle;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberType;

  @NonNull
  public final TextView memberRef;

  @NonNull
  public final TextView lifetimeTierPointsLabel;

  /**
   * Several values come in label, layout and value triples, for example lifetimeTierPointsLabel,
   * lifetimeTierPointsLayout and lifetimeTierPoints. Each of the three is looked up separately, so
   * dropping a wrapper layout from the XML breaks binding even if its label and value remain.
   */
  @NonNull
  public final LinearLayout lifetimeTierPointsLayout;

  @NonNull
  public final TextView lifetimeTierPoints;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView membershipEndsLabel;

  @NonNull
  public final TextView membershipEnds;

  @NonNull
  public final LinearLayout membershipEndsLayout;

  @NonNull
  public final TextView collectionYearEndLabel;

  @NonNull
  public final LinearLayout collectionYearEndLayout;

  @NonNull
  public final TextView collectionYearEnd;

  @NonNull
  public final TextView lifetimePointsLabel;

  @NonNull
  public final LinearLayout lifetimePointsLayout;

  @NonNull
  public final TextView lifetimePoints;

  @NonNull
  public final TextView retainedMessage;

  @NonNull
  public final LinearLayout pointsToNextTierRow;

  @NonNull
  public final TextView pointsToNextTier;

  @NonNull
  public final LinearLayout tierMeterLayout;

  @NonNull
  public final TextView tierMessage;

  /**
   * The order here decides which id an error names: with memberName and points both absent, find
   * throws at memberName, the fifth lookup, and points is never reached.
   */
  private MyAccountExecFragBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.tierPointView = find(rootView, R.id.tierPointView);
    this.cardThumbnail = find(rootView, R.id.cardThumbnail);
    this.cardLabel = find(rootView, R.id.cardLabel);
    this.tierTitle = find(rootView, R.id.tierTitle);
    this.memberName = find(rootView, R.id.memberName);
    this.memberType = find(rootView, R.id.memberType);
    this.memberRef = find(rootView, R.id.memberRef);
    this.lifetimeTierPointsLabel = find(rootView, R.id.lifetimeTierPointsLabel);
    this.lifetimeTierPointsLayout = find(rootView, R.id.lifetimeTierPointsLayout);
    this.lifetimeTierPoints = find(rootView, R.id.lifetimeTierPoints);
    this.points = find(rootView, R.id.points);
    this.membershipEndsLabel = find(rootView, R.id.membershipEndsLabel);
    this.membershipEnds = find(rootView, R.id.membershipEnds);
    this.membershipEndsLayout = find(rootView, R.id.membershipEndsLayout);
    this.collectionYearEndLabel = find(rootView, R.id.collectionYearEndLabel);
    this.collectionYearEndLayout = find(rootView, R.id.collectionYearEndLayout);
    this.collectionYearEnd = find(rootView, R.id.collectionYearEnd);
    this.lifetimePointsLabel = find(rootView, R.id.lifetimePointsLabel);
    this.lifetimePointsLayout = find(rootView, R.id.lifetimePointsLayout);
    this.lifetimePoints = find(rootView, R.id.lifetimePoints);
    this.retainedMessage = find(rootView, R.id.retainedMessage);
    this.pointsToNextTierRow = find(rootView, R.id.pointsToNextTierRow);
    this.pointsToNextTier = find(rootView, R.id.pointsToNextTier);
    this.tierMeterLayout = find(rootView, R.id.tierMeterLayout);
    this.tierMessage = find(rootView, R.id.tierMessage);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountExecFragBinding c(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout_ attributes give no layout params until it is
    // added to a container.
    return new MyAccountExecFragBinding((FrameLayout) inflater.inflate(R.layout.my_account_exec_frag, null, false));
  }

  /**
   * Uses findViewById, which matches rootView itself as well as its descendants, and reads the
   * resource name only on failure, so a successful lookup makes no Resources call.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
