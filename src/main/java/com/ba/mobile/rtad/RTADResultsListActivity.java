/*
 * Shows the flights returned by a request to the url passed in the Intent, fetched by
 * GetResultsList on a worker thread behind a progress dialog. When the task ends, showFlights
 * copies the results into the adapter, or shows a no-items message, and setHeading fills the
 * heading lines from other extras. Tapping a row, or the details item of the long-press menu,
 * opens FlightDetailsActivity with the flight's current tracked state. The menu can also add or
 * remove the flight through TrackedFlightsManager, whose favourites are saved in onDestroy.
 */
package com.ba.mobile.rtad;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.TrackedFlightsManager;
import com.ba.mobile.model.Flight;
import com.ba.mobile.views.FlightListAdapter;

import java.util.ArrayList;

public class RTADResultsListActivity extends ListActivity 
{
	private FlightListAdapter m_adapter;
	private ProgressDialog progressDialog = null;
    /**
     * Replaced wholesale by getFlights. onListItemClick indexes it by row position, relying on
     * showFlights having added its items to the adapter in the same order.
     */
    private ArrayList<Flight> mFlights = null;
    private String url;
    private String theSearchDate;
    private boolean areDepartures;
    /**
     * Context menu item ids, distinct so onContextItemSelected can switch on them.
     */
    public static final int SAVE_AS_FAV_MENU = 1001;
    public static final int REMOVE_FAV_MENU = 1002;
    public static final int GET_DETAILS_MENU = 1003;
    public static final int CANCEL_MENU = 1004;
    
