/*
 * Shows a bag tag receipt for one booking and flight. createIntent packs the booking reference and
 * flight key into the launching Intent, and onCreate reads them back. onCreate also binds the
 * views, builds the view model from viewModelFactory and subscribes to two LiveData streams before
 * asking it to load. Receipt results go to handleReceiptState, which fills the text fields from
 * the first BagTagData or logs the error. Barcode results go to handleBarcodeState, which sets the
 * image, and both handlers switch on each Resource's status string.
 */
package com.ba.mobile.digitalbagtag.receipts.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.BagTagData;
import unnamed.Logger;
import unnamed.Resource;
import unnamed.ReceiptViewModel;
import unnamed.ReceiptViewModelFactory;
import unnamed.NavigationStyle;

public class ReceiptDBTActivity extends MyActivity {
    private static final String TAG = ReceiptDBTActivity.class.getSimpleName();
    private static final String BUNDLE_EXTRA_BOOKING_REFERENCE = "BOOKING_REFERENCE";
    private static final String BUNDLE_EXTRA_FLIGHT_KEY = "FLIGHT_KEY";

    @BindView(R.id.barcode_imageView)
    ImageView barcodeImageView;
    @BindView(R.id.barcode_textView)
    MyTextView barcodeTextView;
    @BindView(R.id.parent_layout)
    ConstraintLayout parentLayout;
    @BindView(R.id.passenger_name)
    MyTextView passengerName;
    @BindView(R.id.booking_ref_text)
    MyTextView bookingRefText;
    @BindView(R.id.sequence_text)
    MyTextView sequenceText;
    @BindView(R.id.flight_from_text)
    MyTextView flightFromText;
    @BindView(R.id.flight_to_text)
    MyTextView flightToText;
    @BindView(R.id.flight_segment_airport_text)
    MyTextView flightSegmentAirportText;
    @BindView(R.id.flight_number)
    MyTextView flightNumber;
    @BindView(R.id.flight_segment_date_label)
    MyTextView flightSegmentDateLabel;

    /**
     * Read in onCreate to create the view model, so it must be assigned before onCreate runs.
     */
    public ReceiptViewModelFactory viewModelFactory;

    private ReceiptViewModel viewModel;
    private String bookingReference;
    private String flightKey;

    public static Intent createIntent(Context context, String bookingReference, String flightKey) {
        Intent intent = new Intent(context, ReceiptDBTActivity.class);
        intent.putExtra(BUNDLE_EXTRA_BOOKING_REFERENCE, bookingReference);
        intent.putExtra(BUNDLE_EXTRA_FLIGHT_KEY, flightKey);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.receipt_activity_title));
        setContentView(R.layout.activity_receipt_dbt);
        // Binding must follow setContentView, since it looks the annotated views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        setHomeButtonStyle(NavigationStyle.BACK);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReceiptViewModel.class);
        viewModel.getReceiptLiveData().observe(this, this::handleReceiptState);
        viewModel.getBarcodeLiveData().observe(this, this::handleBarcodeState);

        bookingReference = getIntent().getStringExtra(BUNDLE_EXTRA_BOOKING_REFERENCE);
        flightKey = getIntent().getStringExtra(BUNDLE_EXTRA_FLIGHT_KEY);

        // The load is requested only when both extras are non-empty, and StringUtils treats null
        // and "" alike. Otherwise no request is made and the bound views keep their layout
        // content.
        if(StringUtils.isNotEmpty(bookingReference) && StringUtils.isNotEmpty(flightKey)) {
            viewModel.loadReceipt(bookingReference, flightKey, true, "");
        }

    }

    private void handleBarcodeState(Resource<Bitmap> resource) {
        switch (resource.getStatus()) {
            // Only a SUCCESS that carries a bitmap updates the image. A SUCCESS with null data
            // leaves the previous image in place, and every other status, errors included, is only
            // logged.
            case "SUCCESS":
                if (resource.getData() != null) {
                    barcodeImageView.setImageBitmap(resource.getData());
                }
                break;
            default:
                Logger.e("Unknown state posted on the " + TAG + " " + resource.getStatus());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including the toolbar home button set up in onCreate, closes the
        // screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void handleReceiptState(Resource<List<BagTagData>> resource) {

        // Status is compared as a plain string, so a value other than SUCCESS or ERROR reaches the
        // default branch and is only logged.
        switch (resource.getStatus()) {
            case "SUCCESS":
                showReceipt(resource.getData());
                break;
            case "ERROR":
                showError(resource.getError());
                break;
            default:
                Logger.e("Unknown state posted on the  " + TAG + " " + resource.getStatus());
                break;
        }
    }

    private void showReceipt(List<BagTagData> bagTagDataList) {
        // An empty list changes nothing on screen. Otherwise only the first entry is shown and any
        // further entries are ignored.
        if (!bagTagDataList.isEmpty()) {
            BagTagData data = bagTagDataList.get(0);
            // Place labels combine name and code, so name "Alpha" and code "AAA" give "Alpha
            // (AAA)". The segment line then joins from and to with the lowercased dbt_to string
            // between them.
            String from = String.format("%s (%s)", data.getOriginName(), data.getOriginCode());
            String to = String.format("%s (%s)", data.getDestinationName(), data.getDestinationCode());

            barcodeTextView.setText(data.getBarcode());
            bookingRefText.setText(data.getBookingReference());
            passengerName.setText(data.getPassengerName());
            sequenceText.setText(data.getSequenceNumber());
            flightFromText.setText(from);
            flightToText.setText(to);
            flightSegmentAirportText.setText(String.format("%s %s %s", from, getString(R.string.dbt_to).toLowerCase(), to));
            flightNumber.setText(data.getFlightNumber());
            flightSegmentDateLabel.setText(data.getFlightDate());
        }
    }

    private void showError(Throwable error) {
        // Errors are only logged, and the user sees nothing on screen when a load fails.
        Logger.error(error, "Receipts View Error : ");
    }
}
