/*
 * Binds the single description text view of a DlProgressDialog and clears it on unbind.
 */
package com.ba.mobile.ui.dlcomponents;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class DlProgressDialog_ViewBinding implements Unbinder {
  private DlProgressDialog target;

  public DlProgressDialog_ViewBinding(DlProgressDialog target, View source) {
    this.target = target;

    target.description = ViewFinder.findRequiredView(source, 2131362410, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    DlProgressDialog target = this.target;
    // unbind is allowed only once; after target is nulled, any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
