/*
 * Lets the user pick an airport from tabbed pages: A-Z, nearby and favourites, or only A-Z for the
 * LPPY city list. onCreate reads the intent extras, loads the airport list for the chosen mode and
 * marks favourites. Unless in LPPY mode it starts location listening, and it then builds the
 * pager. A first location fix or a Handler timeout, whichever comes first, stops listening and
 * fills nearbyAirports in distance order up to a maximum count, then redraws the pages. The pages
 * read the three lists through the public getters; refreshAirports recomputes favourites and
 * redraws.
 */
package com.ba.mobile.activity.airport;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.fragment.AirportPickerAZFragment;
import com.ba.mobile.activity.airport.fragment.AirportPickerFavouritesFragment;
import com.ba.mobile.activity.airport.fragment.AirportPickerNearbyFragment;
import com.ba.mobile.data.db.FavouriteAirportsHelper;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.model.Airport;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.AirportDatabase;
import unnamed.AirportPickerViewModel;
import unnamed.LocationUtils;
import unnamed.ResourceStrings;
import unnamed.UnitConverter;
import unnamed.UserPreferences;
import unnamed.LocationHelper;
import unnamed.TabPagerAdapter;
import unnamed.ViewModelFactory;

public class AirportPickerActivity extends MyActivity
{
    private ViewPager viewPager;
    
    private TabPagerAdapter pagerAdapter;
    
    private MyTextView nearbyTab, favTab, azTab;
    
    /**
     * Chooses the book-flight airport list when not in LPPY mode.
     */
    private boolean bookFlightMode;

    /**
     * In LPPY mode the list holds cities, only the A-Z tab is shown and no location updates are
     * requested.
     */
    private boolean lppyAvailableAirports;
    
    /**
     * The nearby and favourite lists hold the same Airport objects as airports, so distance and
     * favourite values set on one are seen through the others.
     */
    private List<Airport> airports, nearbyAirports, favouriteAirports;
    
    private Airport selectedAirport;
    
    private Bundle intentExtras;
    
    /**
     * Set by startLocationUpdates and cleared by whichever of the first fix or the timeout runs
     * first, so only one of them builds the nearby list.
     */
    private boolean awaitingLocation = false;
    
