/*
 * Shows one sector of a flight taken from the launching Intent and lets the user toggle whether
 * that flight is tracked. The sector index comes from the "sectorNr" extra. Next starts another
 * instance for the following sector, so the sectors form a stack of screens, and Previous or back
 * finishes the top one. Tracking changes travel back down that stack as result 1 with the current
 * tracked flag, which each earlier screen adopts in onActivityResult and shows in onResume.
 * TrackedFlightsManager holds the tracked set itself.
 */
package com.ba.mobile.rtad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.TrackedFlightsManager;
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.Sector;

public class FlightDetailsActivity extends Activity
{
	/**
	 * The flight from FLIGHT_EXTRA; its sectors list is indexed by sectorNr, and the whole object
	 * is handed to the next-sector screen.
	 */
	private Flight theFlight;
	private boolean isSavedFlight;
	/**
	 * Set once tracking is toggled here or a later sector returns result 1; it decides whether
	 * finishing reports 1 with the tracked flag or a plain 0.
	 */
	private boolean changedTrackedStatus = false;
	public static final String FLIGHT_EXTRA = "flight_extra";
	public static final String IS_SAVED_FLIGHT_EXTRA = "is_saved_flight_extra";
	private final int RTAD_FLTDETAILS_VIEW = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.RTAD_FLIGHT_DETAILS);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.rtad_flight_details_view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar );
	    TextView titleName = (TextView)findViewById(R.id.title);
	    titleName.setText(getResources().getString(R.string.t_rtad_flight_details));
	    // Defaults to 0, the first sector, when the extra is absent, as it is when the results
	    // list opens this screen.
	    int sectorNr = getIntent().getIntExtra("sectorNr", 0);
	    
	    Bundle extras = getIntent().getExtras();
	    // Without extras, theFlight stays null and isSavedFlight stays false; setUpUI then throws
	    // at the sector lookup, and its catch logs it.
	    if(extras != null)
	    {
	    	theFlight = (Flight) extras.get(FLIGHT_EXTRA);
	    	isSavedFlight = extras.getBoolean(IS_SAVED_FLIGHT_EXTRA);
	    }
	    setUpUI(sectorNr);
	}
	
    private void setUpUI(final int sectorNr)
    {
    	// Any exception here, such as a sectorNr outside 0 to size-1 or a null status string, is
    	// logged and leaves the remaining views unfilled.
    	try
    	{
    		// The heart is drawn and wired before anything that can throw, so it still works when
    		// a later step fails.
    		setFavouriteImage();
        	setUpFavButton();
        	
        	// From and to always come from the first and last sectors so the header covers the
        	// whole journey, while the fields below use the chosen sector.
        	Sector firstSector = theFlight.sectors.get(0);
        	Sector sector = theFlight.sectors.get(sectorNr);
        	Sector lastSector = theFlight.sectors.get(theFlight.sectors.size()-1);
        	((TextView)this.findViewById(R.id.from)).setText(firstSector.departureCityName);
        	((TextView)this.findViewById(R.id.to)).setText(lastSector.arrivalCityName);
        	
        	String flightNr =  theFlight.carrierCode + theFlight.flightNumber;
        	// Multi-sector flights get a position suffix. For example, carrier XY, number 123,
        	// three sectors and sectorNr 1 give "XY123  (2 of 3)".
        	if (theFlight.sectors.size()>1)
        		flightNr = flightNr+String.format("  (%d of %d)",sectorNr+1,theFlight.sectors.size());
        	
        	((TextView)this.findViewById(R.id.fltnr)).setText(flightNr);
        	setOnTimeIndicator((TextView)findViewById(R.id.ontime),sector);
        	    	
        	/**
        	 * Dep fields
        	 */
        	((TextView)this.findViewById(R.id.depapt)).setText(sector.departureAirportName);
        	findViewById(R.id.depapt).setSelected(true);
        	((TextView)this.findViewById(R.id.depaptcode)).setText(String.format("(%s)",sector.departureAirportCode));
        	String depTerminal = "";
        	if (sector.departureTerminal!=null)
        	{
        		depTerminal = "Terminal "+sector.departureTerminal;
        	}
        	((TextView)this.findViewById(R.id.depterminal)).setText(depTerminal);
        	((TextView)this.findViewById(R.id.depscheddate)).setText(Utils.yyyy_mm_ddToDay_dd_mmm_yyyy(sector.scheduledDepDate));
        	((TextView)this.findViewById(R.id.depschedtime)).setText(sector.scheduledDepTime);
        	// Only a status of exactly "Cancelled" replaces the usual wording, in which "Delayed"
        	// becomes "Delayed departure".
        	if (sector.departureStatus.equals("Cancelled"))
        	{
        		((TextView)this.findViewById(R.id.depstatus)).setText("Flight cancelled");
        	}
        	else
        	{
        		((TextView)this.findViewById(R.id.depstatus)).setText(sector.departureStatus+" departure");
        	}
        	((TextView)this.findViewById(R.id.depreptime)).setText(sector.reportedDepTime);
        	
        	
        	/**
        	 * Arr fields
        	 */
        	
        	((TextView)this.findViewById(R.id.arrapt)).setText(sector.arrivalAirportName);
        	findViewById(R.id.arrapt).setSelected(true);
        	((TextView)this.findViewById(R.id.arraptcode)).setText(String.format("(%s)",sector.arrivalAirportCode));
        	String arrTerminal = "";
        	if (sector.arrivalTerminal!=null)
        	{
        		arrTerminal = "Terminal "+sector.arrivalTerminal;
        	}
        	((TextView)this.findViewById(R.id.arrterminal)).setText(arrTerminal);
        	((TextView)this.findViewById(R.id.arrscheddate)).setText(Utils.yyyy_mm_ddToDay_dd_mmm_yyyy(sector.scheduledArrDate));
        	((TextView)this.findViewById(R.id.arrschedtime)).setText(sector.scheduledArrTime);
        	if (sector.arrivalStatus.equals("Cancelled"))
        	{
        		((TextView)this.findViewById(R.id.arrstatus)).setText("Flight cancelled");
        	}
        	else
        	{
        		((TextView)this.findViewById(R.id.arrstatus)).setText(sector.arrivalStatus+" arrival");
        	}
        	((TextView)this.findViewById(R.id.arrreptime)).setText(sector.reportedArrTime);
        	
        	
        	/**
        	 * Extra
        	 */
        	((TextView)this.findViewById(R.id.opBy)).setText(sector.operatingCarrierName);
        	((TextView)this.findViewById(R.id.aircraft)).setText(sector.aircraftTypeCode);
        	
        	// Previous is hidden on the first sector. Otherwise it finishes this screen, which
        	// returns to the instance for the sector before, the one that started it.
        	Button btn = (Button) findViewById(R.id.prevSector);
        	if (sectorNr==0)
        	btn.setVisibility(View.INVISIBLE);
        	else
        		btn.setVisibility(View.VISIBLE);
        	btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					// Same result as the back key: 1 plus the current tracked flag when anything
					// changed, else 0 with no data.
					if (changedTrackedStatus)
						setResult(1, new Intent().putExtra(IS_SAVED_FLIGHT_EXTRA, isSavedFlight));
					else
						setResult(0);
					finish();
				}
			});
        	
        	btn = (Button) findViewById(R.id.nextSector);
        	
        	if (sectorNr>=(theFlight.sectors.size()-1))
        		btn.setVisibility(View.INVISIBLE);
        	else
        		btn.setVisibility(View.VISIBLE);
        	btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					// Each step forward stacks another instance for sectorNr+1, carrying the
					// flight and the current tracked flag, and waits for its result.
					Intent i = new Intent(FlightDetailsActivity.this, FlightDetailsActivity.class);
					i.putExtra("sectorNr", sectorNr+1);
					i.putExtra(FLIGHT_EXTRA, theFlight);
					i.putExtra(IS_SAVED_FLIGHT_EXTRA, isSavedFlight);
					startActivityForResult(i, RTAD_FLTDETAILS_VIEW);
				}
			});
    	}
    	catch(Exception e)
    	{
    		GoogleAnalyticsHelper.logException(e, true);
    	}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode==RTAD_FLTDETAILS_VIEW)
		{
			// Adds the later sector's report and adopts its tracked state when it sends one.
			changedTrackedStatus = changedTrackedStatus || resultCode==1;
			// A plain result 0 carries no data, so the current flag is kept as the default.
			if (data != null)
				isSavedFlight = data.getBooleanExtra(IS_SAVED_FLIGHT_EXTRA, isSavedFlight);
		}
	}

	/**
	 * onActivityResult runs before onResume, so the heart redraws with any tracked state a later
	 * sector sent back.
	 */
	protected void onResume()
    {
    	super.onResume();
    	setFavouriteImage();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Only back sets a result here; the default back handling that follows finishes the screen
    	// and delivers it.
    	if (keyCode==KeyEvent.KEYCODE_BACK)
    	{
    		if (changedTrackedStatus)
    			setResult(1, new Intent().putExtra(IS_SAVED_FLIGHT_EXTRA, isSavedFlight));
    		else
    			setResult(0);
    	}
    	return super.onKeyDown(keyCode, event);
    }

	private void setFavouriteImage()
    {
    	if(isSavedFlight)
    	{
    		((ImageButton) findViewById(R.id.trackedFlightButton)).setImageResource (R.drawable.hearton);
    		((TextView)findViewById(R.id.trackedLabel)).setText(getResources().getString(R.string.fld_tracked));
    	}
    	else
    	{
    		((ImageButton) findViewById(R.id.trackedFlightButton)).setImageResource (R.drawable.heartoff);
    		((TextView)findViewById(R.id.trackedLabel)).setText(getResources().getString(R.string.fld_not_tracked));
    	}
    }
    
    private void setUpFavButton()
    {
    	ImageButton favButton = (ImageButton)findViewById(R.id.trackedFlightButton);
    	favButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Marked changed on every tap, so two taps that restore the original state still
				// report result 1.
				changedTrackedStatus = true;
				// Flips between adding and removing the flight in TrackedFlightsManager, keeping
				// isSavedFlight in step before the redraw.
				if ( !isSavedFlight )
				{
					TrackedFlightsManager.getInstance().addFlight(theFlight);
					isSavedFlight = true;
				}
				else
				{
					TrackedFlightsManager.getInstance().removeFlight(theFlight);
					isSavedFlight = false;
				}
				setFavouriteImage();
			}
		});
    }

    void setOnTimeIndicator(TextView tv, Sector s)
	{
		// Starts from the early text and colour, which are kept when the indicator is null or
		// holds any other value.
		String onTimeInd = getResources().getString(R.string.flightEarly);
		int color = R.drawable.earlyColor;
		
		if(s.onTimeIndicator != null)
		{
			// Mapping happens only when the flightEarly string reads exactly "Early". An indicator
			// of "Cancelled", "Delayed" or "OnTime" then picks the matching text and colour,
			// checked in that order.
			if(onTimeInd.equals("Early"))
			{
				if(s.onTimeIndicator.equals("Cancelled"))
				{
					onTimeInd = getResources().getString(R.string.flightCancelled);
					color = R.drawable.cancelledColor;
				}
				else if(!onTimeInd.equals("Cancelled"))
				{
					if(s.onTimeIndicator.equals("Delayed"))
					{
						onTimeInd = getResources().getString(R.string.flightDelayed);
						color = R.drawable.delayedColor;
					}
					else if(!onTimeInd.equals("Delayed") && s.onTimeIndicator.equals("OnTime"))
					{
						onTimeInd = getResources().getString(R.string.flightOntime);
						color = R.drawable.ontimeColor;
					}
				}
			}
		}
		
		tv.setText(onTimeInd);
		tv.setTextColor(tv.getResources().getColor(color));
	}
}
