/*
 * Binds the single heading field to the summary_heading view under the source, cast to DlTextView,
 * and nulls it on unbind. unbind throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.ba.mobile.nativecheckin.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.DlTextView;

import unnamed.ViewUtils;

public class HeadingViewHolder_ViewBinding implements Unbinder {
  private HeadingViewHolder target;

  public HeadingViewHolder_ViewBinding(HeadingViewHolder target, View source) {
    this.target = target;

    target.heading = ViewUtils.findRequiredViewAsType(source, R.id.summary_heading, "field 'heading'", DlTextView.class);
  }

  @Override
  public void unbind() {
    HeadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
  }
}
