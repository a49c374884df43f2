/*
 * Extends the closeable full-screen dialog binding with an error description text view and a
 * dismiss control whose click calls the dialog's dismiss. The parent constructor binds the shared
 * views first. unbind clears this class's field and listener, then hands over to the parent's
 * unbind.
 */
package com.ba.mobile.ui.dlcomponents;

import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class DlCloseableFullScreenErrorDialog_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
  private DlCloseableFullScreenErrorDialog target;

  private View dismissView;

  public DlCloseableFullScreenErrorDialog_ViewBinding(final DlCloseableFullScreenErrorDialog target,
      View source) {
    // This must run before the subclass lookups so the base fields, such as the swipe overlay, are
    // already bound.
    super(target, source);
    this.target = target;

    target.description = ViewFinder.findRequiredView(source, 2131362403, "field 'description'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.dismiss, "method 'dismiss'");
    dismissView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DlCloseableFullScreenErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;

    dismissView.setOnClickListener(null);
    dismissView = null;

    // Runs last; the parent keeps its own target reference, so its repeated-unbind check works on
    // its own.
    super.unbind();
  }
}
