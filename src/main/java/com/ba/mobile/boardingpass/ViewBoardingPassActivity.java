/*
 * Shows one boarding pass on screen. onCreate sets a custom title bar, reads an OLCIStatusDetails
 * from the launching intent's extras and hands it to setDetails, which decodes the base64 barcode
 * into an image and fills each labelled view in the layout. onResume takes a screen-bright wake
 * lock and onPause releases it, so the display stays lit only while the pass is in the foreground.
 * Menu creation and item handling are delegated to Utils.
 */
package com.ba.mobile.boardingpass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.utils.Base64Coder;

public class ViewBoardingPassActivity extends Activity {

	
	/**
	 * Extras key under which callers must put the OLCIStatusDetails; a value of another type under
	 * this key makes the cast in onCreate throw.
	 */
	public static final String OLCI_EXTRA="olci_extra";

	private OLCIStatusDetails boardingPassToShow;
	/**
	 * Replaced on every onResume and released in the following onPause, so each release matches
	 * the lock acquired just before it.
	 */
	private PowerManager.WakeLock wl;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.BOARD_PASS_VIEW);

		// Must be requested before setContentView, and setFeatureInt can only apply the title
		// layout once the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.boardingpass_view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		TextView tv = (TextView) findViewById(R.id.title);
		
		tv.setText(this.getResources().getString(R.string.t_boardpass));

		// With no extras or no value under OLCI_EXTRA the field stays null, and setDetails then
		// logs the case and closes the activity.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			boardingPassToShow = (OLCIStatusDetails) extras.get(OLCI_EXTRA);
		}

		setDetails(boardingPassToShow);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keep the screen on and bright while the boarding pass is shown
		PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A new lock is made on each resume rather than reused, so onPause always releases the
		// instance this call acquired.
		wl = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "BPTag");
		wl.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		wl.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		Utils.createOptionsMenu(this, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return Utils.onOptionsContextMenuSelected(this, item);
	}

	private void setDetails(OLCIStatusDetails bpDetails) {

		// Any exception while filling fields is caught below, leaving the remaining views at their
		// layout defaults while the activity stays open.
		try {

			if (bpDetails == null) {
				GoogleAnalyticsHelper.logException(new Exception("ViewBoardingPassActivity has null boarding pass!"), true);
				finish();
				return;
			}

			// If the bytes are not a readable image, BitmapFactory yields null and the barcode
			// view shows nothing.
			Bitmap bmp = decodeBarcode(bpDetails.barcodeImage);
			ImageView barcodeView = (ImageView) findViewById(R.id.barcode);
			barcodeView.setImageBitmap(bmp);

			TextView v = null;

			v = (TextView) this.findViewById(R.id.fasttrack);
			v.setVisibility(bpDetails.isEligibleForFastTrack ? TextView.VISIBLE : TextView.INVISIBLE);

			v = (TextView) this.findViewById(R.id.seatnr);
			v.setText(bpDetails.seatRow + bpDetails.seatPosition);

			v = (TextView) this.findViewById(R.id.cabin);
			v.setText(bpDetails.cabinClassName);

			v = (TextView) this.findViewById(R.id.tier);
			v.setText(bpDetails.frequentFlyerTier);

			v = (TextView) this.findViewById(R.id.firstname);
			v.setText(bpDetails.nameTitle + " " + bpDetails.firstName);

			v = (TextView) this.findViewById(R.id.surname);
			v.setText(bpDetails.lastName);

			v = (TextView) this.findViewById(R.id.flightnr);
			v.setText(bpDetails.operatingCarrierCode + " " + bpDetails.operatingFlightNumber);

			v = (TextView) this.findViewById(R.id.destination);
			v.setText("to " + bpDetails.destinationCityName);

			// The date and time are joined with a space to match the input pattern, then
			// re-formatted as a two-digit day, short month name, a dash and the 24-hour time.
			String dateString = Utils.convertDateString(bpDetails.departureDate + " " + bpDetails.departureTime, "yyyy-MM-dd HH':'mm", "dd MMM '-' HH':'mm");
			v = (TextView) this.findViewById(R.id.depdate);
			v.setText(dateString);

			v = (TextView) this.findViewById(R.id.from);
			v.setText(bpDetails.departureAirportName);

			v = (TextView) this.findViewById(R.id.fromterm);

			if (bpDetails.departureTerminal == null || bpDetails.departureTerminal.equals(""))
				v.setText("");
			else
				v.setText("Terminal " + bpDetails.departureTerminal);

			v = (TextView) this.findViewById(R.id.to);
			v.setText(bpDetails.destinationAirportName);

			v = (TextView) this.findViewById(R.id.toterm);
			
			if (bpDetails.destinationTerminal == null || bpDetails.destinationTerminal.equals(""))
				v.setText("");
			else
				v.setText("Terminal " + bpDetails.destinationTerminal);

			v = (TextView) this.findViewById(R.id.bagdrop);
			if (bpDetails.bagDropStartTime == null || bpDetails.bagDropStartTime.equals(""))
				v.setText("");
			else
				v.setText(bpDetails.bagDropStartTime.substring(0, 5));

			v = (TextView) this.findViewById(R.id.clearsec);
			if (bpDetails.securityClearanceTime == null || bpDetails.securityClearanceTime.equals(""))
				v.setText("");
			else
				v.setText(bpDetails.securityClearanceTime.substring(0, 5));

			v = (TextView) this.findViewById(R.id.gateclose);
			if (bpDetails.gateClosingTime == null || bpDetails.gateClosingTime.equals(""))
				v.setText("");
			else
				v.setText(bpDetails.gateClosingTime.substring(0, 5));

			v = (TextView) this.findViewById(R.id.departure);

			v.setText(bpDetails.departureTime);
			

			v = (TextView) this.findViewById(R.id.cabinclass);

			String cabinClassText = bpDetails.cabinClassName;

			// The service information is appended after a colon, e.g. cabin "Economy" with info
			// "Priority boarding" shows "Economy: Priority boarding".
			if (bpDetails.airportServiceInformation != null && !bpDetails.airportServiceInformation.equals(""))
			{
				cabinClassText = cabinClassText + ": " + bpDetails.airportServiceInformation;
			}

			v.setText(cabinClassText);

			v = (TextView) this.findViewById(R.id.frequentflyer);
			
			// The "".equals call is null-safe, so the null check after it is reached without risk
			// of a NullPointerException.
			if ("".equals(bpDetails.frequentFlyerNumber) || bpDetails.frequentFlyerNumber == null)
			{
				v.setText("");
			}
			else
			{
				// Joins carrier and tier with a slash and then the number, e.g. carrier "AB", tier
				// "Gold" and number "123" show as "AB/Gold 123".
				v.setText(bpDetails.frequentFlyerCarrierCode + "/" + bpDetails.frequentFlyerTier + " " + bpDetails.frequentFlyerNumber);
			}

			v = (TextView) this.findViewById(R.id.opairline);

			v.setText(bpDetails.operatingAirline);

			v = (TextView) this.findViewById(R.id.soldas);
			TextView soldAslabel =(TextView) this.findViewById(R.id.soldaslbl);
			// When the selling flight matches the operating one, both the value and its label are
			// set to GONE so they take up no layout space.
			if(bpDetails.isSoldAsDifferentFromOperating())
			{
				v.setText(bpDetails.soldAsCarrierCode + " " + bpDetails.soldAsFlightNumber);
			}
			else
			{
				v.setVisibility(View.GONE);
				soldAslabel.setVisibility(View.GONE);
			}

			v = (TextView) this.findViewById(R.id.handbaggage);

			v.setText(bpDetails.handBaggageInformation);

			v = (TextView) this.findViewById(R.id.checkedbaggage);

			if (bpDetails.checkedBaggageInformation == null || bpDetails.checkedBaggageInformation.equals(""))
				v.setText("");
			else
				v.setText(bpDetails.checkedBaggageInformation);

			v = (TextView) this.findViewById(R.id.additionalsecurity);
			v.setText(bpDetails.furtherBaggageInformation);

			

			v = (TextView) this.findViewById(R.id.seqnr);
			v.setText("Seq No. " + bpDetails.acceptanceNumber);

			v = (TextView) this.findViewById(R.id.eticket);
			if (bpDetails.isEticket)
			{
				v.setText("e-ticket - no coupon");
			}
			else
			{
				v.setText("Coupon Required");
			}

		}

		catch (Exception e) {
			// Errors are only logged, not shown, so a bad pass leaves a partly filled screen
			// instead of closing.
			GoogleAnalyticsHelper.logException(e, true);

		}

	}

	private Bitmap decodeBarcode(String base64Barcode) {

		// The barcode arrives as base64 text; it is decoded to raw image bytes and the whole array
		// is handed to BitmapFactory.
		byte[] rawBitmap = Base64Coder.decode(base64Barcode);

		Bitmap bmp = BitmapFactory.decodeByteArray(rawBitmap, 0, rawBitmap.length);
		return bmp;
	}
}
