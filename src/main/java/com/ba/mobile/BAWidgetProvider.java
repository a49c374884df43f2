/*
 * Keeps home-screen widgets refreshing. A widget update broadcast without the ba_widget scheme
 * schedules, for each widget, a repeating one-minute alarm whose broadcast carries a per-widget
 * ba_widget URI. Refresh and update actions are then routed to WidgetUpdateService, and a delete
 * cancels that alarm. The alarm intent built in onReceive and the one rebuilt in onDeleted share
 * the same action and data URI, which is what lets the delete find and cancel the alarm.
 * Exceptions in each path are logged, not thrown.
 */
package com.ba.mobile;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;

/**
 * Widget Provider
 */
public class BAWidgetProvider extends AppWidgetProvider
{
	private static final String LOG_TAG = "BALargeWidgetProvider";
	/**
	 * Scheme of the data URI that tags alarm-fired updates; onReceive skips scheduling for intents
	 * carrying it, so an alarm broadcast never schedules another alarm.
	 */
	public static final String URI_SCHEME = "ba_widget";


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		// Every update pass, whichever widgets asked for it, is handed to WidgetUpdateService with
		// the UPDATE action.
		final Intent i = new Intent(context, WidgetUpdateService.class);
		i.setAction("com.ba.mobile.UPDATE");
		context.startService(i);
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) 
	{
		Log.d(LOG_TAG, "onDelete()");
		try {
			for (int appWidgetId : appWidgetIds) 
			{
			
				final Intent intent = new Intent();
				
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	
		       	Uri data = Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"), String.valueOf(appWidgetId));
		        intent.setData(data);
						
				PendingIntent newPending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				// Cancel the PendingIntent in the alarm manager
				AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// Cancelling needs an equal PendingIntent, which getBroadcast returns for the same
				// request code 0, action and URI.
				alarms.cancel(newPending);
			}			
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		final String action = intent.getAction();			
		try {
			// The app's own refresh and update actions go straight to the service with their
			// action kept, bypassing AppWidgetProvider dispatch.
			if ("com.ba.mobile.REFRESH".equals(intent.getAction())||
					"com.ba.mobile.DOREFRESH".equals(intent.getAction())||
					"com.ba.mobile.UPDATE".equals(intent.getAction())) 
		    {
				final Intent i = new Intent(context, WidgetUpdateService.class);
				i.setAction(action);
				context.startService(i);
		    } 
			else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) 
		    {
		        // A deleted broadcast without a valid id is ignored; one with an id runs onDeleted
		        // for that single widget.
		        final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
		                AppWidgetManager.INVALID_APPWIDGET_ID);
	
		        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
		            this.onDeleted(context, new int[] { appWidgetId });
		        }
		    } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) 
		    {
		    	// request alarm being started when widget is opened the first time around
			    if (!URI_SCHEME.equals(intent.getScheme()))
			    {
		            // Reached only for update broadcasts without the ba_widget scheme, such as
		            // those the system sends.
		            final Bundle extras = intent.getExtras();			    	
		            if (extras != null) 
		            {
		                final int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
		                if (appWidgetIds != null) 
		                {
		                    for (int appWidgetId : appWidgetIds) 
		                    {
		                        // Update rate in seconds
		                        int mAlarmRate = 60;
		                        
		                        if (mAlarmRate != -1)
		                        {
							        Log.i(LOG_TAG, "Starting recurring alarm for id "+appWidgetId);
		
							        // Create an intent that's fired by the alarm service
							        final Intent intent1 = new Intent();
							        intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
							        // Each alarm covers one widget, and the URI below keeps the
							        // PendingIntents of different widgets distinct, since all of
							        // them share request code 0.
							        intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { appWidgetId });
							
							       	Uri data = Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"), String.valueOf(appWidgetId));
							        intent1.setData(data);
													
									PendingIntent newPending = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
									
									// Schedule the PendingIntent in the alarm manager
									AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
							        
									// Fires at once and then every 60000 ms (60 s) of elapsed time
									// since boot. ELAPSED_REALTIME does not wake the device, and
									// scheduling an equal PendingIntent again replaces the earlier
									// alarm.
									alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, 
														SystemClock.elapsedRealtime(),
														60000, 
														newPending);
		                        }
		                    }
		                }
		            }
			    }
			    // Passing the broadcast on lets AppWidgetProvider call onUpdate, which starts the
			    // service.
			    super.onReceive(context, intent);
	    	} else {
		        super.onReceive(context, intent);
		    }
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}
   }		
}
