/*
 * Connects a TimelineGateInfoViewHolder to its seven views and releases them again. The
 * constructor finds each view by id in source and stores it in the holder's matching field.
 * sideBar and the bottom line are kept as plain Views, and the rest are requested as their
 * declared types. unbind nulls all seven fields once.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class TimelineGateInfoViewHolder_ViewBinding implements Unbinder {
  private TimelineGateInfoViewHolder target;

  public TimelineGateInfoViewHolder_ViewBinding(TimelineGateInfoViewHolder target, View source) {
    this.target = target;

    target.sideBar = ViewFinder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.gateInfoIcon = ViewFinder.findRequiredViewAsType(source, R.id.gateInfoIcon, "field 'gateInfoIcon'", AppCompatImageView.class);
    target.gateStatusView = ViewFinder.findRequiredViewAsType(source, R.id.gateStatus, "field 'gateStatusView'", MyTextView.class);
    target.gateNumberView = ViewFinder.findRequiredViewAsType(source, R.id.gateNumber, "field 'gateNumberView'", MyTextView.class);
    target.timelineGateInfoContainer = ViewFinder.findRequiredViewAsType(source, R.id.timelineGateInfoContainer, "field 'timelineGateInfoContainer'", RelativeLayout.class);
    target.timelineGateInfoParentLayout = ViewFinder.findRequiredViewAsType(source, R.id.timelineGateInfoParentLayout, "field 'timelineGateInfoParentLayout'", ConstraintLayout.class);
    target.timelineGateCardBottomLine = ViewFinder.findRequiredView(source, R.id.timelineGateCardBottomLine, "field 'timelineGateCardBottomLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so the holder's fields are
    // still reachable below. A repeat call fails at the null check with IllegalStateException.
    TimelineGateInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.gateInfoIcon = null;
    target.gateStatusView = null;
    target.gateNumberView = null;
    target.timelineGateInfoContainer = null;
    target.timelineGateInfoParentLayout = null;
    target.timelineGateCardBottomLine = null;
  }
}
