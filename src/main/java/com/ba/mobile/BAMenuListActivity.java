/*
 * Builds the list screen shown under two of Main's tabs. The intent extra menuItemNr picks the
 * my-flights list (0) or the flight-information list (1), setupMenu fills menuList with label
 * maps, and a SimpleAdapter shows each label. A row tap maps its position back to an activity
 * using the same login-state test setupMenu used, so the row order in both places must stay in
 * step. Back always returns to Main, and a failed launch shows a one-button dialog whose close
 * also returns to Main.
 */
package com.ba.mobile;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.boardingpass.BoardingPassListActivity;
import com.ba.mobile.data.Utils;
import com.ba.mobile.login.UpcomingFlightsListActivity;
import com.ba.mobile.myflight.TrackedFlightsActivity;
import com.ba.mobile.rtad.ByAirportActivity;
import com.ba.mobile.rtad.ByFlightActivity;
import com.ba.mobile.rtad.ByRouteActivity;
import com.ba.mobile.utils.Messaging;

import java.util.ArrayList;
import java.util.HashMap;

public class BAMenuListActivity extends ListActivity
{   	    
	/**
	 * Labels shown as list rows; setupMenu stores them under ITEM_KEY.
	 */
	public static final String	MENU_CHECKIN				= "Check-in";
	public static final String	MENU_BYROUTE				= "Search by route";
	public static final String	MENU_BYFLIGHT				= "Search by flight";
	public static final String	MENU_BYAIRPORT				= "Search by airport";
	public static final String	MENU_TRACKED_FLIGHTS		= "View tracked flights";
	public static final String	MENU_MY_BOARDINGPASSES		= "My boarding passes";
	
	/**
	 * Map key for each row's label; the adapter binds the value under this key to
	 * android.R.id.text1 in the list_row layout.
	 */
	public static final String	ITEM_KEY					= "key";
	
	/**
	 * Which list to show: 0 gives the my-flights rows and 1 the flight-information rows; any other
	 * value leaves menuList empty, so taps open nothing.
	 */
	private int menuItemNr;
	
	private SimpleAdapter adapter;
	/**
	 * Rows in display order; a row's index here is the position onListItemClick receives.
	 */
	private ArrayList<HashMap<String, String>> menuList = new ArrayList<HashMap<String, String>>();
		
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	
		setContentView(R.layout.myflightmenu_view);
		
