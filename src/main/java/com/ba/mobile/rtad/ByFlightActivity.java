/*
 * Lets the user search departures or arrivals for one flight number on one of eight days, then
 * hands the search to the results list screen. onCreate sets up the custom title, asks for the
 * soft keyboard on the flight number field, fills the date spinner and wires the confirm button.
 * Spinner positions index the dates array that is filled alongside the labels, so the confirm
 * listener reads the chosen Date from that array. Any exception inside the listener is logged and
 * ends in an error box that closes the activity.
 */
package com.ba.mobile.rtad;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.utils.Messaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ByFlightActivity extends RTADBaseActivity {

	/**
	 * Ids passed to showDialog and matched in onCreateDialog: WAIT creates the progress dialog,
	 * and COMPLETE later dismisses it through the shared dialog field.
	 */
	private static final int DIALOG_WAIT_ID = 0;
	private static final int DIALOG_COMPLETE_ID = 1;

	/**
	 * Holds the progress dialog between the WAIT and COMPLETE cases of onCreateDialog.
	 */
	private Dialog dialog = null;
	
	/**
	 * Any message posted to this handler re-enables the confirm button on the thread the handler
	 * was created on.
	 */
	protected Handler buttonClickHandler = new Handler() {
		 
	     @Override 
	     public void handleMessage (Message msg) 
	     { 
	         findViewById(R.id.confirm).setEnabled(true); 
	         super.handleMessage(msg);
	     } 
	}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.RTAD_BY_FLIGHT);
		
		// requestWindowFeature has to be called before setContentView, or Android throws; the
		// title layout is applied once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);		
		
		setContentView(R.layout.byflight);	 
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);	
		
		TextView t_title = (TextView)findViewById(R.id.title);
		t_title.setText(getResources().getString(R.string.t_rtad_flight));

	
		EditText fn = (EditText)findViewById(R.id.flightNr);
		fn.setFocusable(true);
		InputMethodManager mgr = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is only a request, so the keyboard may still stay hidden.
		mgr.showSoftInput(fn, InputMethodManager.SHOW_IMPLICIT);		
		
		setupDateSpinner();
		
		setUpButtons();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
    {
		Utils.createOptionsMenu(this, menu);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    return Utils.onOptionsContextMenuSelected(this, item);
	}
	
	private Date[] dates;
	private String[] datestr;
	private Spinner dateSpinner;
	
	/**
	 * Fills dates and datestr in parallel, so spinner position i always maps to dates[i]; on an
	 * exception it only logs, which can leave the spinner without an adapter.
	 */
	private void setupDateSpinner() {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(Utils.today());
			// If today is a Wednesday, index 0 is Tuesday, index 1 is Wednesday and index 7 is the
			// following Tuesday, six days ahead.
			c.add(Calendar.DAY_OF_YEAR, -1);
			
			// work out eight consecutive dates starting from yesterday
			dates = new Date[8];
			datestr = new String[8];
			// SimpleDateFormat uses the default locale, so day and month names follow the device
			// language.
			SimpleDateFormat sf = new SimpleDateFormat("EEEE dd MMM yyyy");
			for (int i=0; i<8; i++) {				
				dates[i] = c.getTime();
				datestr[i] = sf.format(dates[i]);
				c.add(Calendar.DAY_OF_YEAR, 1);
			}
			
			// set up the date spinner
			dateSpinner = (Spinner)findViewById(R.id.date);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datestr);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			dateSpinner.setAdapter(adapter);
			
			// make the selected value the second one in the list
			dateSpinner.setSelection(1, false);
			
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, false);
		}		
	}
	
	private void setUpButtons() {
		// confirm search flight button
		Button btnConfirm = (Button) findViewById(R.id.confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try {
					// All five tab bar entries are disabled before the search, and this listener
					// never re-enables them.
					setTabEnablement(R.id.batabbar1, false);
					setTabEnablement(R.id.batabbar2, false);
					setTabEnablement(R.id.batabbar3, false);
					setTabEnablement(R.id.batabbar4, false);
					setTabEnablement(R.id.batabbar5, false);
 
					// When isOnline returns false, the listener does nothing further.
					if (Utils.isOnline(ByFlightActivity.this, true, null)) {
						
						boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
						String depArr = areDepartures ? "Departure" : "Arrival"; 
						String fltnr = ((EditText)findViewById(R.id.flightNr)).getText().toString();
						
						// An empty flight number shows a message box whose listeners do nothing,
						// so the user stays on this screen to correct it.
						if (fltnr.equals("")) {
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {} };							
							
							DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
								
								@Override
								public void onCancel(DialogInterface dialog) {} };
							
							Messaging.showSingleButtonMessageBox(ByFlightActivity.this, 
									getResources().getString(R.string.err_empty_flight_number_title),
									getResources().getString(R.string.err_empty_flight_number),								
									getResources().getString(R.string.ok), clickListener, cancelListener);
						} else {
							// Text that is not a number throws NumberFormatException here; the
							// catch below logs it and shows the error box that finishes the
							// activity.
							int nfltnr = Integer.parseInt(fltnr);
							// Pads to at least four digits: "12" becomes "0012", while "12345"
							// stays "12345". The padded number goes into the request and, with a
							// fixed prefix, into the heading value.
							fltnr = String.format("%04d", nfltnr);
							String fltNrString = "BA " + fltnr;
							
							int selectedIndex = dateSpinner.getSelectedItemPosition();
							Date d = dates[selectedIndex];
							// The same date is rendered three ways: yyyy-MM-dd for the request and
							// the searchDate extra, and the other two for the result screen
							// headings.
							String dateStr = Utils.dateToString(d, "yyyy-MM-dd");
							String niceDateStr = Utils.dateToString(d, "dd MMM yyyy");
							String dayStr = Utils.dateToString(d, "EEEE");
							
							String url = RTADMessageFactory.createByFlightRequest(depArr, fltnr, dateStr, "search");
													
							Intent i = new Intent(ByFlightActivity.this, RTADResultsListActivity.class);
							
							i.putExtra("url", url);
							i.putExtra("searchDate", dateStr);
							i.putExtra("areDepartures", areDepartures);
							i.putExtra("headingLine1", "Flight number:");
							i.putExtra("valueLine1", fltNrString);
							i.putExtra("dateLine1", dayStr);
							i.putExtra("dateLine2", niceDateStr);
							
							startActivity(i);
						}
					}					
					
				} catch (Exception ex) {					
					GoogleAnalyticsHelper.logException(ex, true);
					
					showErrorMessage();					
				}												
			}
		});
	}
	
	/**
	 * Both the OK button and cancelling close the activity; if showing the box throws, the
	 * activity finishes at once.
	 */
	private void showErrorMessage() {		
		try {
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ByFlightActivity.this.finish();
				} };
				
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					ByFlightActivity.this.finish();
				} };
			
			Messaging.showSingleButtonMessageBox(this, 
					getResources().getString(R.string.err_rtad_search_title),
					getResources().getString(R.string.err_rtad_search),								
					getResources().getString(R.string.ok), clickListener, cancelListener);			
			
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
			
			this.finish();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    // do the work to define the pause Dialog
		switch (id) {
		case DIALOG_WAIT_ID:
			dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
			break;
		case DIALOG_COMPLETE_ID:
			// removes the "Loading ..." message
			dialog.dismiss();
			dialog.cancel();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

}
