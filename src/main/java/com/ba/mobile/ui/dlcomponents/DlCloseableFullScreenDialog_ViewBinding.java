/*
 * Base binding for closeable full-screen dialogs that fills only the accessibility swipe overlay
 * view. Subclasses such as the error and tick-selection dialog bindings call this constructor
 * first and this unbind last. A second unbind throws because target is nulled on the first.
 */
package com.ba.mobile.ui.dlcomponents;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class DlCloseableFullScreenDialog_ViewBinding implements Unbinder {
  private DlCloseableFullScreenDialog target;

  public DlCloseableFullScreenDialog_ViewBinding(DlCloseableFullScreenDialog target, View source) {
    this.target = target;

    // No view type is passed here, so the field is filled as a plain View.
    target.accessibilitySwipeOverlay = ViewFinder.findRequiredView(source, R.id.accessibilitySwipeOverlay, "field 'accessibilitySwipeOverlay'");
  }

  @Override
  public void unbind() {
    DlCloseableFullScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accessibilitySwipeOverlay = null;
  }
}
