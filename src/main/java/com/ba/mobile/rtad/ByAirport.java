/*
 * Lets the user pick an airport, an arrival or departure direction and a time window for today,
 * then opens the results list with a request built from those choices. The airport button text is
 * the single source of the airport: it is filled from saved settings at start, replaced by the
 * name the picker screen returns, and looked up in the DBHelper name-to-code map on confirm. Start
 * and end times live in four int fields that onCreate seeds, the time-picker callbacks update and
 * onCreateDialog reads. The confirm handler reads the times back from the button labels.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ba.mobile.DBHelper;
import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.R;
import com.ba.mobile.Settings;
import com.ba.mobile.Utils;

import java.util.Calendar;

public class ByAirport extends Activity
{
	/**
	 * Request code passed to startActivityForResult for the airport picker; onActivityResult only
	 * accepts a result carrying this code.
	 */
	int AIRPORT_SELECTED = 1000;
	
	 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage("/byAirport");
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.byairport);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("Flights by airport");
		
		// An empty default leaves the button blank on first use, and confirming then goes through
		// the same map lookup as any other name.
		String lastEnteredAirport = Utils.getSettings().getItem(Settings.PREFERENCES_RTAD_LAST_AIRPORT_KEY, "");
		Button btn = (Button) findViewById(R.id.airport);
		btn.setText(lastEnteredAirport);
		// Wires only the airport and confirm buttons; the two time buttons are wired below.
		setUpButton();
		
		// The default window starts at the top of the current hour and spans four hours, e.g. at
		// 14:37 it is 14:00 to 18:00.
		startHour = Utils.getCalendar().get(Calendar.HOUR_OF_DAY);
		startMinute = 0;
		endHour = startHour + 4;
		endMinute = 0;
		// From 20:00 on, the four-hour end would pass midnight, so it is clamped to 23:59 of the
		// same day; at 21:10 the end is first 25, then 23:59.
		if (endHour >= 24 )
		{
			endHour = 23;
			endMinute = 59;
		}
		Button start = (Button) findViewById(R.id.start);
		// Labels use two-digit hours and minutes, the same form the confirm handler later sends as
		// the time range.
		start.setText(String.format("%02d:%02d", startHour, startMinute));
		start.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The platform's showDialog calls onCreateDialog only the first time for each id
				// and reuses that dialog afterwards.
				showDialog(START_TIME_DIALOG_ID);
			}
		});
		
		Button end = (Button) findViewById(R.id.end);
		end.setText(String.format("%02d:%02d", endHour, endMinute));
		end.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				showDialog(END_TIME_DIALOG_ID);
			}
		});

	}
	
    // the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener startTimeSetListener =
        new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Updates both the field and the label; the label is what the confirm handler
                // actually reads.
                startHour = hourOfDay;
                startMinute = minute;
                Button start = (Button) findViewById(R.id.start);
    			start.setText(String.format("%02d:%02d", startHour, startMinute));
            }
        };

        // the callback received when the user "sets" the time in the dialog
    private TimePickerDialog.OnTimeSetListener endTimeSetListener =
    	new TimePickerDialog.OnTimeSetListener() {
	    	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	            endHour = hourOfDay;
	            endMinute = minute;
	            Button end = (Button) findViewById(R.id.end);
    			end.setText(String.format("%02d:%02d", endHour, endMinute));

	        }
    };

    /**
     * Shared time state in 24-hour values: hour 0 to 23, minute 0 to 59.
     */
    int startHour,startMinute,endHour,endMinute;
    
    static final int START_TIME_DIALOG_ID = 0;
    static final int END_TIME_DIALOG_ID = 1;
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case START_TIME_DIALOG_ID:
	        // The picker opens at the current field values in 24-hour mode; since the dialog is
	        // reused, later openings keep the picker's own last position.
	        return new TimePickerDialog(this,
	                startTimeSetListener, startHour, startMinute, true);
	    case END_TIME_DIALOG_ID:
	    	return new TimePickerDialog(this,
	                endTimeSetListener, endHour, endMinute, true);
	    default:
		    break;
		}
	   
	    // Unknown ids yield no dialog.
	    return null;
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
	
	private void setUpButton()
	{
		Button btn = (Button) findViewById(R.id.airport);
		btn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent mIntent = new Intent(ByAirport.this, AlphabetIndexerActivity.class);
		    	startActivityForResult(mIntent, AIRPORT_SELECTED);
	
			}
		});
		Button btn1 = (Button) findViewById(R.id.confirm);
		btn1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
			    // Nothing happens unless Utils.isOnline reports a connection.
			    if (Utils.isOnline(ByAirport.this, true, null))
			    {
				    try
					{
				    	boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
				    	String depArr;
				    	if (areDepartures)
				    		depArr = "Departure";	
				    	else
				    		depArr = "Arrival";
				    	
				    	String depArrStr;
				    	if (areDepartures)
				    		depArrStr = "Departing:";
				    	else
				    		depArrStr = "Arriving:";
					    
					    Button btn = (Button) findViewById(R.id.airport);
				    	String airportName = btn.getText().toString();
					    
				    	DBHelper myDbHelper = DBHelper.getInstance();
				    	// Names become codes here; a name with no entry gives null, and then only
				    	// an alert is shown and no search starts.
				    	String airport = myDbHelper.airportNamesToCodes.get(airportName);
					    if (airport == null)
					    {
					    	AlertDialog dlg = new AlertDialog.Builder(ByAirport.this).create();
							dlg.setMessage("Entered airport is not recognised");
							dlg.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							dlg.show();
					    }
					    else
					    {
						    Button start = (Button) findViewById(R.id.start);
						    Button end = (Button) findViewById(R.id.end);
						    String stime = start.getText().toString();
						    String etime = end.getText().toString();
						    // Built from the label text, for example "14:00 - 18:00".
						    String timeRange = stime + " - " + etime;
						    
						    Calendar now = Utils.getCalendar();
						    // Calendar months count from zero, hence the plus one; the search date
						    // is always today, zero-padded as year-month-day.
						    String date = String.format("%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
						    String dateStr = Utils.convertDateString(date, "yyyy-MM-dd", "dd MMM yyyy");
						    String dayStr = Utils.convertDateString(date, "yyyy-MM-dd", "EEEE");
						    
						    // The request takes the direction word, the airport code and the raw
						    // start and end labels.
						    String url = RTADMessageFactory.createByAirportRequest(depArr, airport, stime, etime, "search");
						    
						    // Extras carry the request plus heading, value and date lines for the
						    // results screen; valueLine1 holds the readable airport name, not the
						    // code.
						    Intent i = new Intent(ByAirport.this, RTADResultsListActivity.class);
						    i.putExtra("url", url);
						    i.putExtra("searchDate", date);
						    i.putExtra("areDepartures", areDepartures);
						    i.putExtra("headingLine1", depArrStr);
						    i.putExtra("headingLine2", timeRange);
						    i.putExtra("valueLine1", airportName);
						    i.putExtra("dateLine1", dayStr);
						    i.putExtra("dateLine2", dateStr);
						    startActivity(i);
					    }
					}
				    catch (Exception e)
					{
						// Any failure is only logged, so the user stays on this screen with no
						// message.
						e.printStackTrace();
					} 
			    }
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == AIRPORT_SELECTED && resultCode == RESULT_OK)
		{
			// The picker returns the chosen name in the selectedResponse extra, which is also
			// saved so the next onCreate shows it again; a cancelled pick leaves the button and
			// settings unchanged.
			String selected = data.getStringExtra("selectedResponse");
			Button btn = (Button) findViewById(R.id.airport);
	    	btn.setText(selected);
	    	Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_LAST_AIRPORT_KEY, selected); 

		}
	}
}
