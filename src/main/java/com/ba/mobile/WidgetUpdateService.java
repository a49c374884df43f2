/*
 * Rebuilds the home-screen app widget on the IntentService worker thread for each delivered
 * intent, and pushes one fresh RemoteViews to every instance of BAWidgetProvider. The intent's
 * action picks the path. REFRESH while online shows a refreshing message and broadcasts
 * DOING_REFRESH to the provider. Any other action draws the full widget from the logon state and
 * the next flight segment held by BookingManager. For DOING_REFRESH the segment's live departure
 * data is fetched and saved first, so the drawn time and its colour come from that reply. Click
 * targets are PendingIntents into LaunchActivity or back to the provider, and any failure is
 * logged through GoogleAnalyticsHelper.
 */
package com.ba.mobile;

import com.ba.mobile.activity.launch.LaunchActivity;
import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.RTADMessageFactory;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.Flight;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.Sector;

import java.util.ArrayList;

public class WidgetUpdateService extends IntentService
{
	/**
	 * Action that the refresh button broadcasts to the provider; handled here while online, it
	 * only switches the widget to its refreshing state.
	 */
	public final static String REFRESH = "com.ba.mobile.REFRESH";
	/**
	 * Action broadcast to BAWidgetProvider once the refreshing state is shown; when it reaches
	 * buildUpdate, the next segment's live departure data is fetched before drawing.
	 */
	public final static String DOING_REFRESH = "com.ba.mobile.DOREFRESH";	
	public final static String UPDATE = "com.ba.mobile.UPDATE";
	private static final String LOG_TAG = "WidgetUpdateService";
	

	/**
	 * IntentService needs a name for its worker thread, and intents are handled one at a time on
	 * that thread, so the network calls below stay off the main thread.
	 */
	public WidgetUpdateService() {
		super("WidgetUpdateService");
       }
	
	@Override
	public void onCreate() {
	    super.onCreate();
	}
	