    boolean isFlightSaved = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.RTAD_RESULTS);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.rtad_results_view);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar );
        TextView titleName = (TextView)findViewById(R.id.title);
        titleName.setText(getResources().getString(R.string.t_rtad_list));
        setUpUI();
    }
    
    private void setUpUI()
    {
    	try
    	{
	    	((ImageView)findViewById(R.id.batabbar1)).setEnabled(true);
	    	((ImageView)findViewById(R.id.batabbar2)).setEnabled(true);
	    	((ImageView)findViewById(R.id.batabbar3)).setEnabled(true);
	    	((ImageView)findViewById(R.id.batabbar4)).setEnabled(true);
	    	((ImageView)findViewById(R.id.batabbar5)).setEnabled(true);
	    	
	    	Intent i = getIntent();
	    	this.url = i.getStringExtra("url");
	    	theSearchDate = i.getStringExtra("searchDate");
	    	// Departures unless the extra says otherwise; getFlights passes the flag to the
	    	// request.
	    	areDepartures = i.getBooleanExtra("areDepartures", true);
	    	
	    	((TextView)this.findViewById(R.id.headingLine1)).setText("");
	        ((TextView)this.findViewById(R.id.headingLine2)).setText("");
	        ((TextView)this.findViewById(R.id.valueLine1)).setText("");
	        ((TextView)this.findViewById(R.id.valueLine2)).setText("");
	        ((TextView)this.findViewById(R.id.dateLine1)).setText("");
	        ((TextView)this.findViewById(R.id.dateLine2)).setText("");
	        
	        // The adapter starts empty and is attached before the fetch, so the list shows no rows
	        // until showFlights adds the results.
	        mFlights = new ArrayList<Flight>();
	        this.m_adapter = new FlightListAdapter(this, R.layout.flight_list_row, mFlights, theSearchDate);
	    	
	        setListAdapter(this.m_adapter);
	        registerForContextMenu(getListView());
	        
	        new GetResultsList().execute();
    	}
    	catch(Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
    
    protected void onResume() 
    {
    	super.onResume();
    	// Rebinds rows whenever the screen returns, for example after a details screen where
    	// tracking may have been toggled; details is started without a result, so nothing else
    	// here hears of those changes.
    	m_adapter.notifyDataSetChanged();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Tracked-flight changes made here or in details screens are saved once, when this screen
		// is destroyed.
		TrackedFlightsManager.getInstance().saveFavourites();
	}
    
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) 
	{
		Log.d("Out", "creating context menu");
		// The flight is found through the list view that owns the long-pressed row, at that row's
		// adapter position.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		RelativeLayout relativeLayout = (RelativeLayout) info.targetView;
		ListView listView = (ListView) relativeLayout.getParent(); 
		FlightListAdapter adapter = (FlightListAdapter) listView.getAdapter();
		Flight flight = adapter.getItem(info.position);
		
		menu.add(0, GET_DETAILS_MENU, 0, "Show flight details"); 
		// Exactly one of track or stop tracking is offered, chosen by whether the manager already
		// holds the flight.
		if (!TrackedFlightsManager.getInstance().contains(flight)) 
		{
			menu.add(0, SAVE_AS_FAV_MENU, 1, "Track this flight");
		} 
		else
		{
			menu.add(0, REMOVE_FAV_MENU, 1, "Stop tracking flight");
		}
		menu.add(0, CANCEL_MENU, 2, "Cancel");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

    private void saveAsFav(Flight flight)
	{
		TrackedFlightsManager.getInstance().addFlight(flight);
		GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.USER_TRACKED_FLIGHT, 1);
		m_adapter.notifyDataSetChanged();
	}
	
	private void removeFav(Flight flight)
	{
		TrackedFlightsManager.getInstance().removeFlight(flight);
		m_adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		boolean handled = true;
		// Resolves the flight the same way as onCreateContextMenu, from the menu info attached to
		// the chosen item.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		RelativeLayout relativeLayout = (RelativeLayout) info.targetView;
		ListView listView = (ListView) relativeLayout.getParent(); 
		FlightListAdapter adapter = (FlightListAdapter) listView.getAdapter();
		Flight flight = adapter.getItem(info.position);
		switch (item.getItemId()) 
		{
			case SAVE_AS_FAV_MENU:
				saveAsFav(flight);
				break;
			case REMOVE_FAV_MENU:
				removeFav(flight);
				break;
			case GET_DETAILS_MENU:
				// Details receive the tracked state as read at the moment of selection.
				boolean isSavedFlight = TrackedFlightsManager.getInstance().contains(flight);
				Intent i = new Intent(RTADResultsListActivity.this, FlightDetailsActivity.class);
            	i.putExtra(FlightDetailsActivity.FLIGHT_EXTRA, flight);
            	i.putExtra(FlightDetailsActivity.IS_SAVED_FLIGHT_EXTRA, isSavedFlight);
            	startActivity(i);
				break;
			case CANCEL_MENU:
				closeContextMenu();
				break;
		// Ids not listed here go to the default handling, whose return value is passed on.
		default:
			handled = super.onContextItemSelected(item);
			break;
		}
		return handled;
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

	private void setHeading()
    {
    	Intent i = this.getIntent();
    	String headingLine1 = i.getStringExtra("headingLine1");
    	String headingLine2 = i.getStringExtra("headingLine2");
    	String valueLine1 = i.getStringExtra("valueLine1");
    	String valueLine2 = i.getStringExtra("valueLine2");
    	String dateLine1 = i.getStringExtra("dateLine1");
    	String dateLine2 = i.getStringExtra("dateLine2");
    	
    	if(headingLine1 != null)
    		((TextView)this.findViewById(R.id.headingLine1)).setText(headingLine1);
    	if(headingLine2 != null)
    		((TextView)this.findViewById(R.id.headingLine2)).setText(headingLine2);
    	if(valueLine1 != null)
    	{
    		((TextView)this.findViewById(R.id.valueLine1)).setText(valueLine1);
    		((TextView)this.findViewById(R.id.valueLine1)).setSelected(true);
    		// valueLine1 needs headingLine1 to be present as well; a null heading throws here, and
    		// the catch in showFlights logs it, skipping the later lines. Departure or arrival
    		// headings cap the width at 160 dip.
    		if(headingLine1.indexOf("Departing") != -1 ||
    				headingLine1.indexOf("Arriving") != -1)
    			((TextView)this.findViewById(R.id.valueLine1)).setMaxWidth(Utils.convertDipToPixels(this, 160));
    	}
    	if(valueLine2 != null)
    	{
    		((TextView)this.findViewById(R.id.valueLine2)).setText(valueLine2);
    		((TextView)this.findViewById(R.id.valueLine2)).setSelected(true);
    	}
    	if(dateLine1 != null)
    		((TextView)this.findViewById(R.id.dateLine1)).setText(dateLine1);
    	if(dateLine2 != null)
    		((TextView)this.findViewById(R.id.dateLine2)).setText(dateLine2);
    }

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		Flight flight = mFlights.get(position);
		boolean isSavedFlight = TrackedFlightsManager.getInstance().contains(flight);
		
		Intent i = new Intent(RTADResultsListActivity.this, FlightDetailsActivity.class);
    	i.putExtra(FlightDetailsActivity.FLIGHT_EXTRA, flight);
    	i.putExtra(FlightDetailsActivity.IS_SAVED_FLIGHT_EXTRA, isSavedFlight);
		startActivity(i);
	}
    
    
    
    private boolean getFlights()
    {
    	boolean success = true;
    	// When offline, no request is made: mFlights keeps the empty list and success stays true,
    	// so the no-items message appears.
    	boolean isOnline = Utils.isOnline(this, false, null);
    	if (isOnline)
    	{
			try 
			{
				// Runs on the AsyncTask worker thread, so it must not touch views; any failure is
				// logged and reported as false.
				mFlights = RTADMessageFactory.sendRTADRequest(url,this.areDepartures);
				if (Utils.debug) Log.i("ARRAY", ""+mFlights.size());
			} 
			catch (Exception e) 
			{
				success = false;
				GoogleAnalyticsHelper.logException(e, true);
			} 
    	}
    	
		return success;
    }
    
    private void showFlights()
    {
    	try
    	{
	    	// A null or empty result sets the text of the list's standard empty view, which
	    	// ListActivity shows when the adapter has no rows.
	    	if (mFlights != null && mFlights.size() > 0){
	            for (int i=0; i<mFlights.size(); i++)
	                    m_adapter.add(mFlights.get(i));
	        }
	        else
	        {
	        	((TextView)findViewById(android.R.id.empty)).setText(R.string.main_no_items);
	        }
	        m_adapter.notifyDataSetChanged();
	        // Heading lines are filled only after the results, whatever the outcome of the fetch.
	        setHeading();
    	}
    	catch(Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
    
    private class GetResultsList extends AsyncTask<Void, Void, Boolean>
    {
    	protected void onPreExecute()
    	{
    		 // Shown on the main thread before the worker starts; the final true makes the
    		 // progress indeterminate.
    		 progressDialog = ProgressDialog.show(RTADResultsListActivity.this, RTADResultsListActivity.this.getResources().getString(R.string.pdt_wait),   RTADResultsListActivity.this.getResources().getString(R.string.pdm_searching), true);
    	}

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			return getFlights();
		}
		
		protected void onPostExecute(final Boolean success)
		{
			try
			{
				// A failed dismiss, for example when the window is gone, is ignored so the results
				// are still shown.
				progressDialog.dismiss();
			}
			catch(Exception e){}
			showFlights();
		}
    }
}
