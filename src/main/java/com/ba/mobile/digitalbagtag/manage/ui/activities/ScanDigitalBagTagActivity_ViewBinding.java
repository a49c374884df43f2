/*
 * Connects ScanDigitalBagTagActivity's scanner view, splash image and confirm text by id, and
 * routes clicks on the confirm text and the close button to their handlers. The confirm text is
 * both a field and a click target, so one lookup is cast for the field and reused for the
 * listener. unbind works once, nulling the three fields and removing both listeners.
 */
package com.ba.mobile.digitalbagtag.manage.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ScanDigitalBagTagActivity_ViewBinding implements Unbinder {
  private ScanDigitalBagTagActivity target;

  /**
   * Held so unbind can detach the listeners set in the constructor.
   */
  private View viewConfirmKnowHowToScan;
  private View viewCloseDialogClose;

  public ScanDigitalBagTagActivity_ViewBinding(final ScanDigitalBagTagActivity target, View source) {
    this.target = target;

    target.digitalBarcodeScanner = ViewFinder.findRequiredViewAsType(source, R.id.digitalBarcodeScanner, "field 'digitalBarcodeScanner'", DecoratedBarcodeView.class);
    target.splashImage = ViewFinder.findRequiredViewAsType(source, R.id.splashImage, "field 'splashImage'", MyImageView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.confirmKnowHowToScan, "field 'confirmKnowHowToScan' and method 'onConfirmKnowHowToScanClick'");
    target.confirmKnowHowToScan = ViewFinder.castView(view, R.id.confirmKnowHowToScan, "field 'confirmKnowHowToScan'", MyTextView.class);
    viewConfirmKnowHowToScan = view;
    view.setOnClickListener(new ClickListener() {
      @Override public void doClick(View v) {
        target.onConfirmKnowHowToScanClick(v);
      }
    });
    // The close button is looked up only for its click handler; the activity keeps no field for
    // it.
    view = ViewFinder.findRequiredView(source, R.id.closeDialogClose, "method 'onCloseDialogCloseClick'");
    viewCloseDialogClose = view;
    view.setOnClickListener(new ClickListener() {
      @Override public void doClick(View v) {
        target.onCloseDialogCloseClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDigitalBagTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;


    target.digitalBarcodeScanner = null;
    target.splashImage = null;
    target.confirmKnowHowToScan = null;

    viewConfirmKnowHowToScan.setOnClickListener(null);
    viewConfirmKnowHowToScan = null;
    viewCloseDialogClose.setOnClickListener(null);
    viewCloseDialogClose = null;
  }
}
