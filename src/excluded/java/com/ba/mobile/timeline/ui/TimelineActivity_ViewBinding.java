/*
 * Connects a timeline activity's layout to its view fields and click handlers. The constructor
 * fills six typed fields on the activity, a seventh (shareIcon) that also takes clicks, and a
 * click-only refresh view. unbind reverses this by nulling the activity's fields and removing the
 * two listeners whose views are kept here. The binding holds the activity until unbind runs, and a
 * second unbind throws.
 */
package com.ba.mobile.timeline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class TimelineActivity_ViewBinding implements Unbinder {
  private TimelineActivity target;

  private View shareIconView;

  private View timelineRefreshView;

  public TimelineActivity_ViewBinding(final TimelineActivity target, View source) {
    this.target = target;

    View view;
    target.parentLayout = ViewFinder.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", CoordinatorLayout.class);
    target.timelineCardListView = ViewFinder.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'timelineCardListView'", RecyclerView.class);
    target.swipeRefresh = ViewFinder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.loadingIndicator = ViewFinder.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ProgressBar.class);
    target.timelineDataExpiredLayout = ViewFinder.findRequiredViewAsType(source, R.id.timelineDataExpiredLayout, "field 'timelineDataExpiredLayout'", RelativeLayout.class);
    target.timelineDataExpiredMessage = ViewFinder.findRequiredViewAsType(source, R.id.timelineDataExpiredMessage, "field 'timelineDataExpiredMessage'", MyTextView.class);
    // shareIcon is looked up once as a plain View so the same instance can be cast into the
    // activity's ImageView field and also kept here, carrying the click listener that unbind later
    // removes.
    view = ViewFinder.findRequiredView(source, R.id.shareIcon, "field 'shareIcon' and method 'onShareIconClicked'");
    target.shareIcon = ViewFinder.castView(view, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareIconClicked();
      }
    });
    // The refresh view has no field on the activity; only this binding keeps it, so that its
    // listener can be detached in unbind.
    view = ViewFinder.findRequiredView(source, R.id.timelineRefresh, "method 'onTimelineDataRefresh'");
    timelineRefreshView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimelineDataRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the activity's fields are nulled through
    // it; after that, a repeat call hits the null check and throws.
    TimelineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.timelineCardListView = null;
    target.swipeRefresh = null;
    target.loadingIndicator = null;
    target.timelineDataExpiredLayout = null;
    target.timelineDataExpiredMessage = null;
    target.shareIcon = null;

    shareIconView.setOnClickListener(null);
    shareIconView = null;
    timelineRefreshView.setOnClickListener(null);
    timelineRefreshView = null;
  }
}
