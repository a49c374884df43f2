/*
 * Fills every placed widget with a line about the user's next flight, taken from the stored
 * bookings. The next segment is looked up once, and the same text is written to each widget id.
 */
package com.ba.mobile;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.FlightSegment;

public class BritishAirwaysAppWidgetProvider extends AppWidgetProvider 
{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
    {    		      
      // Any failure, such as a lookup throwing, is logged, and any widgets not yet reached are
      // left as they were.
      try {    
		      Utils.loadECDetails();
		      
   	    	final int N = appWidgetIds.length;		        
		      
		        // The result holds a booking index at 0 and the segment index within that booking
		        // at 1.
		        final int[] index = BookingManager.getInstance().getIndexOfNextFlightSegment();
		        final Booking book = BookingManager.getInstance().getBookingAtIndex(index[0]);
		        final FlightSegment seg = book.segments.get(index[1]);
		
		        // Perform this loop procedure for each App Widget that belongs to this provider
		        for (int i = 0; i < N; i++) 
		        {
		            int appWidgetId = appWidgetIds[i];
		
		            // Get the layout for the App Widget
		            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.my_widget);
		            
	            	// With carrier code AB and flight number 12, the first line reads "Your next
	            	// flight - AB 12", and the second line gives the departure date and time.
	            	final String fltDetails = String.format("Your next flight - %s %s\non %s at %s", 
	            												seg.carrierCode, seg.flightNumber, seg.departureDate, seg.departureTime);
	            	views.setTextViewText(R.id.flight_details, fltDetails);
	       		
		            // Tell the AppWidgetManager to perform an update on the current app widget
		            appWidgetManager.updateAppWidget(appWidgetId, views);
		        }
      } catch (Exception e) {
		GoogleAnalyticsHelper.logException(e, false);
	}
    }
}
