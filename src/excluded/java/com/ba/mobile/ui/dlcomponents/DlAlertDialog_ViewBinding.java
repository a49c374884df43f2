/*
 * Wires a DlAlertDialog to its layout. It looks up the heading and description text views and the
 * two buttons, and routes clicks on the main button, the secondary button and the button container
 * to the single buttonHandler method. The clicked view is passed through so the dialog can tell
 * the sources apart. The three clicked views are kept in fields so that unbind, called once after
 * construction, can remove their listeners.
 */
package com.ba.mobile.ui.dlcomponents;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class DlAlertDialog_ViewBinding implements Unbinder {
  private DlAlertDialog target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the two
   * fields below.
   */
  private View buttonView;

  private View secondaryButtonView;

  private View buttonHandlerView;

  public DlAlertDialog_ViewBinding(final DlAlertDialog target, View source) {
    this.target = target;

    target.heading = ViewFinder.findRequiredView(source, 2131362450, "field 'heading'", TextView.class);
    target.description = ViewFinder.findRequiredView(source, 2131362449, "field 'description'", TextView.class);
    View view;
    // The view is looked up first as a plain View and then checked as a Button, so one lookup both
    // fills the field and receives the listener.
    view = ViewFinder.findRequiredView(source, R.id.button, "field 'button' and method 'buttonHandler'");
    target.button = ViewFinder.findRequiredViewAsType(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonHandler(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.secondaryButton, "field 'secondaryButton' and method 'buttonHandler'");
    target.secondaryButton = ViewFinder.findRequiredViewAsType(view, R.id.secondaryButton, "field 'secondaryButton'", Button.class);
    secondaryButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonHandler(clickedView);
      }
    });
    // The container fills no field on the dialog; it only forwards clicks to buttonHandler.
    view = ViewFinder.findRequiredView(source, R.id.buttonContainer, "method 'buttonHandler'");
    buttonHandlerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonHandler(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DlAlertDialog target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
    target.description = null;
    target.button = null;
    target.secondaryButton = null;

    // Listeners are removed as well as fields nulled, because each anonymous listener captures the
    // dialog and would keep it reachable through the views.
    buttonView.setOnClickListener(null);
    buttonView = null;
    secondaryButtonView.setOnClickListener(null);
    secondaryButtonView = null;
    buttonHandlerView.setOnClickListener(null);
    buttonHandlerView = null;
  }
}
