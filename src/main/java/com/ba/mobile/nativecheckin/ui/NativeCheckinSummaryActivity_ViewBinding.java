/*
 * Binds the activity's summary_list RecyclerView and complete_checkin Button from the source view
 * by id and type, and nulls both on unbind. A second unbind call throws IllegalStateException.
 */
package com.ba.mobile.nativecheckin.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewUtils;

public class NativeCheckinSummaryActivity_ViewBinding implements Unbinder {
  private NativeCheckinSummaryActivity target;

  public NativeCheckinSummaryActivity_ViewBinding(NativeCheckinSummaryActivity target, View source) {
    this.target = target;

    target.summaryList = ViewUtils.findRequiredViewAsType(source, R.id.summary_list, "field 'summaryList'", RecyclerView.class);
    target.completeCheckin = ViewUtils.findRequiredViewAsType(source, R.id.complete_checkin, "field 'completeCheckin'", Button.class);
  }

  @Override
  public void unbind() {
    NativeCheckinSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryList = null;
    target.completeCheckin = null;
  }
}
