/*
 * Connects a TimelineDepartureTerminalViewHolder to its views and later releases them. The
 * constructor looks up each view by id in source and writes it straight into the holder's
 * package-private fields. unbind clears those fields again so the holder stops referring to the
 * views, and it works once per binding.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class TimelineDepartureTerminalViewHolder_ViewBinding implements Unbinder {
  private TimelineDepartureTerminalViewHolder target;

  public TimelineDepartureTerminalViewHolder_ViewBinding(TimelineDepartureTerminalViewHolder target,
      View source) {
    this.target = target;

    // Each BindView field on the holder gets one lookup here. The bottom line is fetched as a
    // plain View, and the others are requested with their declared types.
    target.departureTerminalNumber = ViewFinder.findRequiredViewAsType(source, R.id.departureTerminalNumber, "field 'departureTerminalNumber'", MyTextView.class);
    target.departureTerminalCardContainer = ViewFinder.findRequiredViewAsType(source, R.id.departureTerminalCardContainer, "field 'departureTerminalCardContainer'", RelativeLayout.class);
    target.departureTerminalCardParentLayout = ViewFinder.findRequiredViewAsType(source, R.id.departureTerminalCardParentLayout, "field 'departureTerminalCardParentLayout'", ConstraintLayout.class);
    target.departureTerminalCardBottomLine = ViewFinder.findRequiredView(source, R.id.departureTerminalCardBottomLine, "field 'departureTerminalCardBottomLine'");
    target.departureTerminalLabelInfo = ViewFinder.findRequiredViewAsType(source, R.id.departureTerminalLabelInfo, "field 'departureTerminalLabelInfo'", MyTextView.class);
  }

  @Override
  public void unbind() {
    TimelineDepartureTerminalViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. The reference is
    // cleared before the fields, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureTerminalNumber = null;
    target.departureTerminalCardContainer = null;
    target.departureTerminalCardParentLayout = null;
    target.departureTerminalCardBottomLine = null;
    target.departureTerminalLabelInfo = null;
  }
}
