/*
 * Shows the user's tracked flights in a list grouped by scheduled departure date, and refreshes
 * them one at a time against RTAD. startRefresh starts a chain of RefreshOneFlight tasks: each one
 * looks up one stored flight off the UI thread, replaces or removes it, and then starts the next
 * and redraws the list. The counters and didAdjustFlights are shared between those steps.
 * showRefreshedData detects the end of the chain, then stamps the refresh date, tells the user
 * about adjusted flights and saves. A long-press context menu or a plain click opens flight
 * details, and the list is redrawn when that screen returns result code 1.
 */
package com.ba.mobile.myflight;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.Main;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.TrackedFlightsManager;
import com.ba.mobile.model.Flight;
import com.ba.mobile.rtad.FlightDetailsActivity;
import com.ba.mobile.utils.Messaging;
import com.ba.mobile.views.TrackedFlightsGroupedAdapter;
import com.ba.mobile.views.TrackedFlightsListAdapter;

import java.util.ArrayList;
import java.util.Date;

public class TrackedFlightsActivity extends ListActivity {

	/**
	 * Request code for FlightDetailsActivity, which onActivityResult checks before redrawing.
	 */
	public static final int FLIGHT_DETAILS = 1;
	
	/**
	 * Rebuilt on every redraw; the context menu and list clicks read flights from it by list
	 * position.
	 */
	private TrackedFlightsGroupedAdapter m_adapter;
	private ProgressDialog progressDialog = null;

	/**
	 * Number of refresh tasks to run, taken when the refresh starts; showRefreshedData clears it
	 * to zero once the chain finishes.
	 */
	private int totalFlightsCount;  
	/**
	 * Count of finished tasks; the chain stops when it reaches totalFlightsCount.
	 */
	private int totalFlightsRefreshed;
	/**
	 * Stored-list index the next task will refresh; it is not advanced past a removed entry.
	 */
	private int currentFlightRefreshed;
	
