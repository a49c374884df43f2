/*
 * Binds the three buttons of an InPageNavigationModule by id. The first is looked up as a
 * MyButtonWithIcon and the other two as MyButton, so the type passed to each lookup must match the
 * field it fills. unbind nulls all three and throws if the binding was already cleared.
 */
package com.ba.mobile.ui.module;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyButtonWithIcon;

import unnamed.ViewFinder;

public class InPageNavigationModule_ViewBinding implements Unbinder {
  private InPageNavigationModule target;

  public InPageNavigationModule_ViewBinding(InPageNavigationModule target, View source) {
    this.target = target;

    target.button1 = ViewFinder.findRequiredView(source, R.id.button1, "field 'button1'", MyButtonWithIcon.class);
    target.button2 = ViewFinder.findRequiredView(source, R.id.button2, "field 'button2'", MyButton.class);
    target.button3 = ViewFinder.findRequiredView(source, R.id.button3, "field 'button3'", MyButton.class);
  }

  @Override
  public void unbind() {
    InPageNavigationModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
  }
}