    // Listen for location updates
    private LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            // Fixes after the first are ignored; listening stops and the fix is stored in
            // LocationHelper before the nearby list is built from it.
            if (awaitingLocation)
            {
                awaitingLocation = false;
                
                LocationHelper.getInstance().removeUpdates(locationListener);
                
                LocationHelper.getInstance().setLocation(location);
                
                updateNearbyAirports();
            }
        }
        
        @Override
        public void onProviderDisabled(String provider)
        {
        }
        
        @Override
        public void onProviderEnabled(String provider)
        {
        }
        
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    };
    
    private Runnable locationTimeoutTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // Acts only if no fix arrived in time: it falls back to the last fix when one
                // exists and has not expired, otherwise it just redraws so the nearby page shows
                // no results.
                if (isAwaitingLocation())
                {
                    awaitingLocation = false;
                    
                    // We haven't got a location yet, stop listening for GPS updates
                    LocationHelper.getInstance().removeUpdates(locationListener);
                    
                    if (LocationUtils.getLastFixTime() != 0L && !LocationUtils.isLocationExpired())
                        updateNearbyAirports();
                    else
                        viewPager.getAdapter().notifyDataSetChanged();
                }
            }
            catch (Exception e)
            {
                ErrorReporter.report(e, false);
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        try
        {
            // Without extras there is no selected airport, book-flight mode is off and the full
            // airport list is used.
            Bundle extras = getIntent().getExtras();
            
            if (extras != null)
            {
                selectedAirport = extras.getParcelable(IntentExtraEnum.AIRPORT.key);
                bookFlightMode = extras.getBoolean(IntentExtraEnum.AIRPORT_FOR_BOOK_FLIGHT.key, false);
                lppyAvailableAirports = extras.getBoolean(IntentExtraEnum.LPPY_AVAILABLE_AIRPORTS.key, false);
            }
            
            // Airports and favourites are loaded before the pager exists, so the pages find the
            // lists ready when created.
            loadAirports();
            
            if (!lppyAvailableAirports)
                startLocationUpdates();
            
            setContentView(R.layout.airport_picker_act);
            
            setNavigationEnabled(false);
            setScreenTitle(lppyAvailableAirports ? R.string.ttl_airport_picker_city : R.string.ttl_airport_picker);
            
            setupTabs(lppyAvailableAirports);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, true);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);

        return true;
    }
    
    /** The nearby page makes its view model, shared by this activity's pages, through this factory. */
    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
        // The factory maps AirportPickerViewModel to its constructor, so the nearby page can get
        // that view model from it.
        if (fragment instanceof AirportPickerNearbyFragment)
            ((AirportPickerNearbyFragment) fragment).viewModelFactory = new ViewModelFactory(
                    Collections.singletonMap(AirportPickerViewModel.class, AirportPickerViewModel::new));
    }
    
    /** The nearby page asks for the location permission through this activity; the answer goes back to the pages. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to every attached fragment.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    /**
     * For each airport, matchesCode is called with the user's preferred airport code or the
     * selected airport's code, which can be null. The result is the index of the last airport
     * reporting a search match, or null when none matches; matches at positions 3 and 7 give 7.
     */
    public Integer getSelectedIndex(boolean preferredAirport)
    {
        Integer selectedIndex = null;
        
        try
        {
            int i = 0;
            
            for (Airport airport : airports)
            {
                // Work out which to match on
                String code = null;
                if (preferredAirport)
                {
                    if (UserPreferences.getInstance().getPreferredAirportCode() != null)
                        code = UserPreferences.getInstance().getPreferredAirportCode();
                }
                else
                {
                    if (selectedAirport != null)
                        code = selectedAirport.getCode();
                }
                
                airport.matchesCode(code, preferredAirport);
                
                // We've found the selected airport
                if (airport.isSearchMatch())
                    selectedIndex = i;
                    
                i++;
            }
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, false);
        }
        
        return selectedIndex;
    }
    
    private void setupTabs(boolean lppyAvailableAirports)
    {
        try
        {
            azTab = (MyTextView) findViewById(R.id.azTab);
            nearbyTab = (MyTextView) findViewById(R.id.nearbyTab);
            favTab = (MyTextView) findViewById(R.id.favTab);
            
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            
            intentExtras = getIntent().getExtras();
            
            // Class names and tabs are parallel lists in the same order: A-Z first, then nearby
            // and favourites.
            List<String> fragmentClassNames = new ArrayList<String>();
            List<MyTextView> tabs = new ArrayList<MyTextView>();
            
            fragmentClassNames.add(AirportPickerAZFragment.class.getName());
            tabs.add(azTab);
            
            // With the tab strip gone, A-Z is the only page.
            if (lppyAvailableAirports)
            {
                // Remove our tab list
                LinearLayout ll = (LinearLayout) findViewById(R.id.tabsLL);
                ll.setVisibility(View.GONE);
            }
            else
            {
                fragmentClassNames.add(AirportPickerNearbyFragment.class.getName());
                fragmentClassNames.add(AirportPickerFavouritesFragment.class.getName());
                
                tabs.add(nearbyTab);
                tabs.add(favTab);
            }
            
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragmentClassNames, tabs, viewPager, intentExtras);
            viewPager.setAdapter(pagerAdapter);
            // The adapter also receives page changes.
            viewPager.setOnPageChangeListener(pagerAdapter);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, true);
        }
    }
    
    private void loadAirports()
    {
        try
        {
            // Work out which airports to use depending on user selected flow path
            
            if (lppyAvailableAirports)
                airports = Airport.fromShared(AirportDatabase.getInstance().getLppyCities());
            else if (bookFlightMode)
                airports = Airport.fromShared(AirportDatabase.getInstance().getBookFlightsAirports());
            else
                airports = Airport.fromShared(AirportDatabase.getInstance().getAllAirports());
            
            // An empty list is reported but not treated as fatal, and favourites are still
            // computed from it.
            if (airports.size() == 0)
            {
                ErrorReporter.report(new Exception(ResourceStrings.getString(R.string.air_port_list) + (bookFlightMode ? ResourceStrings.getString(R.string.book_flight) : ResourceStrings.getString(R.string.RTAD)) + ResourceStrings.getString(R.string.IS_EMPTY)), true);
            }
            
            // Setup favourites
            updateFavouriteAirports();
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, true);
        }
    }
    
    private void updateFavouriteAirports()
    {
        try
        {
            // Get current favourites
            List<String> currentFavourites = FavouriteAirportsHelper.getFavouriteAirportList();
            
            // The same list object is cleared and refilled, so a reference already returned by
            // getFavouriteAirports sees the new contents.
            if (favouriteAirports == null)
                favouriteAirports = new ArrayList<Airport>();
            else
                favouriteAirports.clear();
            
            // The favourite flag is set or cleared on every airport, so an airport no longer in
            // the saved list loses it; the favourites are then sorted by Airport's natural order.
            for (Airport airport : airports)
            {
                if (FavouriteAirportsHelper.isAirportFavourite(currentFavourites, airport.getCode()))
                {
                    airport.setFavourite(true);
                    favouriteAirports.add(airport);
                }
                else
                {
                    airport.setFavourite(false);
                }
            }
            
            // Sort them
            Collections.sort(favouriteAirports);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, false);
        }
    }
    
    private void startLocationUpdates()
    {
        try
        {
            // Setup nearby airports
            if (nearbyAirports == null)
                nearbyAirports = new ArrayList<Airport>();
            else
                nearbyAirports.clear();
            
            awaitingLocation = true;
            
            // Start listening for GPS updates
            LocationHelper.getInstance().requestUpdates(this, locationListener);
            
            // This will listen for up to the timeout and then check if we have a location after the timeout period
            // If we don't, update the view so the user can see that nothing is coming up
            new Handler().postDelayed(locationTimeoutTask, ResourceStrings.getInteger(R.integer.location_timeout_seconds) * 1000);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, false);
        }
    }
    
    /**
     * Each airport goes through addNearbyAirport, which keeps the list sorted and capped; the
     * adapter is then notified so the pages redraw.
     */
    private void updateNearbyAirports()
    {
        try
        {
            // Add airports that are within range
            for (Airport airport : airports)
                addNearbyAirport(airport);
            
            viewPager.getAdapter().notifyDataSetChanged();
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, false);
        }
    }
    
    private void addNearbyAirport(Airport airport)
    {
        try
        {
            // Work out the distance from user location
            Location airportLocation = new Location("gps");
            // The airport's coordinates are wrapped in a Location so the distance can be measured
            // from the user's location.
            airportLocation.setLatitude(airport.getLatitude());
            airportLocation.setLongitude(airport.getLongitude());
            
            float locationDistanceMetres = LocationUtils.distanceTo(airportLocation);
            float locationDistanceMiles = UnitConverter.metresToMiles(locationDistanceMetres);
            
            // If it is within range, add it to the list
            if (locationDistanceMiles <= ResourceStrings.getInteger(R.integer.nearby_airport_max_range_miles))
            {
                // Sort to order
                if (nearbyAirports.size() != 0)
                {
                    // Insertion sort: the airport goes before the first entry that is farther
                    // away, so equal distances go after existing ones. With [5, 12] miles, a new
                    // airport at 8 stops at j = 1 and gives [5, 8, 12]; if none is farther, j ends
                    // equal to the size and the airport is appended.
                    int j = 0;
                    
                    // If it is nearer than any in the list, insert it as the nearest
                    for (j = 0; j < nearbyAirports.size(); j++)
                    {
                        if (nearbyAirports.get(j).getMiles() > locationDistanceMiles)
                        {
                            airport.setMiles(locationDistanceMiles);
                            
                            // Insert before the airport at this location
                            nearbyAirports.add(j, airport);
                            
                            // Break so we don't insert any more
                            break;
                        }
                    }
                    
                    if (j == nearbyAirports.size())
                    {
                        // Else it's the furthest from all in the list, add to the end
                        airport.setMiles(locationDistanceMiles);
                        nearbyAirports.add(airport);
                    }
                }
                else
                {
                    airport.setMiles(locationDistanceMiles);
                    nearbyAirports.add(airport);
                }
                
                // If we have more than the required amount, remove the extra
                if (nearbyAirports.size() > ResourceStrings.getInteger(R.integer.nearby_airport_max_count))
                    nearbyAirports.remove(nearbyAirports.size() -1);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.report(e, false);
        }
    }
    
    /**
     * Recomputes favourites from the stored airport list and redraws every page.
     */
    public void refreshAirports()
    {
        updateFavouriteAirports();
        viewPager.getAdapter().notifyDataSetChanged();
    }
    
    public boolean isAwaitingLocation()
    {
        return awaitingLocation;
    }
    
    /**
     * @return the airports
     */
    public List<Airport> getAirports()
    {
        return airports;
    }
    
    /**
     * @return the nearbyAirports
     */
    public List<Airport> getNearbyAirports()
    {
        return nearbyAirports;
    }
    
    /**
     * @return the favouriteAirports
     */
    public List<Airport> getFavouriteAirports()
    {
        return favouriteAirports;
    }
}
