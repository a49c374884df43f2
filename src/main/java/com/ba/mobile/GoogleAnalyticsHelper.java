/*
 * Routes analytics calls to the GoogleAnalyticsTracker singleton: start it with a context, record
 * page views and events, dispatch queued hits, then stop it. Each wrapper catches every exception
 * and logs it only when Utils.debug is set, so analytics failures never reach the caller.
 */
package com.ba.mobile;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GoogleAnalyticsHelper {

	public static void initTracking(Context ctx) {
		
		
		try {
			
			// Starts the shared tracker with a fixed account id; the tracking and dispatch calls
			// below act on this same instance.
			GoogleAnalyticsTracker.getInstance().start("UA-00000000-0", ctx);
			
			
		}
		
		catch (Exception gaEx) {
			
			if(Utils.debug){
				
				Log.e("GoogleAnalyticsHelper" , "problem sending updates - " + gaEx);
					
			}
			
		}
		
	}
	
	public static void endTracking() {
		
		try {
			
			GoogleAnalyticsTracker.getInstance().stop();
			
		}
		
		catch (Exception gaEx) {
			
			if(Utils.debug){
				
				Log.e("GoogleAnalyticsHelper" , "problem sending updates - " + gaEx);
					
			}
		}
	}

	public static void sendUpdates() {
		
		try {
			
			GoogleAnalyticsTracker.getInstance().dispatch();
			
		}
		
		catch (Exception gaEx) {
			
			if(Utils.debug){
				
				Log.e("GoogleAnalyticsHelper" , "problem sending updates - " + gaEx);
					
			}
		}
	}
	
	public static void trackPage(String page) {
		
		try {
			
			GoogleAnalyticsTracker.getInstance().trackPageView(page);
			
		}
		
		catch (Exception e) {
			
			if (Utils.debug) {
				
				Log.e("GoogleAnalyticsHeler", "Caught exeception in trackPage(" + page + ") - " + e);
				
			}		
		}
		
	}
	
	public static void trackEvent(String category, String action, String label, int value) {
		
		try {
			
			// The library's trackEvent call takes a category, an action, a label and an integer
			// value.
			GoogleAnalyticsTracker.getInstance().trackEvent(category, action, label, value);
			
		}
		
		catch (Exception e) {
			
			if (Utils.debug) {
				
				Log.e("GoogleAnalyticsHeler", "Caught exeception in trackEvent(" + category + ", " + action + ", " + label + ", " + value + ") - " + e);
				
			}		
		}
		
	}
	
}
