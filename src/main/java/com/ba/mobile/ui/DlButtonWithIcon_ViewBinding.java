/*
 * Fills the button's icon and label fields by looking up required views by id in the source view,
 * and clears them again on unbind.
 */
package com.ba.mobile.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import unnamed.ViewUtils;

public class DlButtonWithIcon_ViewBinding implements Unbinder {
  private DlButtonWithIcon target;

  public DlButtonWithIcon_ViewBinding(DlButtonWithIcon target, View source) {
    this.target = target;

    target.dlButtonIcon = ViewUtils.findRequiredViewAsType(source, R.id.dlButtonIcon, "field 'dlButtonIcon'", ImageView.class);
    target.dlButtonWithIconText = ViewUtils.findRequiredViewAsType(source, R.id.dlButtonLabel, "field 'dlButtonWithIconText'", DlTextView.class);
  }

  @Override
  public void unbind() {
    DlButtonWithIcon target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlButtonIcon = null;
    target.dlButtonWithIconText = null;
  }
}
