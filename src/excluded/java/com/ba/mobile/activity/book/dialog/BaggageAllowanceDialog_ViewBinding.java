/*
 * Binds the baggage allowance dialog's list (layout id rv_baggage) into its recyclerView field
 * after the parent closeable-dialog binding has run. unbind clears that field and then hands off
 * to the parent.
 */
package com.ba.mobile.activity.book.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog_ViewBinding;

import unnamed.ViewFinder;

public final class BaggageAllowanceDialog_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
  private BaggageAllowanceDialog target;

  public BaggageAllowanceDialog_ViewBinding(BaggageAllowanceDialog target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_baggage, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaggageAllowanceDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
