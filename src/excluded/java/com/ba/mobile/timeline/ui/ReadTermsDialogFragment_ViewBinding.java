/*
 * Wires two click targets in a dialog fragment's layout to the fragment's handlers and removes
 * them again. The constructor finds each required view by id, keeps it in a field and sets a
 * listener that forwards clicks to the fragment; unbind clears the target and detaches both
 * listeners.
 */
package com.ba.mobile.timeline.ui;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ReadTermsDialogFragment_ViewBinding implements Unbinder {
  private ReadTermsDialogFragment target;

  private View readFullTermsView;

  private View closePopupView;

  public ReadTermsDialogFragment_ViewBinding(final ReadTermsDialogFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.readFullTermsView, "method 'onReadFullTermsClicked'");
    readFullTermsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadFullTermsClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.close_popup, "method 'onClosePopup'");
    closePopupView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClosePopup();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    readFullTermsView.setOnClickListener(null);
    readFullTermsView = null;
    closePopupView.setOnClickListener(null);
    closePopupView = null;
  }
}
