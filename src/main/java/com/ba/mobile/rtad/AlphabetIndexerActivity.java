/*
 * An airport picker. onCreate loads either the book-flights airport list or the full list,
 * depending on the boolean extra "Book Flights". It then marks the preselected airport, wires the
 * two tabs, builds the list and scrolls to the selection. The A–Z tab shows all airports with a
 * search box, and every text change rebuilds a filtered adapter; the favourites tab reloads
 * favourites from the database and hides the search box. Tapping a row returns that row's Airport
 * as the "selectedResponse" extra with RESULT_OK and finishes. The favourites list is cleared and
 * refilled in place, so its adapter keeps pointing at the same list object.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.data.db.FavouriteAirportsHelper;
import com.ba.mobile.model.Airport;
import com.ba.mobile.views.AirportListAdapter;
import com.ba.mobile.views.CustomTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlphabetIndexerActivity extends Activity
{
	/**
	 * Position in airports of the last item that reported itself selected, or 0 when none did;
	 * scrollToSelected uses it when the screen opens and when the A–Z tab is chosen again.
	 */
	private int selectedAirportIndex;
	private EditText searchET;
	private ListView myListView;	
	
	private CustomTab azTab;
	private CustomTab favTab;
	private AirportListAdapter airportsAdapter;
	private AirportListAdapter filteredAirportsAdapter;
	private AirportListAdapter favouriteAirportsAdapter;
	
	private ArrayList<Airport> airports;
	private ArrayList<Airport> favouriteAirports;
	
	private boolean isBookFlights = false; 
	
    /**
     * Both lists start empty rather than null, so code that walks them before onCreate assigns the
     * real data finds nothing to do instead of failing.
     */
    public AlphabetIndexerActivity()
    {
    	airports = new ArrayList<Airport>();
    	favouriteAirports = new ArrayList<Airport>();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.ALPHABET_INDEXER);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.alphalistview);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.t_airport_select));
        
       // A missing extras bundle, or a false "Book Flights" flag, selects the full airport list.
       if ((getIntent().getExtras() != null) && getIntent().getExtras().getBoolean("Book Flights"))
        {
    		isBookFlights = true;
        	airports = BritishAirwaysApplication.app.getExternalDbHelper().getBookFlightsAirports();
        }
        else
        {
        	isBookFlights = false;
        	airports = BritishAirwaysApplication.app.getExternalDbHelper().getAirports();
        }
        
        String selectedAirport = null;
        // The preselected airport is only read in book-flights mode; otherwise null is passed on
        // to setSelectedAirport.
        if (isBookFlights && (getIntent().getExtras() != null) && getIntent().getExtras().getString("Book Flights selected airport") != null)
           selectedAirport = getIntent().getExtras().getString("Book Flights selected airport");
        
    	// This must run before initUI and scrollToSelected, because the scroll reads the index
    	// computed here.
    	selectedAirportIndex = setSelectedAirport(selectedAirport);
    	
    	setUpTabs();    	
    	initUI();
    	scrollToSelected();
    	refreshFavouriteAirportsFromDb();    	
    }
     
    /**
     * Passes the same value to every airport's setSelected so that each one updates its own flag,
     * then keeps the index of the last one that reports selected. For example, if items 3 and 7
     * both match, the result is 7. If an exception is thrown, the index found so far is returned.
     */
    private int setSelectedAirport(String selectedAirport)
    {
    	int selectedAirportIndex = 0;
     	try
    	{
	    	for(int i = 0; i < airports.size(); i++)
	    	{		    	
	    		airports.get(i).setSelected(selectedAirport);
	    		if(airports.get(i).isSelected())
	    			selectedAirportIndex = i;    
	    	}
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
    	return selectedAirportIndex;
    }
    
    private void scrollToSelected()
    {
    	try
    	{
    		myListView.setSelection(selectedAirportIndex);
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
    }
    
    /**
     * Walks every airport and sets its favourite flag from the stored code list. Matches are
     * collected into favouriteAirports, which is then sorted by Airport's natural ordering. An
     * exception is logged, and whatever was added before it stays in the list.
     */
    private void refreshFavouriteAirportsFromDb()
    {
    	try
    	{
	    	List<String> favourites = FavouriteAirportsHelper.getFavouriteAirportList();
	    	
	    	if(Utils.debug)
	    		Log.i("DEBUG", "Found " + favourites.size() + " airports");
	    	
	    	// The list is cleared rather than replaced so that favouriteAirportsAdapter, which was
	    	// built on this list object, sees the refreshed contents.
	    	if(favouriteAirports == null)
	    		favouriteAirports = new ArrayList<Airport>();
	    	else
	    		favouriteAirports.clear();
	    	
	    	for(int i = 0; i < airports.size(); i++)
	    	{
	    		if(FavouriteAirportsHelper.isAirportFavourite(favourites, airports.get(i).getAirportCode()))
	    		{
	    			airports.get(i).setFavourite(true);
	    			favouriteAirports.add(airports.get(i));
	    			
	    			if(Utils.debug)
	    				Log.i("DEBUG", "Airport " + airports.get(i).getAirportCode() + " is favourite");
	    		}
	    		else
	    		{
	    			airports.get(i).setFavourite(false);
	    		}
	    	}
	    	
	    	Collections.sort(favouriteAirports);
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
    }
         
    private void setUpTabs()
    {    
    	try
    	{
	        azTab = (CustomTab) findViewById(R.id.azTab);
	        favTab = (CustomTab) findViewById(R.id.favTab);
	        
	        azTab.setTitle(getResources().getString(R.string.t_airport_select_tab1));
	        favTab.setTitle(getResources().getString(R.string.t_airport_select_tab2));
	        
	        azTab.setSelected(true);
	        
	        azTab.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{					
					// Clicking the tab that is already selected does nothing, so the search text
					// isn't wiped by showAZLayout.
					if(!azTab.isSelected())
					{
						azTab.setSelected(true);
						favTab.setSelected(false);
						
						showAZLayout();
						
						// Switching back re-attaches the full list, so the view is scrolled back
						// to the preselected airport.
						scrollToSelected();
					}
				}
	        });   
	        
	        favTab.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{
					if(!favTab.isSelected())
					{
						azTab.setSelected(false);
						favTab.setSelected(true);
						
						showFavLayout();
					}
				}
	        });   
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
    }
    
    private void initUI()
    {   	    
    	try
    	{
	    	myListView = (ListView) findViewById(R.id.myListView);
	        myListView.setFastScrollEnabled(true);
	        myListView.setTextFilterEnabled(true);
	                
	        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{	
					myListView = (ListView) AlphabetIndexerActivity.this.findViewById(R.id.myListView);
					
					// Relies on each row view carrying its Airport as its tag; the cast fails for
					// any other tag.
					Airport selectedAirport = (Airport) v.getTag();
				            	
	            	Intent data = new Intent();
	            	// ByAirportActivity reads the result back under this same key.
	            	data.putExtra("selectedResponse", selectedAirport);
	            	setResult(Activity.RESULT_OK, data);
	            	finish();
				}
	        });
	        
	        searchET = (EditText) findViewById(R.id.search);
	        searchET.addTextChangedListener(new TextWatcher()
	        {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Runs on every keystroke, and each run replaces the list's adapter with a
					// freshly filtered one.
					if(s != null)
						createSublist(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {}	        	
	        });
	        
			showAZLayout();
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
    
    /**
     * Public entry point that reloads favourite flags and then notifies whichever of the three
     * adapters have been created so far.
     */
    public void refreshLists()
    {
    	try
    	{
	    	refreshFavouriteAirportsFromDb();
	    	
	    	if(airportsAdapter != null)
	    		airportsAdapter.notifyDataSetChanged();
	    	if(favouriteAirportsAdapter != null)
	    		favouriteAirportsAdapter.notifyDataSetChanged();
	    	if(filteredAirportsAdapter != null)
	    		filteredAirportsAdapter.notifyDataSetChanged();
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
    
    private void showAZLayout()
    {
    	try
    	{
	    	if(airportsAdapter == null)
	    		airportsAdapter = new AirportListAdapter(this, airports);
	    	airportsAdapter.setNotifyOnChange(true);
	    	myListView.setAdapter(airportsAdapter);
	    	searchET.setVisibility(View.VISIBLE);
	    	// Clearing the text fires the watcher, and createSublist("") matches every airport.
	    	// The list therefore ends up showing a filtered adapter holding all airports in their
	    	// original order.
	    	searchET.setText("");
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }
    
    private void showFavLayout()
    {
    	try
    	{
    		// Reloading before attaching means favourites changed elsewhere appear each time this
    		// tab is opened.
    		refreshFavouriteAirportsFromDb();
    		
	    	if(favouriteAirportsAdapter == null)
	    		favouriteAirportsAdapter = new AirportListAdapter(this, favouriteAirports);
	    	favouriteAirportsAdapter.setNotifyOnChange(true);
	    	myListView.setAdapter(favouriteAirportsAdapter);
	    	searchET.setVisibility(View.GONE);
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
    }

    /**
     * Matching is a case-insensitive substring test, done by upper-casing both the search text and
     * the display name. For a non-empty search such as "lon", a matching entry whose display name
     * contains "London (All Airports)" is inserted at index 0. Every other match is appended in
     * list order.
     */
    private void createSublist(String text)
    {	    	
    	try
    	{
	    	ArrayList<Airport> subElements = new ArrayList<Airport>();
	    	String searchString = text.toUpperCase();
	    	for(Airport el : airports)
	    	{
		    	// The test for the London literal is case-sensitive on the original display name,
		    	// while the search match itself is not.
		    	if(!searchString.equals("") && ( el.getDisplayName().toUpperCase().contains(searchString) ) && el.getDisplayName().contains("London (All Airports)") )
		    	{
		    		// always put the "London (All Airports)" option at the top of the results.
		    		subElements.add(0,el);
		    	}
	    		else if( el.getDisplayName().toUpperCase().contains( searchString ) )
	    		{
	    			subElements.add(el);
	    		}
	    	}
	    	
	    	filteredAirportsAdapter = new AirportListAdapter(this, subElements);
	    	myListView.setAdapter(filteredAirportsAdapter);
    	}
    	catch (Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, false);
    	}
    }
   
}
