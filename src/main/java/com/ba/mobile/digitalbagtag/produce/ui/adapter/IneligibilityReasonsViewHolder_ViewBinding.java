/*
 * Wires the view holder's reasonItemText field to the reason_item_text view inside the given row
 * and clears it again on unbind. unbind keeps the target only until its first call, so a second
 * call throws IllegalStateException.
 */
package com.ba.mobile.digitalbagtag.produce.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class IneligibilityReasonsViewHolder_ViewBinding implements Unbinder {
  private IneligibilityReasonsViewHolder target;

  public IneligibilityReasonsViewHolder_ViewBinding(IneligibilityReasonsViewHolder target,
      View source) {
    this.target = target;

    target.reasonItemText = ViewFinder.findRequiredViewAsType(source, R.id.reason_item_text, "field 'reasonItemText'", MyTextView.class);
  }

  @Override
  public void unbind() {
    IneligibilityReasonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonItemText = null;
  }
}
