/*
 * Lets the user enter a flight number, choose arrival or departure and pick a date from yesterday
 * through six days ahead, then opens the results list for that flight. setupDateSpinner fills two
 * parallel arrays, dates and their labels, and on confirm the spinner position picks from them.
 * The confirm handler shows a progress dialog through onCreateDialog before its work and dismisses
 * it through the same method in its finally block, so the two ids must be used in that order.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.R;
import com.ba.mobile.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ByFlight extends Activity
{
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage("/byFlight");
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.byflight);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("Flights by flight number");
		
		EditText editText = (EditText) findViewById(R.id.flightNr);
		editText.setFocusable(true);
		// Asks for the soft keyboard at once so the number can be typed without tapping the field
		// first.
		InputMethodManager mgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		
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

	Spinner dateSpinner;
	Date[] dates;
	String[] datestr;
	
	private void setupDateSpinner()
	{
		// Starting one day before today, the loop steps forward a day at a time, giving eight
		// entries: index 0 is yesterday, index 1 today, index 7 six days ahead.
		Calendar c = Calendar.getInstance();
		c.setTime(Utils.today());

		c.add(Calendar.DAY_OF_YEAR, -1);
		
		dates = new Date[8];
		datestr = new String[8];
		SimpleDateFormat sf = new SimpleDateFormat("EEEE dd MMM yyyy");
		for (int i = 0; i < 8; i++)
		{
			dates[i] = c.getTime();
			datestr[i] = sf.format(dates[i]);
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		dateSpinner = (Spinner) findViewById(R.id.date);

		ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, datestr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(adapter);
		
		// Preselects today; the false argument skips the selection animation.
		dateSpinner.setSelection(1, false);
	}


	private void setUpButtons()
	{
		Button btn = (Button) findViewById(R.id.confirm);
		btn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
			    if (Utils.isOnline(ByFlight.this, true, null))
			    {
 				    // Calling the method directly with id 0 stores a new progress dialog in the
 				    // dialog field, without going through showDialog.
 				    ByFlight.this.onCreateDialog(0);
				    try
					{
						boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
				    	String depArr;
				    	if (areDepartures)
				    		depArr = "Departure";	
				    	else
				    		depArr = "Arrival";
						
				    	String fltnr = ((EditText)findViewById(R.id.flightNr)).getText().toString();
				    	int nfltnr;
				    	// an empty or non-numeric entry is reported as invalid below
				    	try
				    	{
				    		// Parsing drops leading zeros and the format below pads back to four
				    		// digits: "7" and "0007" both become "0007", while "12345" stays five
				    		// digits.
				    		nfltnr = Integer.parseInt(fltnr);
				    	}
				    	catch (NumberFormatException nfe)
				    	{
				    		nfltnr = 0;
				    	}
				    	fltnr = String.format("%04d", nfltnr);
				    	String fltNrString = "BA " + fltnr;
				    	
				    	// A parsed value of zero, whether typed or set by the fallback above, is
				    	// what triggers the alert.
				    	if (fltnr == null || fltnr.equals("") || nfltnr == 0)
					    {
				    		AlertDialog dlg = new AlertDialog.Builder(ByFlight.this).create();
							dlg.setMessage("Flight number is not valid");
							dlg.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							dlg.show();
					    }
				    	else
				    	{
				    		// The spinner position indexes the dates array directly, as both come
				    		// from the same eight-entry list.
				    		int selectedIndex = dateSpinner.getSelectedItemPosition();
						    Date d = dates[selectedIndex];
		    			
						    String dateStr = Utils.dateToString(d, "yyyy-MM-dd");
						    String niceDateStr = Utils.dateToString(d, "dd MMM yyyy");
						    String dayStr = Utils.dateToString(d, "EEEE");
						    
					    	// The padded number goes into the request; the prefixed string is only
					    	// for display.
					    	String url = RTADMessageFactory.createByFlightRequest(depArr, fltnr, dateStr, "search");
				    	
					    	Intent i = new Intent(ByFlight.this, RTADResultsListActivity.class);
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
				    catch (Exception e)
					{
						e.printStackTrace();
					} 
				    finally
				    {
				    	// Dismisses the progress dialog whether the search started, was rejected
				    	// or threw.
				    	ByFlight.this.onCreateDialog(1);
				    }
			    }
			    
			}

		});
	}
	
	  private final static int DIALOG_WAIT_ID = 0;
	  private final static int DIALOG_COMPLETE_ID = 1;
	  private Dialog dialog = null;

		/**
		 * Id 1 relies on the dialog stored by an earlier id 0 call, since the field is still null
		 * before that; any other id clears the field and returns null.
		 */
		protected Dialog onCreateDialog(int id) {
		    switch (id)
		    {
		    case DIALOG_WAIT_ID:
		      dialog = ProgressDialog.show(this, "", 
		              "Loading. Please wait...", true);
		      break;
		    case DIALOG_COMPLETE_ID:
		    	dialog.dismiss();
		    	dialog.cancel();
		      break;
		    default:
		      dialog = null;
		    }
		    return dialog;
		}
}