		// send pageview to analytics
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.MY_FLIGHTS);

	    // Any failure while reading the extra or building the list is logged, and the activity is
	    // closed rather than left without an adapter.
	    try
	    {	    	    	
	    	// Defaults to 0, the my-flights list, when the extra is absent.
	    	menuItemNr = this.getIntent().getIntExtra("menuItemNr", 0);

	    	setupMenu();    		   
	
			// fill in the menu list
			adapter = new SimpleAdapter(this, menuList, R.layout.list_row, 
										new String[] {ITEM_KEY}, new int[] {android.R.id.text1});
			
			setListAdapter(adapter);
	    }
	    catch (Exception e)
	    {
	    	GoogleAnalyticsHelper.logException(e, true);
	    	
	    	this.finish();
	    }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	// Creating the options menu and handling its items are both delegated to Utils; returning
    	// true lets the menu be shown.
    	Utils.createOptionsMenu(this, menu, false);
    	
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	return Utils.onOptionsContextMenuSelected(this, item);
    }
    
	/**
	 * Setup the menu options
	 */
	void setupMenu()
	{
		// MyFlights Tab
    	if (menuItemNr == 0)
    	{    		
			// Add boarding passes and bookings if we are logged in
			if (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState()) ||
			    Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()))
			{
				// When logged in, either fully or with a single booking, there are three rows:
				// boarding passes at 0, booking(s) at 1 and tracked flights at 2. When logged out
				// there is only tracked flights at 0.
				HashMap<String, String> m = new HashMap<String, String>();
				m.put(ITEM_KEY, BAMenuListActivity.MENU_MY_BOARDINGPASSES);
				menuList.add(m);

				m = new HashMap<String, String>();
				// A single-booking login gets the singular label, otherwise the plural one.
				if (Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()))
				{
					m.put(ITEM_KEY, getResources().getString(R.string.t_booking));
				}
				else
				{
					m.put(ITEM_KEY, getResources().getString(R.string.t_bookings));
				}
				menuList.add(m);
			}
			
			HashMap<String, String> m = new HashMap<String, String>();
			m.put(ITEM_KEY, BAMenuListActivity.MENU_TRACKED_FLIGHTS);
			menuList.add(m);						
		}
		// flight Information Tab
    	else if(menuItemNr == 1)
    	{
    		// Flight-information rows come in a fixed order (route 0, flight 1, airport 2), and
    		// onListItemClick matches them by position.
    		HashMap<String, String> m = new HashMap<String, String>();
			m.put(ITEM_KEY, BAMenuListActivity.MENU_BYROUTE);
			menuList.add(m);
			
			m = new HashMap<String, String>();
			m.put(ITEM_KEY, BAMenuListActivity.MENU_BYFLIGHT);
			menuList.add(m);
			
			m = new HashMap<String, String>();
			m.put(ITEM_KEY, BAMenuListActivity.MENU_BYAIRPORT);
			menuList.add(m);
    	}
	}
	
	/**
	 * Detect when the user has pressed the back button - this actually exits the current menu item 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		// Back is consumed here so it returns to Main instead of only closing this tab's activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			return backButtonAction();
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private boolean backButtonAction()
	{
		try
		{
			// FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing Main before
			// Main comes forward; this activity then finishes itself.
			Intent mIntent = new Intent(BAMenuListActivity.this, Main.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
			this.finish();
		}
		catch (Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
				
		// Returns true even if the launch failed, so the back key is always treated as handled.
		return true;
	}

	/**
	 * When a menu option is selected, work out which one has been selected 
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		try
		{						
			super.onListItemClick(l, v, position, id);
			
			// Vibrate for shorter period of time with haptic feedback
			Utils.shortVibrate(this);
			
			// Stays null when the position matches no row, so nothing is started.
			Intent i = null;
			
			// myflights
			if(menuItemNr == 0)
			{
				/**
				 * When logged out, list is:-
				 * 0) Tracked Flights
				 */
				/**
				 * When logged in, list is:-
				 * 0) My Boarding Passes
				 * 1) Bookings
				 * 2) Tracked flights
				 */
				 
				if (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState()) ||
					Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()))
				{
					// Login state is read again here, and the position mapping assumes it matches
					// the state setupMenu saw. For example, position 1 means bookings only when
					// logged in.
					if (position == 0)
					{
						// The boarding pass list activity
						i = new Intent(BAMenuListActivity.this, BoardingPassListActivity.class);
					}
					else if (position == 1)
					{
						i = new Intent(BAMenuListActivity.this, UpcomingFlightsListActivity.class);
					}
					else if (position == 2)
					{
						i = new Intent(BAMenuListActivity.this, TrackedFlightsActivity.class);
					}
				
				}
				else
				{
					if (position == 0)
					{
						i = new Intent(BAMenuListActivity.this, TrackedFlightsActivity.class);
					}
				}
			}
			// flightinfo
			else if(menuItemNr == 1)
			{
				if(position == 0)
					i = new Intent(BAMenuListActivity.this, ByRouteActivity.class);
				else if(position == 1)
					i = new Intent(BAMenuListActivity.this, ByFlightActivity.class);
				else if(position == 2)
					i = new Intent(BAMenuListActivity.this, ByAirportActivity.class);
			}
			
			// Open the activity
			if (i != null)
			{
				startActivityForResult(i, 0);						
			}
		}
		catch (Exception e)
		{
			// A failed launch is logged, and the user gets an error dialog that leads back to
			// Main.
			GoogleAnalyticsHelper.logException(e, true);
			
			showOpenActivityErrorMessage();
		}		
	}
	
	
	private void showOpenActivityErrorMessage()
	{	
		try
		{
			// Pressing OK and cancelling the dialog both go through backButtonAction, so the user
			// ends up on Main either way.
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					backButtonAction();
				}
			};
			
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					backButtonAction();
				}
			};
			
			Messaging.showSingleButtonMessageBox(this, 
					 							 this.getResources().getString(R.string.err_activity_not_launched_title),
					 							 this.getResources().getString(R.string.err_activity_not_launched),
					 							 this.getResources().getString(R.string.ok),
					 							 clickListener,
					 							 cancelListener);
		}
		catch (Exception e1)
		{
			// If the dialog itself cannot be shown, go straight back to Main.
			GoogleAnalyticsHelper.logException(e1, true);
			
			backButtonAction();
		}
	}
}
