/*
 * Looks up the infant name view by id in the source view and assigns it to the holder. unbind
 * clears it once and throws IllegalStateException if called again.
 */
package com.ba.mobile.nativecheckin.ui.summary.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class InfantViewHolder_ViewBinding implements Unbinder {
  private InfantViewHolder target;

  public InfantViewHolder_ViewBinding(InfantViewHolder target, View source) {
    this.target = target;

    target.infantName = ViewFinder.findRequiredView(source, R.id.infant_name, "field 'infantName'", TextView.class);
  }

  @Override
  public void unbind() {
    InfantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infantName = null;
  }
}
