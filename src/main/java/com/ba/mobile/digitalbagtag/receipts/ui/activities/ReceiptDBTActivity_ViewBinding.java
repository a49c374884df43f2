/*
 * Connects each view field of ReceiptDBTActivity to the view with the matching id under source,
 * and releases them all on unbind. Each lookup passes the field name as a description along with
 * the expected view class. unbind drops its reference to the activity before clearing the fields,
 * so only the first call succeeds and any later call throws IllegalStateException.
 */
package com.ba.mobile.digitalbagtag.receipts.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class ReceiptDBTActivity_ViewBinding implements Unbinder {
  private ReceiptDBTActivity target;

  /**
   * Every field annotated in the activity is assigned here. A field added there needs a matching
   * lookup here and a matching null in unbind.
   */
  public ReceiptDBTActivity_ViewBinding(ReceiptDBTActivity target, View source) {
    this.target = target;

    target.barcodeImageView = ViewFinder.findRequiredViewAsType(source, R.id.barcode_imageView, "field 'barcodeImageView'", ImageView.class);
    target.barcodeTextView = ViewFinder.findRequiredViewAsType(source, R.id.barcode_textView, "field 'barcodeTextView'", MyTextView.class);
    target.parentLayout = ViewFinder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    target.passengerName = ViewFinder.findRequiredViewAsType(source, R.id.passenger_name, "field 'passengerName'", MyTextView.class);
    target.bookingRefText = ViewFinder.findRequiredViewAsType(source, R.id.booking_ref_text, "field 'bookingRefText'", MyTextView.class);
    target.sequenceText = ViewFinder.findRequiredViewAsType(source, R.id.sequence_text, "field 'sequenceText'", MyTextView.class);
    target.flightFromText = ViewFinder.findRequiredViewAsType(source, R.id.flight_from_text, "field 'flightFromText'", MyTextView.class);
    target.flightToText = ViewFinder.findRequiredViewAsType(source, R.id.flight_to_text, "field 'flightToText'", MyTextView.class);
    target.flightSegmentAirportText = ViewFinder.findRequiredViewAsType(source, R.id.flight_segment_airport_text, "field 'flightSegmentAirportText'", MyTextView.class);
    target.flightNumber = ViewFinder.findRequiredViewAsType(source, R.id.flight_number, "field 'flightNumber'", MyTextView.class);
    target.flightSegmentDateLabel = ViewFinder.findRequiredViewAsType(source, R.id.flight_segment_date_label, "field 'flightSegmentDateLabel'", MyTextView.class);
  }

  @Override
  public void unbind() {
    ReceiptDBTActivity target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds the views after unbinding. Any later
    // use of these fields in the activity would hit null.
    target.barcodeImageView = null;
    target.barcodeTextView = null;
    target.parentLayout = null;
    target.passengerName = null;
    target.bookingRefText = null;
    target.sequenceText = null;
    target.flightFromText = null;
    target.flightToText = null;
    target.flightSegmentAirportText = null;
    target.flightNumber = null;
    target.flightSegmentDateLabel = null;
  }
}