	/**
	 * Set when any refreshed flight was searched with today's date, so one dialog is shown at the
	 * end of the chain.
	 */
	private boolean didAdjustFlights;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    	GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.TRACKED_FLIGHTS);
    	
        // Android requires custom title features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.trackedflights_view);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    	
		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.t_tracked_flights));
        
		// Any exception during setup is logged, so the screen still opens.
		setUpUI();
		
    }

    private void setUpUI() {
    
    	try {
			showRefreshedData();
			
			String date = Utils.getSettings().getTrackedFlightsLastRefreshDate();
			// An empty stored date means nothing has been refreshed since the list last became
			// empty, so the label keeps its layout text.
			if (!date.equals(""))
				((TextView)findViewById(R.id.lastrefreshed)).setText("Last updated: " + date);
			
		    // Needed for a long press on a row to open the menu built in onCreateContextMenu.
		    registerForContextMenu(getListView());
		    
			View iv = findViewById(R.id.nosavedflights);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Clears the activity stack down to Main, passes it a tab index, and finishes
					// this screen.
					Intent mIntent = new Intent(TrackedFlightsActivity.this, Main.class);
					mIntent.putExtra("ChangeTab", 3);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(mIntent);
					TrackedFlightsActivity.this.finish();						
					
				}
				
			});

			Button btn = (Button)findViewById(R.id.refreshflights);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
		
					startRefresh();
					
				}
				
			});
			
    	}
    	catch(Exception e) {
        	GoogleAnalyticsHelper.logException(e, true);    		
    	}
    }
    
    private void startRefresh() {
    	
    	try {

    		// Counters are reset so that each refresh runs one task per flight stored right now.
    		totalFlightsCount = TrackedFlightsManager.getInstance().getCount();
    		totalFlightsRefreshed = 0;
    		currentFlightRefreshed = 0;
    		
    		// Kick off the refresh
    		new RefreshOneFlight(currentFlightRefreshed).execute();
    		
        	GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.USER_REFRESH_RTAD, 1);

    	}
    	catch(Exception e) {
        	GoogleAnalyticsHelper.logException(e, true);    		
    	}

	}

    /**
     * Runs on a background thread for the flight stored at index id; all its results go into
     * TrackedFlightsManager. Any failure while building the request is logged and the flight is
     * left unchanged. Failures during the lookup are ignored, and the chain goes on either way.
     */
    private void refreshOneFlight(int id){
    	
    	Flight oldFlt;
    	String oldFltSchedDepDate;
    	String url;
    	boolean willAdjustFlight = false;
    	
    	try {

    		// get some info to search RTAD for this flight
    		oldFlt = TrackedFlightsManager.getInstance().getFavouriteAtIndex(id);
    		// The first sector gives the departure date to search on; the last sector's arrival
    		// date decides whether the flight is over.
    		oldFltSchedDepDate = oldFlt.sectors.get(0).scheduledDepDate;
    		String oldFltSchedArrDate = oldFlt.sectors.get(oldFlt.sectors.size() - 1).scheduledArrDate;
    		
			// Check the ARRIVAL Date of the last flight sector as well - if this is past, search with today's date
    		// as the DEPARTURE Date instead
    		Date fltDate = Utils.stringToDate(oldFltSchedArrDate, "yyyy-MM-dd");
    		Date now = Utils.todayWithoutTime();
    		
			// If the trip arrived before today, the search uses today's date instead, so a flight
			// number tracked on a past day is moved to today's flight.
			if (fltDate.before(now)) {
				willAdjustFlight = true;
				oldFltSchedDepDate = Utils.dateToString(now, "yyyy-MM-dd");
			}
			
    		// create the RTAD request for this unique flight
    		String depArr = "Departure";
    		String fltnr = oldFlt.flightNumber;
    		int nfltnr = Integer.parseInt(fltnr);
    		// Pads the flight number to four digits, e.g. "12" parses to 12 and becomes "0012".
    		fltnr = String.format("%04d", nfltnr);

    		url = RTADMessageFactory.createByFlightRequest(depArr, fltnr, oldFltSchedDepDate, "search");
    	}
    	catch(Exception e) {
        	GoogleAnalyticsHelper.logException(e, true);    		
    		return;
    	}
    
    	
    	try {
    		if (Utils.isOnline(this, false, null)) {
    			
    			ArrayList<Flight> mFlights = RTADMessageFactory.sendRTADRequest(url, true);
    			
    			for (Flight flt : mFlights) {
    			
    				// did we adjust this flight?
	    			if (willAdjustFlight || flt.sectors.get(0).scheduledDepDate.equals(oldFltSchedDepDate)) {
	    					    				
	    				// don't allow tracking wrecked data, e.g. duplicate saved flights refreshing into the same flight
	    				int index = TrackedFlightsManager.getInstance().containsIndex(flt);
	    				// -1 means the result is not stored yet, and id means it matches the entry
	    				// being refreshed; either way the entry is overwritten in place.
	    				if (index == -1 || index == id) {
		    				
	    					// save the flight in the Favourites File without autosaving it
		    				TrackedFlightsManager.getInstance().replaceFavouriteAtIndex(id, flt, false);

		    				if (willAdjustFlight)
		    					didAdjustFlights = true;

	    				}
	    				// If this has happened, the same flight is already in saved flights, so remove the duplicate
	    				else {
	    					
	    					// The result is already stored under another index, so this entry is
	    					// dropped rather than kept twice.
	    					TrackedFlightsManager.getInstance().removeFlightAtIndex(id);
		    				if (willAdjustFlight)
		    					didAdjustFlights = true;
		    				// The next flight now sits at this index, so the chain stays on it.
		    				currentFlightRefreshed--;
		    				return;
	    					
	    					
	    				}
		    		}
    			}
    		}

    	} catch (Exception e) {
    	}
    	
    }

    @Override
    protected void onResume() {
    	super.onResume();
        
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    
    	// Refreshes replace entries without saving them, so the list is saved on pause, on destroy
    	// and at the end of a chain.
    	TrackedFlightsManager.getInstance().saveFavourites();
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	if (requestCode == FLIGHT_DETAILS) {
    		
    		// Redraws only when the details screen returns result code 1; other results leave the
    		// list as it is.
    		if (resultCode == 1) {
    			showRefreshedData();
    		}
    		
    	}
    }

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Async task to refresh one Flight
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private class RefreshOneFlight extends AsyncTask<Void, Void, Void> {

		private int id;
		
		public RefreshOneFlight(int id) {
			
			this.id = id;
			
		}
		
		@Override
		protected void onPreExecute() {

			// Indeterminate dialog built from the zero-based index, e.g. id 0 of 3 flights reads
			// "Refreshing 1 of 3".
			progressDialog = ProgressDialog.show(TrackedFlightsActivity.this, 
					getResources().getString(R.string.pdt_wait), 
					"Refreshing " + (id + 1) + " of " + totalFlightsCount, true);

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			refreshOneFlight(id);

			return null;
			
		}

		@Override
		protected void onPostExecute(Void success) {

			// Runs on the UI thread once the lookup ends, whatever its outcome. Worked case with 3
			// flights: tasks run at indexes 0, 1 and 2. If index 1 was removed, the next task runs
			// at index 1 again, and the chain still stops after 3 tasks.
			totalFlightsRefreshed++;
			currentFlightRefreshed++;

			try {
				// Any error while dismissing is ignored so the chain continues.
				progressDialog.dismiss();
			}
			catch(Exception e) {}
						
			// Kick off the refresh of the next flight
			if (totalFlightsRefreshed < totalFlightsCount)
				new RefreshOneFlight(currentFlightRefreshed).execute();
			
			// Redraws after every task, so the list changes while the refresh runs.
			showRefreshedData();
			
		}
	}
    
    /**
     * Builds a new adapter from the manager's date groups on each call and toggles the empty-state
     * views. It also finishes a refresh when the last task is done. Any exception is logged.
     */
    private void showRefreshedData() {
    	
    	try {
	    	m_adapter = new TrackedFlightsGroupedAdapter(this);
	    
	    	ArrayList<ArrayList<Flight>> data = TrackedFlightsManager.getInstance().getTrackedFlightsGroupedByDate();
	    	for (ArrayList<Flight> item : data) {
	    		// Each section is titled by the first flight's departure date, with "yyyy-MM-dd"
	    		// rewritten as a full weekday, day, month and year.
	    		String date = Utils.convertDateString(item.get(0).sectors.get(0).scheduledDepDate, "yyyy-MM-dd", "EEEE, dd MMMM yyyy");
	    		m_adapter.addSection(date, new TrackedFlightsListAdapter(this, R.layout.flight_list_row, item, null));
	    	}
	    	
	        setListAdapter(m_adapter);
			m_adapter.notifyDataSetInvalidated();	    
	        
			View iv = findViewById(R.id.nosavedflights);
			Button btn = (Button)findViewById(R.id.refreshflights);

			TextView lastRefreshed = (TextView)findViewById(R.id.lastrefreshed);
			
	        // With no flights, the empty-state view replaces the list, and the stored refresh date
	        // is cleared so setUpUI leaves the label blank next time.
	        if (TrackedFlightsManager.getInstance().getCount() == 0) {
				iv.setVisibility(View.VISIBLE);
				btn.setVisibility(View.INVISIBLE);
				lastRefreshed.setVisibility(View.INVISIBLE);

				findViewById(android.R.id.list).setVisibility(View.INVISIBLE);
				Utils.getSettings().setTrackedFlightsLastRefreshDate("");
				((TextView)findViewById(R.id.lastrefreshed)).setText("");
	        	
	        }
	        else {
				iv.setVisibility(View.INVISIBLE);
				btn.setVisibility(View.VISIBLE);
				lastRefreshed.setVisibility(View.VISIBLE);
	        	
	        }
	        
	        // True once the last task has finished; the count is then cleared so later redraws
	        // skip this.
	        if (totalFlightsCount > 0 && totalFlightsRefreshed == totalFlightsCount) {
	        	// Set the Last Refreshed Date to Today
	        	String date = Utils.todaysDateFormatted();
	        	
				((TextView)findViewById(R.id.lastrefreshed)).setText("Last updated: " + date);
				Utils.getSettings().setTrackedFlightsLastRefreshDate(date);
	        	
	        	// Inform the User (only if needed)
	        	if (didAdjustFlights) {
	        		// Cleared first, so the dialog appears only once per refresh.
	        		didAdjustFlights = false;
	        		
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

	        		Messaging.showSingleButtonMessageBox(TrackedFlightsActivity.this,
	        				getResources().getString(R.string.err_tracked_flights_adjust_title), 
	        				getResources().getString(R.string.err_tracked_flights_adjust), 
	        				getResources().getString(R.string.ok), 
	        				clickListener, 
	        				cancelListener);
	        	}
	        	
	        	// Save the favourites file NOW
	        	TrackedFlightsManager.getInstance().saveFavourites();
	        	// The chain just finished, so after saving, later redraws skip this block.
	        	totalFlightsCount = 0;
		        
	        }

    	}
    	catch(Exception e) {
        	GoogleAnalyticsHelper.logException(e, true);    		
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();

    	TrackedFlightsManager.getInstance().saveFavourites();
    	
    }
    
    /**
     * Context menu item ids, matched in onContextItemSelected.
     */
    public static final int GET_DETAILS_MENU = 1000;
    public static final int REMOVE_FAV_MENU = 1001;
    public static final int REMOVE_ALL_FAV_MENU = 1002;
    public static final int CANCEL_MENU = 1003;
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			menu.add(0, GET_DETAILS_MENU, 0, "Show flight details");
			menu.add(0, REMOVE_FAV_MENU, 1, "Remove tracked flight");
			menu.add(0, REMOVE_ALL_FAV_MENU, 2, "Remove all tracked flights");
			menu.add(0, CANCEL_MENU, 3, "Cancel");
			super.onCreateContextMenu(menu, v, menuInfo);		
	}
	
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	boolean res = true;

    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

    	// The long-pressed row is read from the adapter by its list position.
    	Flight flight = (Flight)m_adapter.getItem(info.position);
    	Intent i;
    	
    	switch (item.getItemId()) {
    	case GET_DETAILS_MENU:

    		i = new Intent(this, FlightDetailsActivity.class);
    		i.putExtra("flight_extra", flight);
    		i.putExtra("is_saved_flight_extra", true);
        	startActivityForResult(i, FLIGHT_DETAILS);
			break;

		case REMOVE_FAV_MENU:

    		// Removes the flight and redraws straight away; the file is written on pause or
    		// destroy.
    		TrackedFlightsManager.getInstance().removeFlight(flight);
    		showRefreshedData();
			break;

		case REMOVE_ALL_FAV_MENU:
		{

			// Asks for confirmation first; only "Yes" clears the list and redraws it.
			AlertDialog dlg = new AlertDialog.Builder(TrackedFlightsActivity.this).create();
			dlg.setMessage("Are you sure you want to delete all tracked flights?");
			dlg.setButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                	TrackedFlightsManager.getInstance().removeAllFavourites();
            		showRefreshedData();

                }
            });
			dlg.setButton2("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

           		
                }
            });
			dlg.show();
		}
			break;
			
		case CANCEL_MENU:
			
    		closeContextMenu();
			break;
			
    	default:
    		res = super.onContextItemSelected(item);
    		break;
    	}
    	
    	return res;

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
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Flight flight = (Flight)m_adapter.getItem(position);
			// Rows that give no flight open nothing.
			if (flight != null) {
				
				Intent i = new Intent(this, FlightDetailsActivity.class);
				i.putExtra("flight_extra", flight);
				i.putExtra("is_saved_flight_extra", true);
            	startActivityForResult(i, FLIGHT_DETAILS);
				
			}
		

	}
}
