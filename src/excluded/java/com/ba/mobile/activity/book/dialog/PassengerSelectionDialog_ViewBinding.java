/*
 * Puts the passenger selection dialog's list, warning text, booking-guidelines link and confirm
 * button into the dialog's fields, after the parent closeable-dialog binding handles its own
 * views. The two clickable views are also kept in this object so unbind can detach their
 * listeners. Clicks are forwarded to the dialog's onClickInfo and onClickConfirm. unbind mirrors
 * the constructor: it clears the dialog fields, detaches the listeners, then unbinds the parent.
 */
package com.ba.mobile.activity.book.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public final class PassengerSelectionDialog_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
  private PassengerSelectionDialog target;

  private View viewBookingGuidelines;

  private View viewConfirmButton;

  public PassengerSelectionDialog_ViewBinding(PassengerSelectionDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.passengerSelectionList = ViewFinder.findRequiredViewAsType(source, R.id.passengerSelectionList, "field 'passengerSelectionList'", RecyclerView.class);
    target.warningText = ViewFinder.findRequiredViewAsType(source, R.id.text_warning, "field 'warningText'", TextView.class);
    // Lookup and cast are split because the same view is both a typed field and a click source,
    // and the untyped view has to be kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.booking_guidelines, "field 'bookingGuidelines' and method 'onClickInfo'");
    target.bookingGuidelines = ViewFinder.castView(view, R.id.booking_guidelines, "field 'bookingGuidelines'", TextView.class);
    viewBookingGuidelines = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.passengerConfirmButton, "field 'confirmButton' and method 'onClickConfirm'");
    target.confirmButton = ViewFinder.castView(view, R.id.passengerConfirmButton, "field 'confirmButton'", Button.class);
    viewConfirmButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    PassengerSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerSelectionList = null;
    target.warningText = null;
    target.bookingGuidelines = null;
    target.confirmButton = null;

    // Listeners are removed through the saved views because the dialog's own fields were set to
    // null just above.
    viewBookingGuidelines.setOnClickListener(null);
    viewBookingGuidelines = null;
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;

    super.unbind();
  }
}
