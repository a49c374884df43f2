/*
 * Connects ManageDigitalBagTagActivity's annotated fields to views found by id in the source view
 * and routes the add button's clicks to onAddDigitalBagTag. unbind undoes this once: it nulls the
 * fields, detaches the click listener and drops the target.
 */
package com.ba.mobile.digitalbagtag.manage.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ManageDigitalBagTagActivity_ViewBinding implements Unbinder {
  private ManageDigitalBagTagActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewAddDigitalBagTag;

  public ManageDigitalBagTagActivity_ViewBinding(final ManageDigitalBagTagActivity target, View source) {
    this.target = target;

    target.digitalBagTagList = ViewFinder.findRequiredViewAsType(source, R.id.digitalBagTagList, "field 'digitalBagTagList'", RecyclerView.class);
    target.digitalBagTagImage = ViewFinder.findRequiredViewAsType(source, R.id.digitalBagTagImage, "field 'digitalBagTagImage'", MyImageView.class);
    target.addBagTagInfo = ViewFinder.findRequiredViewAsType(source, R.id.bagTagAddInfo, "field 'addBagTagInfo'", MyTextView.class);
    target.swipeRefresh = ViewFinder.findRequiredViewAsType(source, R.id.bagTagSwipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadingIndicator = ViewFinder.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
    View view;
    // The add button is looked up only for its click handler; the activity keeps no field for it.
    view = ViewFinder.findRequiredView(source, R.id.addBagTagFab, "method 'onAddDigitalBagTag'");
    viewAddDigitalBagTag = view;
    view.setOnClickListener(new ClickListener() {
      @Override public void doClick(View v) {
        target.onAddDigitalBagTag(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageDigitalBagTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of acting twice.
    this.target = null;


    target.digitalBagTagList = null;
    target.digitalBagTagImage = null;
    target.addBagTagInfo = null;
    target.swipeRefresh = null;
    target.loadingIndicator = null;

    viewAddDigitalBagTag.setOnClickListener(null);
    viewAddDigitalBagTag = null;
  }
}
