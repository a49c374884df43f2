/*
 * A flight-status search form by airport. On create, it restores the last chosen airport code from
 * settings, defaults the time window to the current hour through four hours later, and wires the
 * time buttons to time-picker dialogs. The airport button opens AlphabetIndexerActivity for a
 * result, and onActivityResult stores the returned Airport and saves its code as the next default.
 * Confirm checks connectivity and that an airport is set, builds the request from the direction,
 * the airport code and the two time buttons' text, then opens RTADResultsListActivity. The airport
 * and time fields are shared by the dialogs, the result callback and the confirm handler.
 */
package com.ba.mobile.rtad;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.DBHelper;
import com.ba.mobile.data.Settings;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Airport;
import com.ba.mobile.utils.Messaging;

import java.util.Calendar;

public class ByAirportActivity extends RTADBaseActivity
{
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	
	private static final int START_TIME_DIALOG_ID = 0;
	
	private static final int END_TIME_DIALOG_ID = 1;
	
	private Airport airport;
	
	/**
	 * Request code for the airport picker; onActivityResult only acts on results carrying this
	 * code.
	 */
	private int AIRPORT_SELECTED = 1000;
	
	/**
	 * Any message delivered to this handler re-enables the confirm button.
	 */
	protected Handler buttonClickHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			findViewById(R.id.confirm).setEnabled(true);
			super.handleMessage(msg);
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.RTAD_BY_AIRPORT);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.byairport);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.t_rtad_airport));
        
        setUpUI();
    }
    
    private void setUpUI()
    {
    	try
    	{
    		String lastEnteredAirport = Utils.getSettings().getItem(Settings.PREFERENCES_RTAD_LAST_AIRPORT_KEY, "");
    		// If no airport matches the saved code, the button shows an empty label and confirm
    		// will report the missing airport.
    		airport = DBHelper.getAirportForCode(BritishAirwaysApplication.app.getExternalDbHelper().getAirports(), lastEnteredAirport);
    		Button btn = (Button) findViewById(R.id.airport);
    		btn.setText(airport != null? airport.getDisplayName() : "");
    		
	    	setUpButton(); 
	    	
	    	// The window starts at the top of the current hour and ends four hours later. For
	    	// example, at 14:37 it is 14:00–18:00, while at 21:10 the end would be hour 25, so it
	    	// is capped at 23:59.
	    	Calendar now = Utils.getCalendar();
	    	startHour = now.get(Calendar.HOUR_OF_DAY);
	        startMinute = 0;
	        endHour = startHour + 4;
	        endMinute = 0;
	        if(endHour >= 24)
	        {
	        	endHour = 23;
	        	endMinute = 59;
	        }
	        
	        Button b = (Button) findViewById(R.id.start);
	        // The zero-padded "HH:mm" text is more than a display: confirm later reads these
	        // button labels as the request times.
	        b.setText(String.format("%02d:%02d", startHour, startMinute));
	        b.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{
					showDialog(START_TIME_DIALOG_ID);
				}
	        });

	        b = (Button) findViewById(R.id.end);
	        b.setText(String.format("%02d:%02d", endHour, endMinute));
	        b.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{
					showDialog(END_TIME_DIALOG_ID);
				}
	        });     
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		try
    	{
			// Activity's managed dialogs call this once per id and reuse the dialog afterwards, so
			// each picker starts at the times current when it was first shown.
			switch (id)
			{
			case START_TIME_DIALOG_ID:
				return new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener()
				{
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute)
					{
						startHour = hourOfDay;
						startMinute = minute;
						Button b = (Button) findViewById(R.id.start);
				        b.setText(String.format("%02d:%02d", startHour, startMinute));
					}		        	
		        }, startHour, startMinute, true);
			case END_TIME_DIALOG_ID:
				return new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener()
				{
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute)
					{
						endHour = hourOfDay;
						endMinute = minute;
						Button b = (Button) findViewById(R.id.end);
				        b.setText(String.format("%02d:%02d", endHour, endMinute));
					}		        	
		        }, endHour, endMinute, true);
			}  
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
        // Returned for an unknown id or after an exception.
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
	
	/**
	 * Set up the airport and confirm buttons
	 */
	private void setUpButton()
	{		
		Button btn = (Button) findViewById(R.id.airport);
		btn.setOnClickListener(new View.OnClickListener()
		{		
			public void onClick(View v)
			{
				Intent mIntent = new Intent(ByAirportActivity.this, AlphabetIndexerActivity.class);
				startActivityForResult(mIntent, AIRPORT_SELECTED);				
			}
		});
		
		Button btnConfirm = (Button) findViewById(R.id.confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener()
		{		
			public void onClick(View v)
			{
				try
				{
					// We Disable the tab bar's icons while processing is going on
					setTabEnablement(R.id.batabbar1, false);
					setTabEnablement(R.id.batabbar2, false);
					setTabEnablement(R.id.batabbar3, false);
					setTabEnablement(R.id.batabbar4, false);
					setTabEnablement(R.id.batabbar5, false);					
					// When the device is offline the search stops here.
					boolean online = Utils.isOnline(ByAirportActivity.this, true, null);
					if (!online)
					{
						return;
					}
									
					boolean areDepartures = ((RadioButton)findViewById(R.id.departures)).isChecked();
					// depArr is the direction token sent in the request, while depArrStr is only
					// the heading shown on the results screen.
					String depArr = areDepartures ? "Departure" : "Arrival";
					String depArrStr = areDepartures ? "Departing:" : "Arriving:";
					String airportName = ((Button)findViewById(R.id.airport)).getText().toString();
					String url = null;
					
					// With no airport chosen, a message box is shown whose listeners do nothing
					// beyond dismissing it, and no search starts.
					if (airport == null)
					{
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which){}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog){}
						};
						Messaging.showSingleButtonMessageBox(ByAirportActivity.this,
								getResources().getString(R.string.err_airport_name_title),
								getResources().getString(R.string.err_airport_name),
								getResources().getString(R.string.ok),
								clickListener, cancelListener);
						return;
					}
					else
					{
						Button start = (Button) findViewById(R.id.start);
						Button end = (Button) findViewById(R.id.end);
						
						String stime = start.getText().toString();
						String etime = end.getText().toString();						
						String timeRange = stime + " - " + etime;
						
						Calendar now = Utils.getCalendar();
						// Calendar.MONTH is zero-based, so 1 is added; a month index of 0 is
						// formatted as 01. The date is always today and is not adjusted for the
						// chosen times.
						String date = String.format("%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1, now.get(Calendar.DAY_OF_MONTH));
						String dateStr = Utils.convertDateString(date, "yyyy-MM-dd", "dd MMM yyyy");
						String dayStr = Utils.convertDateString(date, "yyyy-MM-dd", "EEEE");
						
						// The times come from the button labels, which always hold the last values
						// set by onTimeSet or by setUpUI.
						url = RTADMessageFactory.createByAirportRequest(depArr, airport.getAirportCode(), stime, etime, "search");
						
						Intent i = new Intent(ByAirportActivity.this, RTADResultsListActivity.class);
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
				catch(Exception e)
				{
					// Any failure while building or starting the search is logged and reported
					// through a dialog that closes this screen.
					GoogleAnalyticsHelper.logException(e, true);
					showErrorMessage();
				}				
			}
		});
	}
	
	/**
	 * Both OK and cancel finish the activity; if the dialog itself can't be shown, the activity
	 * finishes at once.
	 */
	private void showErrorMessage()
	{
		try
		{
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					finish();
				}
			};						
			Messaging.showSingleButtonMessageBox(this,
					getResources().getString(R.string.err_rtad_search_title),
					getResources().getString(R.string.err_rtad_search),
					getResources().getString(R.string.ok), 
					clickListener, cancelListener);
		}
		catch(Exception e1)
		{
			GoogleAnalyticsHelper.logException(e1, true);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// See which child activity is calling us back.
		if (requestCode == AIRPORT_SELECTED && resultCode == RESULT_OK)
		{
			// A cancelled pick, or one from another request code, leaves the previous airport in
			// place. Saving the code lets setUpUI restore this airport the next time the screen
			// opens.
			airport = (Airport)data.getParcelableExtra("selectedResponse");
			Button btn = (Button) findViewById(R.id.airport);
			btn.setText(airport.getDisplayName());
			
			Utils.getSettings().setItem(Settings.PREFERENCES_RTAD_LAST_AIRPORT_KEY, airport.getAirportCode());
		}
	}
}