	@Override
	public void onHandleIntent(Intent  intent) {
		// The ComponentName targets every widget instance of this provider at once, and they all
		// receive whatever buildUpdate returns, even when it stopped early on an exception.
		ComponentName thisWidget = new ComponentName(this, BAWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// Build the update remoteviews and have it update
		manager.updateAppWidget(thisWidget, buildUpdate(this, intent.getAction()));
	}
	
	/**
	 * Starts from a fresh inflation of the widget layout on each call, so every view setting the
	 * widget needs must be made again here. A null action throws at the first equals inside the
	 * try, and the bare layout is returned after the exception is logged.
	 */
	private RemoteViews buildUpdate(Context context, String action) {
		Log.d(LOG_TAG, "Updating widget - action = " + action);
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.ba_widget);
    	try {
    		// Offline, a REFRESH falls through to the normal redraw from the segment's stored
    		// data.
    		if((action.equals(REFRESH)) && Utils.isOnline(context, false, null)) {
         		// Set visibility of views
    			updateViews.setViewVisibility(R.id.scheddep, View.INVISIBLE);
    			updateViews.setViewVisibility(R.id.refreshText, View.VISIBLE);
    			// The fetch happens only when DOING_REFRESH comes back through the provider, so
    			// this pass returns quickly with just the two visibility changes set.
    			Intent serviceIntent = new Intent(this, BAWidgetProvider.class);
    	        serviceIntent.setAction(DOING_REFRESH);
    	        sendBroadcast(serviceIntent);
    		}
    		else {  // Do UpdateWidget
    			// First re-draw remote views to showing the fact that NOT currently refreshing
    			updateViews.setViewVisibility(R.id.scheddep, View.VISIBLE);
    			updateViews.setViewVisibility(R.id.refreshText, View.INVISIBLE);
    			// Pending Intent for launching the application
    	        Intent intent = new Intent(this, LaunchActivity.class);
    	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /*no requestCode*/, intent, 0 /* no flags */);          
    	        updateViews.setOnClickPendingIntent(R.id.launchAppButton, pendingIntent);
    			
    			// Member details are loaded before the logon state is read on the next line.
    			Utils.loadECDetails();

    			if(Utils.LoggedInState.NOT_LOGGED_IN.equals(Utils.getLogonState())) {
    				setFlightDetailsVisibiility(updateViews, false, null);
    				// Pending Intent for launching application when details or flight is clicked
    		        intent = new Intent(this, LaunchActivity.class);
    		        pendingIntent = PendingIntent.getActivity(context, 0 /*no requestCode*/, intent, 0 /* no flags */);          
    		        updateViews.setOnClickPendingIntent(R.id.launchFltDetailsButton, pendingIntent);   				
    		        updateViews.setTextViewText(R.id.statusText, getResources().getString(R.string.wdg_login));
    		        updateViews.setViewVisibility(R.id.statusText, View.VISIBLE);
        			updateViews.setViewVisibility(R.id.refreshbtn, View.INVISIBLE);
    			}
    			else {
    		        updateViews.setViewVisibility(R.id.statusText, View.INVISIBLE);
    		       	// Update views with details of the next flight.
    				int[] index = BookingManager.getInstance().getIndexOfNextFlightSegment();
    				// Either an empty booking list or an index[0] of -1 shows the refresh-bookings
    				// prompt instead of flight details.
    				if(BookingManager.getInstance().getLoginDetails().bookings.size() == 0 || index[0] == -1) {
    					setFlightDetailsVisibiility(updateViews, false, null);
    					// Pending Intent for launching the refresh bookings screen
    			        intent = new Intent(this, LaunchActivity.class);
    			        intent.setAction("com.ba.mobile.SHOWREFRESHBOOK");
    			        pendingIntent = PendingIntent.getActivity(context, 0 /*no requestCode*/, intent, 0 /* no flags */);          
    			        updateViews.setOnClickPendingIntent(R.id.launchFltDetailsButton, pendingIntent);   				
    			        updateViews.setTextViewText(R.id.statusText, getResources().getString(R.string.wdg_refresh_bookings));
    			        updateViews.setViewVisibility(R.id.statusText, View.VISIBLE);
             			updateViews.setViewVisibility(R.id.refreshbtn, View.INVISIBLE);
    				}
    				else {
             			Booking bkg = BookingManager.getInstance().getBookingAtIndex(index[0]);
            			FlightSegment seg = bkg.segments.get(index[1]);
             			// The segment's stored state is loaded before the optional refresh updates
             			// it.
             			seg.load(context);
             	        if(action.equals(DOING_REFRESH)) {
             	        	Log.d(LOG_TAG, "Refreshing RTAD details");
          	   	            // Updates seg in place and saves it; the boolean result is not read,
          	   	            // because the fields are used directly below.
          	   	            refreshRTADDetails(context, seg);
               	        }
             	        updateViews.setTextViewText(R.id.flightnr, seg.carrierCode + " " + seg.flightNumber);
                        updateViews.setTextViewText(R.id.route, seg.departureCityName + " - " + seg.destinationCityName);
                        // Reformats year-month-day into day and short month name, with a leading
                        // dash so it follows the route text.
                        updateViews.setTextViewText(R.id.depdate, " - " + Utils.convertDateString(seg.departureDate, "yyyy-MM-dd", "dd MMM"));    
                        // With no reported departure date, the scheduled time is shown in black.
                        // Otherwise the reported time is shown in a colour picked from the
                        // segment's on-time indicator.
                        if(seg.reportedDepartureDate == null || seg.reportedDepartureDate.equals("")) {
                        	updateViews.setTextViewText(R.id.scheddep, seg.departureTime);
                        	updateViews.setTextColor(R.id.scheddep, context.getResources().getColor(R.drawable.textColorBlack));
                        } else {
                        	setOnTimeIndicator(context, updateViews, seg);
                        	updateViews.setTextViewText(R.id.scheddep, seg.reportedDepartureTime);                        	
                        }
                        // Passing seg lets the helper pick the badge text and background that
                        // match the badge click target set below.
                        setFlightDetailsVisibiility(updateViews, true, seg);

                        // Pending intent for refresh button
    	    			intent = new Intent(this, BAWidgetProvider.class);
    	    	        // Refresh clicks go to the provider as a broadcast, which starts the
    	    	        // REFRESH then DOING_REFRESH round trip.
    	    	        intent.setAction(REFRESH);
         				pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            	        updateViews.setOnClickPendingIntent(R.id.refreshbtn, pendingIntent);
         				updateViews.setViewVisibility(R.id.refreshbtn, View.VISIBLE);
    	        		        				
    	    			// Same precedence as setFlightDetailsVisibiility: a boarding pass wins
    	    			// over open check-in. With neither, the badge is hidden and gets no click
    	    			// target.
    	    			if(seg.hasBoardingPass()) {
    	    				// Pending Intent for launching boarding pass
	    		    	    intent = new Intent(this, LaunchActivity.class);
	    		    	    intent.setAction("com.ba.mobile.SHOWBP");
	    					pendingIntent = PendingIntent.getActivity(context, 0, intent, 0 /* no flags */);          
	    			        updateViews.setOnClickPendingIntent(R.id.showbp, pendingIntent);   
    	    			}
    	    			else if(seg.isOLCIOpen()) {
    	    				// Pending Intent for launching flight details screen
	    		    	    intent = new Intent(this, LaunchActivity.class);
	    		    	    intent.setAction("com.ba.mobile.SHOWFLT");
	    					pendingIntent = PendingIntent.getActivity(context, 0, intent, 0 /* no flags */);          
	    			        updateViews.setOnClickPendingIntent(R.id.showbp, pendingIntent); 
    	    			}

    	    			// Pending Intent for launching upcoming flight details screen
		    	        intent = new Intent(this, LaunchActivity.class);
		    	        // The details area opens the flight screen whatever the boarding-pass
		    	        // state.
		    	        intent.setAction("com.ba.mobile.SHOWFLT");
    					pendingIntent = PendingIntent.getActivity(context, 0, intent, 0 /* no flags */);          
    			        updateViews.setOnClickPendingIntent(R.id.launchFltDetailsButton, pendingIntent);                		
    				}
	    		}
    		}
    	}
    	catch (Exception ex) {
    		// Any failure ends the drawing early, and the views set so far are still returned and
    		// pushed.
    		GoogleAnalyticsHelper.logException(ex, true);
    	}
    	return updateViews;
	}	

	/**
	 * Shows or hides the four flight text views together, then picks the badge text and the widget
	 * background. A null seg hides the badge and uses the plain background. setInt with
	 * setVisibility has the same effect as setViewVisibility.
	 */
	private void setFlightDetailsVisibiility(RemoteViews updateViews, boolean vis, FlightSegment seg) {
		int visibility = vis? View.VISIBLE:View.INVISIBLE;
		updateViews.setInt(R.id.flightnr, "setVisibility", visibility);
        updateViews.setInt(R.id.route, "setVisibility", visibility);
		updateViews.setInt(R.id.depdate, "setVisibility", visibility);
		updateViews.setInt(R.id.scheddep, "setVisibility", visibility);
		
		// Show Boarding pass button if have a boarding pass
		if(seg != null) {
			if(seg.hasBoardingPass()) {
				updateViews.setImageViewResource(R.id.balogo, R.drawable.widget_background_ci);
				updateViews.setTextViewText(R.id.showbp, "Boarding\npass");
				updateViews.setViewVisibility(R.id.showbp, View.VISIBLE);
			}
			else if(seg.isOLCIOpen()) {
				updateViews.setImageViewResource(R.id.balogo, R.drawable.widget_background_ci);
				updateViews.setTextViewText(R.id.showbp, "Check-in\nopen");
				updateViews.setViewVisibility(R.id.showbp, View.VISIBLE);
			}
			else {
				updateViews.setImageViewResource(R.id.balogo, R.drawable.widget_background);
				updateViews.setViewVisibility(R.id.showbp, View.INVISIBLE);
			}
		}
		else {
			updateViews.setViewVisibility(R.id.showbp, View.INVISIBLE);
			updateViews.setImageViewResource(R.id.balogo, R.drawable.widget_background);
		}
	}
	
	/**
	 * Fetches live departure data for the segment's flight number and date, then copies it onto
	 * the first returned flight whose first sector matches the segment's scheduled date and time.
	 * Returns true only when a match was found and saved. Offline, an empty reply, no match or an
	 * exception each give false. Example: in a two-flight reply where only the second flight's
	 * first sector matches, that second flight's reported fields are copied.
	 */
	private boolean refreshRTADDetails(Context ctx, FlightSegment seg) {
		boolean rc = false;
		if(!Utils.isOnline(ctx, false, null)) {
			return rc;
		}
		
		Sector s1;
		String url = RTADMessageFactory.createByFlightRequest("Departure", seg.flightNumber, seg.departureDate, "widget");
		try {
			ArrayList <Flight> mFlights = RTADMessageFactory.sendRTADRequest(url, true);
			boolean found = false;
			// Only sector 0 of each flight is compared, so only a flight's first leg can match.
			for (Flight f: mFlights) {
				s1 = f.sectors.get(0);
				if(s1.scheduledDepDate.equals(seg.departureDate) && s1.scheduledDepTime.equals(seg.departureTime)) {
					seg.reportedDepartureDate = s1.reportedDepDate;
					seg.reportedDepartureTime = s1.reportedDepTime;
					seg.reportedDepartureStatus = s1.departureStatus;
					seg.reportedArrivalDate = s1.reportedArrDate;
					seg.reportedArrivalTime = s1.reportedArrTime;
					seg.reportedArrivalStatus = s1.arrivalStatus;
					seg.onTimeIndicator = s1.onTimeIndicator;
					seg.departureTerminal = s1.departureTerminal;
					found = true;
					break;
				}
			}
			if(found) {
	            // The refresh time is stamped only on a match, so a failed lookup leaves the
	            // earlier refresh time and data untouched.
	            seg.lastRefreshedTime = Utils.todaysDateFormatted();
	            seg.save(ctx);
	            rc = true;
			}
		} catch(Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			if (Utils.debug) {
				android.util.Log.e("BACKGROUND_PROC", e.toString());
				e.printStackTrace();
			}
		}
		return rc;
	}

    /**
     * Colours the reported departure time. The indicator is examined only when the localized early
     * string is exactly Early; otherwise, or with a null indicator, the early colour stays.
     * Example: with Early as the resource and an indicator of Delayed, the Cancelled test fails,
     * the inner guard passes and delayedColor is used. An unrecognised indicator keeps the early
     * colour.
     */
    void setOnTimeIndicator(Context ctx, RemoteViews updateViews, FlightSegment s) {          	
        try { 
           String earl = ctx.getResources().getString(R.string.flightEarly);

           //default color to early color
           int textColor = R.drawable.earlyColor;
           
           // Set the on-screen text color
           if(s.onTimeIndicator != null && earl.equals("Early")) {
              if(s.onTimeIndicator.equals("Cancelled")) {
                  ctx.getResources().getString(R.string.flightCancelled);
                  textColor = R.drawable.cancelledColor;
              } else if(!earl.equals("Cancelled")) {
                 if(s.onTimeIndicator.equals("Delayed")) {
                    ctx.getResources().getString(R.string.flightDelayed);
                    textColor = R.drawable.delayedColor;
                 } else if(!earl.equals("Delayed") && s.onTimeIndicator.equals("OnTime")) {
                    ctx.getResources().getString(R.string.flightOntime);
                    textColor = R.drawable.ontimeColor;
                 }
              }
           }       
              
           // The resolved colour is applied even when no indicator branch matched.
           updateViews.setTextColor(R.id.scheddep,  ctx.getResources().getColor(textColor));
        } catch(Exception ex) {
    	    // A failed resource lookup is logged instead of stopping the caller's redraw.
    	    GoogleAnalyticsHelper.logException(ex, true);
        }    
	}
}
