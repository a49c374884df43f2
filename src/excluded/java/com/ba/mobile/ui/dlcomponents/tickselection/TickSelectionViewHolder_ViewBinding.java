/*
 * Binds the layout TextView of a TickSelectionViewHolder from the row view and clears it on
 * unbind. unbind throws if the bindings were already cleared, so it must be called at most once
 * per binding.
 */
package com.ba.mobile.ui.dlcomponents.tickselection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public final class TickSelectionViewHolder_ViewBinding implements Unbinder {
  private TickSelectionViewHolder target;

  public TickSelectionViewHolder_ViewBinding(TickSelectionViewHolder target, View source) {
    this.target = target;

    target.layout = ViewFinder.findRequiredView(source, R.id.layout, "field 'layout'", TextView.class);
  }

  @Override
  public void unbind() {
    TickSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
