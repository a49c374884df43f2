/*
 * Binds a TickSelectionDialog on top of the closeable full-screen dialog bindings. The parent
 * constructor handles the shared overlay, then this class fills the item RecyclerView and the
 * confirm Button and sends confirm clicks to onClickConfirmButton. unbind clears these fields and
 * detaches the confirm listener before delegating to the parent, so one call releases both levels.
 */
package com.ba.mobile.ui.dlcomponents.tickselection;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public final class TickSelectionDialog_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
  private TickSelectionDialog target;

  /**
   * Held only so unbind can remove the confirm listener.
   */
  private View confirmView;

  public TickSelectionDialog_ViewBinding(final TickSelectionDialog target, View source) {
    super(target, source);
    this.target = target;

    target.itemList = ViewFinder.findRequiredView(source, R.id.itemList, "field 'itemList'", RecyclerView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirmButton'");
    target.confirm = ViewFinder.findRequiredViewAsType(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is ignored because the confirm handler takes no argument.
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  public void unbind() {
    TickSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemList = null;
    target.confirm = null;

    // Detaching the listener matters because it captures the dialog and would otherwise keep it
    // reachable through the button.
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
