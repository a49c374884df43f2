/*
 * Lets the user pick a departure and an arrival airport, a date from yesterday through six days
 * ahead and a direction, then opens the results list for that route. Both airport buttons start
 * with names saved in settings, are filled by the shared picker screen through two request codes,
 * and can be swapped in place. On confirm, the button texts are mapped to codes through the
 * DBHelper name map. The date comes from the spinner position indexing the parallel dates array
 * built in setupDateSpinner.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.mobile.DBHelper;
import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.R;
import com.ba.mobile.Settings;
import com.ba.mobile.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ByRoute extends Activity
{
	 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage("/byRoute");
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.byroute);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("Flights by route");
		
		// Empty defaults leave the buttons blank until a first pick has been saved.
		String lastFromAirport = Utils.getSettings().getItem(Settings.PREFERENCES_RTAD_ROUTE_FROM_KEY, "");
		String lastToAirport = Utils.getSettings().getItem(Settings.PREFERENCES_RTAD_ROUTE_TO_KEY, "");
		Button btn = (Button) findViewById(R.id.from);
		btn.setText(lastFromAirport);

		btn = (Button) findViewById(R.id.to);
		btn.setText(lastToAirport);

		setupDateSpinner();

		
		setUpButton();
	}
	
	Spinner dateSpinner;
	Date[] dates;
	String[] datestr;
	
	private void setupDateSpinner()
	{
		Calendar c = Calendar.getInstance();
		c.setTime(Utils.today());
		// Builds the same eight-day list as the flight search: index 0 is yesterday and index 1
		// today, which is preselected below.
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
		dateSpinner.setSelection(1);

	}
	
	/**
	 * Separate request codes let onActivityResult tell which button the picker answered.
	 */
	private static final int FROM_SELECTED = 2000;
	private static final int TO_SELECTED = 2001;
	
	private void setUpButton()
	{
		Button btn = (Button) findViewById(R.id.from);
		btn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent mIntent = new Intent(ByRoute.this, AlphabetIndexerActivity.class);
		    	startActivityForResult(mIntent, FROM_SELECTED);
			}
		});
		ImageButton ibtn = (ImageButton) findViewById(R.id.switch_btn);
		ibtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
			    // Swaps only the labels; saved settings keep the earlier order until a new pick is
			    // made, so a restart shows the route as it was before the swap.
			    String dep = ((Button)findViewById(R.id.from)).getText().toString();
			    String arr = ((Button)findViewById(R.id.to)).getText().toString();
				((Button)findViewById(R.id.from)).setText(arr);
				((Button)findViewById(R.id.to)).setText(dep);
			}
		});
		
		Button btn1 = (Button) findViewById(R.id.to);
		btn1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent mIntent = new Intent(ByRoute.this, AlphabetIndexerActivity.class);
		    	startActivityForResult(mIntent, TO_SELECTED);
			}
		});
		Button btn2 = (Button) findViewById(R.id.confirm);
		btn2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
			    if (Utils.isOnline(ByRoute.this, true, null))
			    {
				    try
					{
				    	boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
				    	String depArr;
				    	if (areDepartures)
				    		depArr = "Departure";	
				    	else
				    		depArr = "Arrival";
						
					    String depName = ((Button) findViewById(R.id.from)).getText().toString();
				    	String arrName = ((Button) findViewById(R.id.to)).getText().toString();
				    	DBHelper myDbHelper = DBHelper.getInstance();
				    	String dep = myDbHelper.airportNamesToCodes.get(depName);
				    	String arr = myDbHelper.airportNamesToCodes.get(arrName);
					    // Both names are checked before the alert so one dialog can report one or
					    // both failures; with both unknown, the two sentences are joined by a
					    // blank line.
					    if (dep == null || arr == null)
					    {
					    	String message = "";
					    	if (dep == null)
					    		message = message + "The departure airport is not recognised";
					    	if (arr == null)
					    	{
					    		if (dep == null)
					    			message = message + "\n\n";
					    		message = message + "The arrival airport is not recognised";
					    	}
					    	AlertDialog dlg = new AlertDialog.Builder(ByRoute.this).create();
							dlg.setMessage(message);
							dlg.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							dlg.show();
					    } 
					    else
					    {
					    	// The position indexes dates directly, as both hold the same eight
					    	// entries.
					    	int selectedIndex = dateSpinner.getSelectedItemPosition();
						    Date d = dates[selectedIndex];
					    	
						    String dateStr = Utils.dateToString(d, "yyyy-MM-dd");
						    String niceDateStr = Utils.dateToString(d, "dd MMM yyyy");
						    String dayStr = Utils.dateToString(d, "EEEE");
	
					    	// Codes, not names, go into the request; the names travel as
					    	// valueLine1 and valueLine2 for display only.
					    	String url = RTADMessageFactory.createByRouteRequest(depArr, dep, arr, dateStr, "search");
					    
						    Intent i = new Intent(ByRoute.this, RTADResultsListActivity.class);
						    i.putExtra("url", url);
						    i.putExtra("searchDate", dateStr);
						    i.putExtra("areDepartures", areDepartures);
						    i.putExtra("headingLine1", "From:");
						    i.putExtra("headingLine2", "To:");
						    i.putExtra("valueLine1", depName);
						    i.putExtra("valueLine2", arrName);
						    i.putExtra("dateLine1", dayStr);
						    i.putExtra("dateLine2", niceDateStr);
						    startActivity(i);
					    }
					}
				    catch (Exception e)
					{
						// Failures are only logged; the screen stays as it was with no message.
						e.printStackTrace();
					} 
			    }
			}

		});
	}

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


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A cancelled pick changes nothing; otherwise the returned name goes on the matching
		// button and into settings for the next start.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == FROM_SELECTED)
			{
				String selected = data.getStringExtra("selectedResponse");
				Button btn = (Button) findViewById(R.id.from);
		    	btn.setText(selected);
		    	Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_ROUTE_FROM_KEY, selected);
			}
			if (requestCode == TO_SELECTED)
			{
				String selected = data.getStringExtra("selectedResponse");
				Button btn = (Button) findViewById(R.id.to);
		    	btn.setText(selected);
		    	Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_ROUTE_TO_KEY, selected);
			}
		}
	}
}
