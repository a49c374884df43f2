/*
 * Lets the user search departures or arrivals between two airports on one of eight days, then
 * opens the results list with that search. onCreate restores the last picked airports from
 * settings and fills the date spinner. The from and to buttons open an airport picker whose result
 * arrives in onActivityResult, which stores the Airport and saves its code for next time. The
 * fromAirport and toAirport fields, not the button text, decide whether a search can run and which
 * codes it sends. Exceptions in the confirm listener are logged and end in an error box that
 * closes the activity.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.DBHelper;
import com.ba.mobile.data.Settings;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Airport;
import com.ba.mobile.utils.Messaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ByRouteActivity extends RTADBaseActivity {

	/**
	 * Request codes for the airport picker; onActivityResult uses them to decide which end of the
	 * route the returned airport fills.
	 */
	private static final int FROM_SELECTED = 2000;
	private static final int TO_SELECTED = 2001;	
	
	/**
	 * Set from the saved code, the picker or the swap button; confirm refuses to search while
	 * either is null.
	 */
	private Airport fromAirport;
	private Airport toAirport;
	
	/**
	 * Any message posted to this handler re-enables the confirm button.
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
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.RTAD_BY_ROUTE);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.byroute);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		TextView t_title = (TextView)findViewById(R.id.title);
		t_title.setText("Flights by route");
		
		// Codes saved by onActivityResult, with "" when nothing has been saved yet.
		String lastFromAirport = Utils.getSettings().getItem(
				Settings.PREFERENCES_RTAD_ROUTE_FROM_KEY, "");
		
		String lastToAirport = Utils.getSettings().getItem(
				Settings.PREFERENCES_RTAD_ROUTE_TO_KEY, "");
		
		// If no airport matches the code, the field stays null and the button below shows empty
		// text.
		fromAirport = DBHelper.getAirportForCode(BritishAirwaysApplication.app
				.getExternalDbHelper().getAirports(), lastFromAirport);
		
		toAirport = DBHelper.getAirportForCode(BritishAirwaysApplication.app
				.getExternalDbHelper().getAirports(), lastToAirport);		 
		 
		Button fromBtn = (Button)findViewById(R.id.from);
		fromBtn.setText((fromAirport != null) ? fromAirport.getDisplayName() : "");
		
		Button toBtn = (Button)findViewById(R.id.to);
		toBtn.setText((toAirport != null) ? toAirport.getDisplayName() : "");		
		
		setupDateSpinner();
		
		setUpButton();
	}
	
	private Date[] dates;
	private String[] datestr;
	private Spinner dateSpinner;
	
	/**
	 * Same eight-day list as the flight search: index 0 is yesterday, index 1 today, index 7 six
	 * days ahead, with dates[i] matching spinner position i.
	 */
	private void setupDateSpinner() {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(Utils.today());
			c.add(Calendar.DAY_OF_YEAR, -1);
			
			// work out eight consecutive dates starting from yesterday
			dates = new Date[8];
			datestr = new String[8];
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
			dateSpinner.setSelection(1);
			
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, false);
		}		
	}
	
	private void setUpButton() {
		
		// The from and to buttons open the same picker and differ only in request code.
		Button fromBtn = (Button) findViewById(R.id.from);
		fromBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent mIntent = new Intent(ByRouteActivity.this,
						AlphabetIndexerActivity.class);
				
				startActivityForResult(mIntent, FROM_SELECTED);
			}
		});
		
		ImageButton switchBtn = (ImageButton) findViewById(R.id.switch_btn);
		switchBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The swap uses the visible names, so an empty button swaps as empty text.
				String dep = ((Button)findViewById(R.id.from)).getText().toString();
				String arr = ((Button)findViewById(R.id.to)).getText().toString();
				((Button)findViewById(R.id.from)).setText(arr);
				((Button)findViewById(R.id.to)).setText(dep);
				// keep the selected airports in step with the swapped names
				Airport tmp = fromAirport;
				fromAirport = toAirport;
				toAirport = tmp;
			}
		});
		
		Button toBtn = (Button) findViewById(R.id.to);
		toBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent mIntent = new Intent(ByRouteActivity.this,
						AlphabetIndexerActivity.class);
				
				startActivityForResult(mIntent, TO_SELECTED);
			}
		});
		
		// confirm search route button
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
					if (Utils.isOnline(ByRouteActivity.this, true, null)) {
						
						boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
						String depArr = areDepartures ? "Departure" : "Arrival";
						// The heading values come from the button text, while the request below
						// uses the airport codes held in the fields.
						String depName = ((Button)findViewById(R.id.from)).getText().toString();
						String arrName = ((Button)findViewById(R.id.to)).getText().toString();
						
						if (fromAirport != null && toAirport != null) {
						
							int selectedIndex = dateSpinner.getSelectedItemPosition();
							Date d = dates[selectedIndex];
							String dateStr = Utils.dateToString(d, "yyyy-MM-dd");
							String niceDateStr = Utils.dateToString(d, "dd MMM yyyy");
							String dayStr = Utils.dateToString(d, "EEEE");
							
							// Both airports are known here, so their codes can be read safely.
							String url = RTADMessageFactory.createByRouteRequest(depArr,
									fromAirport.getAirportCode(), toAirport.getAirportCode(), 
									dateStr, "search");
							
							Intent i = new Intent(ByRouteActivity.this, RTADResultsListActivity.class);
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
						} else {
							// Builds one sentence per missing airport. With both missing the box
							// shows the departure sentence, a blank line and the arrival sentence;
							// with only the arrival missing it shows just the arrival sentence.
							String message = "";
							
							if (fromAirport == null)
								message += "The departure airport is not recognised";
							
							if (toAirport == null) {
								if (fromAirport == null)
									message += "\n\n";
								
								message += "The arrival airport is not recognised";
							}
							
							// Empty listeners close the box and leave the user on this screen to
							// pick again.
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {							
								}
							};
							
							DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
								
								@Override
								public void onCancel(DialogInterface dialog) {
								}
							};
							
							Messaging.showSingleButtonMessageBox(ByRouteActivity.this, 
									getResources().getString(R.string.err_airport_name_title),
									message,								
									getResources().getString(R.string.ok), clickListener, cancelListener);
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
					ByRouteActivity.this.finish();
				} };
				
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					ByRouteActivity.this.finish();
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data){  

		// A picker closed without RESULT_OK leaves both airports and the buttons unchanged.
		if (resultCode == Activity.RESULT_OK) {
						
			if(requestCode == FROM_SELECTED) {
				
				// Expects the picker to return an Airport under the selectedResponse key.
				fromAirport = (Airport) data.getParcelableExtra("selectedResponse");
	    		Button btn = (Button) findViewById(R.id.from);
	    		btn.setText(fromAirport.getDisplayName());
	    		// store last airport searched on
	    		Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_ROUTE_FROM_KEY, fromAirport.getAirportCode());
			}
			// The two request codes differ, so at most one of these branches runs for a result.
			if(requestCode == TO_SELECTED) {
				
				toAirport = (Airport) data.getParcelableExtra("selectedResponse");	
	    		Button btn = (Button) findViewById(R.id.to);
	    		btn.setText(toAirport.getDisplayName());
	    		// store last airport searched on
	    		Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_ROUTE_TO_KEY, toAirport.getAirportCode());
			}
		}		
	}
}
